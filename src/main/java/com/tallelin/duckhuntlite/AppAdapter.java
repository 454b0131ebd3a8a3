/*
 * Fills each ListView row from three parallel arrays indexed by row position: an image resource, a
 * name and a description. A new row is inflated from single_row and gets an AppViewHolder stored
 * as its tag. A recycled row reuses that tag, so child lookups happen once per row View.
 */
package com.tallelin.duckhuntlite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/*
 * Custom Adapter to set separate image items on each consequent rows of the ListView, recycling the row Views
 */
public class AppAdapter extends ArrayAdapter<String>
{ 
	Context context;
	int images[];
	String prgmNameList[];
	String prgmDescriptionList[];
	
	public AppAdapter(Context c, String[] prgmNameList, int imgArray[], String[] prgmDescriptionList)
	{
		// The base adapter's row count comes from prgmNameList, so the image and description
		// arrays must be at least as long.
		super(c, R.layout.single_row, R.id.textView1, prgmNameList);
		
		this.context = c;
		this.images = imgArray;
		this.prgmNameList = prgmNameList;
		this.prgmDescriptionList = prgmDescriptionList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AppViewHolder viewHolder=null;
		
		if(convertView==null)
		{
			LayoutInflater myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = myInflater.inflate(R.layout.single_row, parent, false);
			viewHolder = new AppViewHolder(convertView);
			convertView.setTag(viewHolder);
			Log.d("Newly Created Object", "Newly Created Object");
		}
		else
		{
			viewHolder = (AppViewHolder) convertView.getTag();
			Log.d("Recycled Object", "Recycled Object");
		}
		
		// Row 2, for example, shows images[2], prgmNameList[2] and prgmDescriptionList[2]; all
		// three children are set here, so nothing left over from a recycled row's earlier position
		// remains.
		viewHolder.rowImage.setImageResource(images[position]);
		viewHolder.rowName.setText(prgmNameList[position]);
		viewHolder.rowDescription.setText(prgmDescriptionList[position]);
		
		return convertView;
	}
}
