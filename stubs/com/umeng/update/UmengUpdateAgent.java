/* Stand-in for the Umeng update SDK: there is no release server. The status comes from the
   device's network: 3 (time out) with none, 2 (Wi-Fi only) on another network, 1 (no newer
   version) on Wi-Fi. It is posted to the main thread, after update() has returned. */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		final int status = (info == null || !info.isConnected()) ? 3
				: (info.getType() == ConnectivityManager.TYPE_WIFI) ? 1 : 2;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onUpdateReturned(status, null);
			}
		});
	}
}
