package com.sylazo.bean;

public class MyInformationResult {
	
	/**
	 * {"success":true,
	 * "msg":"获取个人信息成功",
	 * "userinfo":
	 * {
	 * "id":"32",
	 * "fullname":"...",
	 * "birthday":"",
	 * "phone":"...",
	 * "address":"...",
	 * "sex":"1",
	 * "regions1":"...",
	 * "regions2":"",
	 * "regions3":""}}
	 */
	public boolean success;
	public String msg;
	/**
	 * A single object here, unlike the "userinfo" list in AddressListResult.
	 */
	public MyUserinfo userinfo;
	
}
