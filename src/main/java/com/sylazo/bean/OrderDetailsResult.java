/*
 * Wraps the order-details reply: a success flag and one OrderDetails object.
 */
package com.sylazo.bean;

public class OrderDetailsResult {
	/**
	 * "success": true,
	
	 */
	public boolean success;
	
	public OrderDetails order;
}
