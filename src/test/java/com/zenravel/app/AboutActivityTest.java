/*
 * Robolectric tests for the about screen, reached as a user would reach it: each test starts from
 * a main screen, clicks the view showing 设置, and builds the about activity from the intent that
 * click starts. The tests then check the title and version text, the toast the update button gives
 * for each network state, that the recommend button's dialog closes when the activity is
 * destroyed, and that back finishes the screen.
 */
package com.zenravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenravel.firstaid.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	private ActivityController<AboutActivity> controller;
	private AboutActivity activity;

	@Before
	public void openFromSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		// The settings entry is found by its shown text, and found.get(0) needs at least one view
		// to carry that text.
		main.getWindow().getDecorView().findViewsWithText(found, "设置", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// setup() runs create, start and resume so the views exist, and the controller is kept so
		// a test can drive the later lifecycle.
		controller = Robolectric.buildActivity(AboutActivity.class, intent).setup();
		activity = controller.get();
	}

	@Test
	public void settingsOpensAboutWithTheManifestVersion() {
		assertEquals("关    于", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("版本 v1.2", ((TextView) activity.findViewById(R.id.versionTxt)).getText().toString());
	}

	@Test
	public void updateAnswersAsTheNetworkAllows() {
		assertEquals("当前已是最新版本.", updateOn(ConnectivityManager.TYPE_WIFI));
		assertEquals("为了节省流量,请在WiFi环境下更新.", updateOn(ConnectivityManager.TYPE_MOBILE));
		assertEquals("请求超时,请检查网络.", updateOn(-1));
	}

	private String updateOn(int networkType) {
		// A negative type means no active network at all and is passed as null; any other type
		// becomes a connected network of that type.
		NetworkInfo network = networkType < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				networkType, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		activity.findViewById(R.id.updateBtn).performClick();
		// Idling the main looper runs work posted after the click, such as a result posted to the
		// main thread, before the latest toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void recommendShowsAnAdThatLeavingCloses() {
		activity.findViewById(R.id.wonderfulBtn).performClick();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// Driving the lifecycle through to destroy is what must close the dialog, as the check
		// after it shows.
		controller.pause().stop().destroy();
		assertFalse(ad.isShowing());
	}

	@Test
	public void backClosesTheAboutScreen() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
