/* Stand-in for the Umeng update SDK's listener: the SDK is not served by any registry here. */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
