package com.sylazo.bean;

public class MyUserinfo {

	/**
	 * 
	 * "id":"32",
	 * "fullname":"...",
	 * "birthday":"",
	 * "phone":"...",
	 * "address":"...",
	 * "sex":"1",
	 * "regions1":"...",
	 * "regions2":"",
	 * "regions3":""
	 */
	public String id;                   // 用户Id
	public String fullname;
	public String birthday;
	public String phone;
	public String address;
	public String sex;
	/**
	 * regions2 and regions3 may be empty strings, as in the sample, so check them before joining
	 * regions.
	 */
	public String regions1;
	public String regions2;
	public String regions3;
}
