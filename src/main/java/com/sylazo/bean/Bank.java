package com.sylazo.bean;

public class Bank {
	
	/**
	 * 	{"id":"4",
	 * "user_id":"15",
	 * "bank_name":"中国银行股份有限公司",
	 * "branch_bank":"新疆分行",
	 * "account_name":"...",
	 * "account":"..."}}
	 */
	public String bank_name;
	/**
	 * The sample's id and user_id keys have no field here.
	 */
	public String account_name;
	public String account;
	public String branch_bank;
}
