/*
 * Holds the reply to a profile update: just a success flag and a message.
 */
package com.sylazo.bean;

public class SetMyInformationResult {
	/**
	 * 修改个人信息和添加用户银行信息一样 
	 * 
	 * {"success":true,
	 * "msg":"修改个人信息成功"}
	 */
	public boolean success;
	public String msg;
}
