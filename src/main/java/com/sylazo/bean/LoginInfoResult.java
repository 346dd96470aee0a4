/*
 * Holds the login reply: success flag, message, and the user id, username, nickname and session
 * id, all as strings.
 */
package com.sylazo.bean;

public class LoginInfoResult {

	/**
	 * {"success":true,
	 * "msg":"登录成功",
	 * "user_id":"9",
	 * "username":"...",
	 * "nickname":"...",
	 * "session_id":"9"
	 * }
	 */
	
	public boolean success;
	public String msg;
	public String user_id;
	public String username;
	public String nickname;
	public String session_id;
}
