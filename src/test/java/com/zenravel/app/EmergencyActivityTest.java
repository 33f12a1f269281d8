/*
 * Robolectric tests for the page of one emergency topic, opened by clicking the 心脏骤停 item in the
 * main grid and building the activity from the intent that click starts. They check the title, the
 * picture and the captions of the filled sections in order, the text the share button hands to a
 * chooser, and that back finishes the page.
 */
package com.zenravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravel.firstaid.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmergencyActivityTest {

	private EmergencyActivity activity;

	@Before
	public void openFromTheList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = main.findViewById(R.id.gridView1);
		int position = 0;
		// The scan has no upper bound, so the topic must be in the adapter or getItem runs past
		// its end.
		while (!"心脏骤停".equals(((Emergency) grid.getAdapter().getItem(position)).name)) {
			position++;
		}
		// The position is passed as both the position and the id of the clicked item.
		grid.performItemClick(null, position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		activity = Robolectric.buildActivity(EmergencyActivity.class, intent).setup().get();
	}

	@Test
	public void pageShowsTitlePictureAndExactlyTheFilledSectionsInOrder() {
		assertEquals("心脏骤停", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		ImageView picture = activity.findViewById(R.id.imageView);
		assertEquals(R.drawable.xinzangzhouting, shadowOf(picture.getDrawable()).getCreatedFromResId());

		LinearLayout container = activity.findViewById(R.id.container);
		List<String> captions = new ArrayList<String>();
		// Starting at 1 skips the container's first child, so only section rows are collected; the
		// expected list means empty sections add no row.
		for (int i = 1; i < container.getChildCount(); i++) {
			captions.add(((TextView) container.getChildAt(i).findViewById(R.id.caption)).getText().toString());
		}
		assertEquals(List.of("症状", "急救口诀", "急救方法", "注意事项", "影响"), captions);
		// Child 3 is the third section row, 急救方法, once child 0 is skipped.
		TextView treatments = container.getChildAt(3).findViewById(R.id.content);
		assertTrue(treatments.getText().toString().startsWith("立即拨打120"));
	}

	@Test
	public void shareSendsTheHeadingAndOnlyTheFilledSections() {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "分享", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();

		// The share is wrapped in a chooser, so the actual send intent is read from the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// Each section is sent as 【caption】 followed by its content on the next line, after a
		// heading line, and 定义 is absent because that section is not filled for this topic.
		assertTrue(text.startsWith("#心脏骤停 怎么办？#\n【症状】\n突然倒地"));
		assertTrue(text.contains("【急救方法】\n立即拨打120"));
		assertTrue(text.contains("【影响】\n"));
		assertFalse(text.contains("【定义】"));
	}

	@Test
	public void backClosesThePage() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
