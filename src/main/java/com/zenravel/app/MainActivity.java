/*
 * Main screen: shows the entries in a grid that switches between four columns of colored tiles and
 * one column of text rows. It filters the grid as the search text changes and opens
 * EmergencyActivity for a tapped item. emergencyList is the adapter's data: it starts as the full
 * list from getAll, and search replaces it with a filtered list or the full one before notifying
 * the adapter. The display mode is saved under the "mode" preference and read back on each resume.
 * A banner is requested on each resume and closed on stop.
 */
package com.zenravel.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravel.firstaid.R;
import com.qhad.ads.sdk.adcore.Qhad;
import com.qhad.ads.sdk.interfaces.IQhBannerAd;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class MainActivity extends BaseActivity  {

	private GridView gv;
	private MyAdapter mAdapter;
	private ImageView changeDisplayModeBtn;
	private boolean isSingleLineMode;
	private EditText keyWordsEdt;
	FrameLayout adContainer;
	IQhBannerAd bannerAD;
	LinearLayout container;
	/**
	 * Static, so it counts resumes across all instances in the process; only the first resume
	 * starts the automatic update check.
	 */
	private static int count;
	/**
	 * Time of the last back press that showed the exit hint; it is 0 until the first press.
	 */
	private long mBackTime; 
	
	/**
	 * Points either to the shared full list or to a filtered copy; the adapter and the item click
	 * both read it, so positions line up with the rows on screen.
	 */
	List<Emergency> emergencyList;
	private SharedPreferencesUtils preferencesUtils;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.main_titlebar);

		adContainer = (FrameLayout) findViewById(R.id.adContainer);
		preferencesUtils = new SharedPreferencesUtils(this);
		
		emergencyList = EmergencyUtils.getAll(this);
		container = (LinearLayout) findViewById(R.id.container);

		gv = (GridView) findViewById(R.id.gridView1);
		mAdapter = new MyAdapter();
		gv.setAdapter(mAdapter);
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, EmergencyActivity.class);
				// Reads the current list, which may be filtered, so the position matches what the
				// adapter displayed.
				intent.putExtra("emergency", emergencyList.get(position));
				startActivity(intent);
				overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_right_out);
			}
		});
		
		changeDisplayModeBtn = (ImageView) findViewById(R.id.changeDisplayModeBtn);
		
		keyWordsEdt = (EditText) findViewById(R.id.keyWordsEdt);
		keyWordsEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
				}
				// Returning false reports the action as not consumed, so the editor may still
				// apply its default handling.
				return false;
			}
		});
		
		keyWordsEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Filters on every edit, so pressing the search key just repeats the current
				// result.
				search();
			}
		});
		
		checkNetWork();
	}
	
	private void checkNetWork() {
		if (NetWorkUtil.isNetworkAvailable(this)) {
			adContainer.setVisibility(View.VISIBLE);
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		// A new banner is requested on every resume, and onStop closes the one stored in bannerAD.
		bannerAD = Qhad.showBanner(adContainer, this, Constants.AD_BANNER1, Constants.TEST_MODE);
		count++;
		Log.e(TAG, "onResume()");
		isSingleLineMode = preferencesUtils.getBooleanValue("mode", false);
		gv.setNumColumns(isSingleLineMode ? 1 : 4);
		
		// count reaches 1 on the first resume in the process, so the check runs once and not on
		// returns from other screens.
		if (count < 2) {
			// 自动更新
			UmengUpdateAgent.update(this);
		}
		super.onResume();
	}
	
	private class MyAdapter extends BaseAdapter {
		
		class ViewHolder {
			public ImageView image;
			public TextView text;
		}

		/**
		 * Indexed by position modulo 4, so tiles cycle orange, red, green and blue; for example,
		 * position 6 gets index 2, the green selector.
		 */
		private final int[] BUTTON_BACKGROUND_RESOURCES = {
				R.drawable.orange_selector,
				R.drawable.red_selector, 
				R.drawable.green_selector,
				R.drawable.blue_selector };
		
		private final int[] COLOR_RESOURCES = {
				R.color.orange1,
				R.color.red1, 
				R.color.green1,
				R.color.blue1 };

		@Override
		public int getCount() {
			return (emergencyList != null) ? emergencyList.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return emergencyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new layout on every call instead of reusing convertView; isSingleLineMode
			// chooses which layout is used.
			Emergency emergency = (Emergency) getItem(position);
			if (isSingleLineMode) {
				convertView = getLayoutInflater().inflate(R.layout.grid_item2, null);
				
				TextView colorLayout = (TextView)convertView.findViewById(R.id.colorLayout);
				TextView nameText = (TextView) convertView.findViewById(R.id.nameText);
				TextView treatmentsText = (TextView) convertView.findViewById(R.id.treatmentsText);

				int index = position % COLOR_RESOURCES.length;
				colorLayout.setBackgroundColor(getResources().getColor(COLOR_RESOURCES[index]));
				
				nameText.setText(emergency.name);
				// When the entry has no treatments, the line keeps the layout's default text.
				if (!TextUtils.isEmpty(emergency.treatments)) {
					treatmentsText.setText("急救方法: " + emergency.treatments);
				}
			} else {
				convertView = getLayoutInflater().inflate(R.layout.grid_item, null);
				
				ImageView image = (ImageView) convertView.findViewById(R.id.image);
				TextView text = (TextView) convertView.findViewById(R.id.text);
				
				int index = position % BUTTON_BACKGROUND_RESOURCES.length;
				image.setBackgroundResource(BUTTON_BACKGROUND_RESOURCES[index]);
				text.setText(emergency.name);
			}
			return convertView;
		}

	}

	public void search() {
		// The text is trimmed, so input made only of whitespace restores the full list.
		String keyWords = keyWordsEdt.getText().toString().trim();
		if (!TextUtils.isEmpty(keyWords)) {
			emergencyList = EmergencyUtils.search(keyWords);
		} else {
			emergencyList = EmergencyUtils.emergencyList;
		}
		mAdapter.notifyDataSetChanged();
	}
	
	public void settings(View view) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_left_out);
	}

	public void changeDisplayMode(View view) {
		if (isSingleLineMode) {
			isSingleLineMode = false;
			gv.setNumColumns(4);
			changeDisplayModeBtn.setImageResource(R.drawable.type_line);
		} else {
			isSingleLineMode = true;
			gv.setNumColumns(1);
			changeDisplayModeBtn.setImageResource(R.drawable.type_square);
		}
		// Saves the new mode so that onResume applies it the next time the screen is shown.
		preferencesUtils.putBooleanValue("mode", isSingleLineMode);
	}

	@Override
	protected void onStop() {
		bannerAD.closeAds();
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		long nowTime = System.currentTimeMillis();
		// Two presses within 2000 ms close the screen: presses at t and t+1500 finish, while a
		// second press at t+2500 only shows the hint again. Because mBackTime starts at 0, the
		// first press shows the hint.
		if (nowTime - mBackTime >= 2000) {
			mBackTime = nowTime;
			String appName = getResources().getString(R.string.app_name);
			Toast.makeText(getApplicationContext(), "再按一次退出" + appName, Toast.LENGTH_SHORT).show();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Qhad.activityDestroy(this);
	}
}
