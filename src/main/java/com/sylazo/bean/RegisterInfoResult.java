/*
 * Holds the registration reply, shaped like the login reply: success flag, message, user id, names
 * and session id.
 */
package com.sylazo.bean;

public class RegisterInfoResult {
	/**{
	 "success":true,
	  "msg":"注册成功",
	  "user_id":"31",
	  "username":"...",
	  "nickname":"...",
	  "session_id":"31"
	 }
	*/
	
	public boolean success;
	public String msg;
	public String user_id;
	public String username;
	public String nickname;
	public String session_id;
}
