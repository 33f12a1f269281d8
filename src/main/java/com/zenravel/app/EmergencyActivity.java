/*
 * Displays one entry received under the "emergency" intent extra: a banner ad, the entry name as
 * the title, one caption and content row per non-empty field in a fixed order, and an image looked
 * up by name. The share button builds plain text from the same fields in the same order and opens
 * a chooser. Both the rows and the share text skip empty or null fields through TextUtils.isEmpty,
 * so an entry with few fields gives a short page.
 */
package com.zenravel.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravel.firstaid.R;
import com.qhad.ads.sdk.adcore.Qhad;

public class EmergencyActivity extends BaseActivity {

	LinearLayout container;

	FrameLayout adContainer;
	Emergency emergency;
	/**
	 * Rebuilt on each share click; addShareContent appends to it, so it must be created before
	 * that method runs.
	 */
	StringBuffer content = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_emergency);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,	R.layout.emergency_titlebar);

		adContainer = (FrameLayout) findViewById(R.id.adContainer);
		Qhad.showBanner(adContainer, this, Constants.AD_BANNER2, Constants.TEST_MODE);

		container = (LinearLayout) findViewById(R.id.container);

		// Requires the caller to put an Emergency under the key "emergency", as MainActivity's
		// item click does.
		emergency = (Emergency) getIntent().getSerializableExtra("emergency");

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(emergency.name);

		addEmergencyItemView("定义", emergency.define);
		addEmergencyItemView("症状", emergency.symptom);
		addEmergencyItemView("原因", emergency.reason);
		addEmergencyItemView("急救口诀", emergency.summary);
		addEmergencyItemView("急救方法", emergency.treatments);
		addEmergencyItemView("禁止", emergency.prohibit);
		addEmergencyItemView("注意事项", emergency.attention);
		addEmergencyItemView("影响", emergency.affect);
		addEmergencyItemView("爱心提示", emergency.hint);
		
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// Precondition: the entry name must be a key in symptomImages, because the Integer that
		// the lookup returns is unboxed into a resource id.
		imageView.setImageResource(EmergencyUtils.symptomImages.get(emergency.name));

		checkNetWork();
	}
	
	public void onShareBtnClick(View v) {
		// A fresh buffer for each click keeps repeated shares from piling up text.
		content = new StringBuffer();
		content.append("#" + emergency.name + " 怎么办？#\n");

		addShareContent("定义", emergency.define);
		addShareContent("症状", emergency.symptom);
		addShareContent("原因", emergency.reason);
		addShareContent("急救口诀", emergency.summary);
		addShareContent("急救方法", emergency.treatments);
		addShareContent("禁止", emergency.prohibit);
		addShareContent("注意事项", emergency.attention);
		addShareContent("影响", emergency.affect);
		addShareContent("爱心提示", emergency.hint);
		content.append("[家庭急救手册]下载地址：http://shouji.baidu.com/software/item?docid=7930943&from=as");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "#家庭急救手册-分享#");
		intent.putExtra(Intent.EXTRA_TEXT, content.toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	/**
	 * For example, caption 定义 with msg "x" appends the caption in 【】 brackets, a newline, then "x"
	 * and a blank line; an empty or null msg adds nothing.
	 */
	private void addShareContent(String caption, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			content.append("【" + caption + "】\n");
			content.append(msg + "\n\n");
		}
	}

	/**
	 * Runs only from onCreate, so the banner's visibility reflects connectivity when the screen
	 * opened.
	 */
	private void checkNetWork() {
		if (NetWorkUtil.isNetworkAvailable(this)) {
			adContainer.setVisibility(View.VISIBLE);
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}

	private void addEmergencyItemView(String caption, String content) {
		View view = getItem(caption, content);
		if (view != null) {
			container.addView(view);
		}
	}

	/**
	 * Returns null for empty or null content, and addEmergencyItemView uses that null to skip the
	 * row.
	 */
	private View getItem(String caption, String content) {
		View view = null;

		if (!TextUtils.isEmpty(content)) {
			view = getLayoutInflater().inflate(R.layout.emergency_detail_item, null);
			TextView captionText = (TextView) view.findViewById(R.id.caption);
			TextView contentText = (TextView) view.findViewById(R.id.content);
			captionText.setText(caption);
			contentText.setText(content);
		}
		return view;
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Exits with the left-push pair, while MainActivity opens this screen with the right-push
		// pair.
		overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_left_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Qhad.activityDestroy(this);
	}
}
