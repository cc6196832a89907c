package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, which no registry serves: only the members that AdManager
 * calls. It carries nothing.
 */
public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
