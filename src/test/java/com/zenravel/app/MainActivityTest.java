/*
 * Robolectric tests of the main screen: a grid of topics loaded from the items.json asset, a
 * keyword box that filters it, a button that switches between four columns and one column and
 * keeps the choice across a restart, taps that open a topic page, a two-press back exit, and an ad
 * banner shown only when a network is up. start() builds and idles the activity, and tests call it
 * again to simulate a relaunch.
 */
package com.zenravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zenravel.firstaid.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GridView grid;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		// Idling runs anything posted to the main thread during setup, so the grid's contents and
		// layout are settled before tests read them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Names come from the adapter rather than from the visible children, so every item is seen,
	 * not just those laid out.
	 */
	private List<String> shownNames() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((Emergency) grid.getAdapter().getItem(i)).name);
		}
		return names;
	}

	@Test
	public void listShowsEveryTopicOfTheDataFileEachWithItsPicture() throws Exception {
		JSONArray items = new JSONArray(AssetUtils.readString(activity, "items.json"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.length(); i++) {
			names.add(items.getJSONObject(i).getString("name"));
		}
		assertEquals(names, shownNames());
		// Every topic name must have an entry in the picture map, and the map may hold no extra
		// names.
		assertEquals(EmergencyUtils.symptomImages.keySet(), new HashSet<String>(names));
		// getChildAt(1) is a laid-out child, so this checks the rendered label and not just the
		// adapter data.
		assertEquals(names.get(1), ((TextView) grid.getChildAt(1).findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void keywordNarrowsTheListAndAnEmptyOneBringsAllBack() {
		EditText keyWords = activity.findViewById(R.id.keyWordsEdt);
		keyWords.setText("中毒");
		assertEquals(List.of("食物中毒", "煤气中毒", "酒精中毒"), shownNames());
		keyWords.setText("");
		// 44 is the full topic count, so clearing the keyword must restore the whole list.
		assertEquals(44, shownNames().size());
	}

	@Test
	public void displayModeSwitchesColumnsAndOutlivesARestart() {
		activity.findViewById(R.id.changeDisplayModeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getNumColumns());
		TextView treatments = grid.getChildAt(0).findViewById(R.id.treatmentsText);
		assertTrue(treatments.getText().toString().startsWith("急救方法: 立即用流动的凉水"));

		// Destroying the old activity and calling start() builds a new one, so the single column
		// seen next must come from something that outlasts the old instance.
		controller.pause().stop().destroy();
		start();
		assertEquals(1, grid.getNumColumns());
		activity.findViewById(R.id.changeDisplayModeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, grid.getNumColumns());
	}

	@Test
	public void tappingATopicOpensItsPage() {
		// Position 2 is expected to be 牙痛, and the topic travels to the page as a Serializable
		// extra under the key emergency.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(EmergencyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("牙痛", ((Emergency) intent.getSerializableExtra("emergency")).name);
	}

	@Test
	public void secondBackPressWithinTwoSecondsFinishes() {
		// The first press only warns with a toast; the second, made at once, falls inside the
		// two-second window and finishes.
		activity.onBackPressed();
		assertEquals("再按一次退出家庭急救手册", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerShowsWithANetworkClosesOnStopAndIsHiddenWithoutOne() {
		FrameLayout ads = activity.findViewById(R.id.adContainer);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals(1, ads.getChildCount());
		// Pause and stop alone must clear the banner, without destroy.
		controller.pause().stop();
		assertEquals(0, ads.getChildCount());

		// With no active network set before start(), the relaunched activity must hide the ad
		// container entirely.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
	}
}
