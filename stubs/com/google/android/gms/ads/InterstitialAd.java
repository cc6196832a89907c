package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial, which no registry serves: only the members that
 * AdManager calls. It loads and shows no ad.
 */
public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Does nothing here. The real InterstitialAd displays a loaded ad.
	 */
	public void show() {
	}
}
