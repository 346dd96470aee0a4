package com.sylazo.bean;

public class Order {
	/**
	 * "order": {
     * "id": "18",
     * "order_sn": "B2015022610128",
     * "status": "1"
     * },
	 */
	
	public String id;
	public String order_sn;
	/**
	 * status is a string code, "1" in the submitted-order sample.
	 */
	public String status;
}
