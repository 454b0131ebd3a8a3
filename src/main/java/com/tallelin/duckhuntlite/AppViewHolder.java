package com.tallelin.duckhuntlite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * Cache all the child Views of every parent ListView rows as they are displayed
 */
public class AppViewHolder 
{
	ImageView rowImage;
	TextView rowName;
	TextView rowDescription;
	
	/**
	 * The ids must match single_row; a missing id leaves a field null and getView fails on it.
	 */
	AppViewHolder(View v)
	{
		this.rowImage = v.findViewById(R.id.imageView1);
		this.rowName = v.findViewById(R.id.textView1);
		this.rowDescription = v.findViewById(R.id.textView2);
	}
}
