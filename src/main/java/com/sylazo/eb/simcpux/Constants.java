/*
 * Holds the WeChat app id, merchant number and merchant API key; APP_ID is used when the WeChat
 * API is created and registered.
 */
package com.sylazo.eb.simcpux;

public class Constants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";                  	// 商户appid
	public static final String MCH_ID = "YOUR_MCH_ID";                 			// 商户号
	public static final String API_KEY = "YOUR_API_KEY";      	// 商户API密钥

}
