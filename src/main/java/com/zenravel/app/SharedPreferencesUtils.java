/*
 * Wraps a private preferences file, named after the app's package, for reading and writing boolean
 * flags.
 */
package com.zenravel.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	private final SharedPreferences preferences;

	public SharedPreferencesUtils(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBooleanValue(String key, boolean value) {
		// commit() writes to storage synchronously, so the caller blocks until the value is saved.
		preferences.edit().putBoolean(key, value).commit();
	}
}
