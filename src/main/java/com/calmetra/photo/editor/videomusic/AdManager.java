/*
 * Keeps one interstitial ad ready: the constructor builds a single request, sets the unit id from
 * resources and starts loading, and showAd displays the ad then loads the next with that same
 * request.
 */
package com.calmetra.photo.editor.videomusic;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.image.to.videos.pro.R;

public final class AdManager {

	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	public AdManager(Context context) {
		adRequest = new AdRequest.Builder().build();

		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));

		interstitialAd.loadAd(adRequest);
	}

	public final void requestAd() {
		interstitialAd.loadAd(adRequest);
	}

	public final void showAd() {
		interstitialAd.show();
		requestAd();
	}
}
