package com.sylazo.bean;

public class MyBankcardResult {

	/**
	 * {"success":true,
	 * "msg":"获取银行信息成功",
	 * "bank":{
	 * "id":"4",
	 * "user_id":"15",
	 * "bank_name":"中国银行股份有限公司",
	 * "branch_bank":"新疆分行",
	 * "account_name":"...",
	 * "account":"..."}}
	 */
	public boolean success;
	public String msg;
	/**
	 * Null unless the response carries a "bank" object.
	 */
	public Bank bank;
}
