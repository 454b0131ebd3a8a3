// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad is ever loaded,
// so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
