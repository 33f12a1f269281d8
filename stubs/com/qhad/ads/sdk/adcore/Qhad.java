/* Stand-in for the Qhad ad SDK: no ad network here. A banner is a plain placeholder view
   put into its container, an interstitial a plain dialog naming the ad id. */
package com.qhad.ads.sdk.adcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qhad.ads.sdk.interfaces.IQhBannerAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Qhad {

	private static final Map<Activity, List<Runnable>> OPEN = new WeakHashMap<Activity, List<Runnable>>();

	public static IQhBannerAd showBanner(final FrameLayout container, Activity activity, String adId, boolean testMode) {
		final TextView banner = new TextView(activity);
		banner.setText("广告 " + adId);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setPadding(0, 16, 0, 16);
		container.addView(banner);
		final Runnable close = () -> container.removeView(banner);
		opened(activity).add(close);
		return close::run;
	}

	public static void showInterstitial(Activity activity, String adId, boolean testMode) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("广告 " + adId)
				.setPositiveButton("关闭", null)
				.show();
		opened(activity).add(dialog::dismiss);
	}

	public static void activityDestroy(Activity activity) {
		List<Runnable> open = OPEN.remove(activity);
		if (open != null) {
			for (Runnable close : open) {
				close.run();
			}
		}
	}

	private static List<Runnable> opened(Activity activity) {
		List<Runnable> open = OPEN.get(activity);
		if (open == null) {
			open = new ArrayList<Runnable>();
			OPEN.put(activity, open);
		}
		return open;
	}
}
