/*
 * Shows the about screen with the installed version name, and sends its two buttons to an
 * interstitial ad and to a manual update check. onCreate requests the custom title feature before
 * setContentView and sets the title layout after it, because window features must be requested
 * before content is added. The update listener turns the result of a check into a short on-screen
 * message.
 */
package com.zenravel.app;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenravel.firstaid.R;
import com.qhad.ads.sdk.adcore.Qhad;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("关    于");
		
		TextView versionTxt = (TextView) findViewById(R.id.versionTxt);
		versionTxt.setText("版本 v" + getVersionName());
	}

	/**
	 * Bound by name from the layout, this handler dispatches on the clicked view's id; clicks on
	 * any other id do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wonderfulBtn:
			showAD();
			break;
		case R.id.updateBtn:
			update();
			break;
		default:
			break;
		}
	}

	private void showAD() {
		Qhad.showInterstitial(this, Constants.AD_INTERSTITIA1, Constants.TEST_MODE);
	}

	private void update() {
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				// Statuses other than the three listed produce no message.
				switch (updateStatus) {
				case 1: // has no update
					showMsg("当前已是最新版本.");
					break;
				case 2: // none wifi
					showMsg("为了节省流量,请在WiFi环境下更新.");
					break;
				case 3: // time out
					showMsg("请求超时,请检查网络.");
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Starts from "1.0" and keeps it when the package lookup throws, so a failed lookup still
	 * yields a version string.
	 */
	private String getVersionName() {
		String s = "1.0";
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			s = packInfo.versionName;
		} catch (Exception e) {

		}
		return s;
	}
	
	@Override
	public void onBackPressed() {
		// The transition override comes after finish so that it applies to this activity's exit.
		finish();
		overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_right_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Qhad.activityDestroy(this);
	}
}
