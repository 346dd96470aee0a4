/*
 * Stand-in for the Umeng update SDK, which can't be had here. Status 0 has update, 1 none,
 * 2 no Wi-Fi, 3 time out.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
