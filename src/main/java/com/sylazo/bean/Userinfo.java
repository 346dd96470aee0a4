package com.sylazo.bean;

public class Userinfo {

	/**
	 * {"id":"3",
	 * "user_id":"14",
	 * "fullname":"...",
	 * "phone":"...",
	 * "regions1":"新疆维吾尔自治区",
	 * "regions2":"伊犁哈萨克自治州",
	 * "regions3":"特克斯县",
	 * "address":"...",
	 * "status":"1"}
	 */
	public String id;
	/**
	 * One saved address. regions1 to regions3 run from province down to county, as in the sample.
	 */
	public String user_id;                  // 用户Id
	public String fullname;
	public String phone;
	public String regions1;
	public String regions2;
	public String regions3;
	public String address;
	public String status;
	
}
