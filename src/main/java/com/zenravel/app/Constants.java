/*
 * Build flags and ad placement ids; TEST_MODE is passed to every banner and interstitial call in
 * these activities.
 */
package com.zenravel.app;

public class Constants {
	public static final boolean TEST_MODE = false;
	public static final boolean isTest = false;
	
	public static final String AD_BANNER1 = "YOUR_BANNER_AD_ID_1";
	public static final String AD_BANNER2 = "YOUR_BANNER_AD_ID_2";
	public static final String AD_INTERSTITIA1 = "YOUR_INTERSTITIAL_AD_ID";
}
