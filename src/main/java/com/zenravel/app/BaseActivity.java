/*
 * Gives subclasses a TAG set to the runtime subclass's simple name and a one-call short toast.
 */
package com.zenravel.app;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {

	protected final String TAG = getClass().getSimpleName();

	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
