/*
 * Holds the address-list reply: a success flag, a message, and the user's saved addresses as
 * Userinfo entries.
 */
package com.sylazo.bean;

import java.util.List;

public class AddressListResult {
	/**
	 {"success":true,
	 "msg":"",
	 "userinfo":
	 [
	 {"id":"3","user_id":"14","regions1":"新疆维吾尔自治区","regions2":"伊犁哈萨克自治州","regions3":"特克斯县","status":"1"}
	 ]}
	 *
	 */

	public boolean success;
	public String msg;
	public List<Userinfo> userinfo;
}
