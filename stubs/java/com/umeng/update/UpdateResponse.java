/*
 * Stand-in for the Umeng update SDK, which can't be had here: what an update check found.
 */
package com.umeng.update;

public class UpdateResponse {
	public boolean hasUpdate;
	public String version;
	public String updateLog;
}
