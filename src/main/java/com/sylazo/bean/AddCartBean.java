/*
 * Carries the add-to-cart reply: a success flag and a message.
 */
package com.sylazo.bean;

/**
 * 加入购物车成功
 * 
 */
public class AddCartBean {
	/**
	 * {
	 * "success":true,
	 * "msg":"添加购物车成功"
	 * }
	 */

public boolean success;
public String msg;
}
