/* Stand-in for the Qhad ad SDK's banner handle: the SDK is not served by any registry here. */
package com.qhad.ads.sdk.interfaces;

public interface IQhBannerAd {

	void closeAds();
}
