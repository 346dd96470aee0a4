/*
 * Stand-in for the WeChat SDK, which can't be had here: an answer WeChat sends back to the app.
 * errCode 0 is success, -1 failure, -2 cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
