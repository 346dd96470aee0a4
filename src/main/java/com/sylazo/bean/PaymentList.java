package com.sylazo.bean;

public class PaymentList {
	/**
	 * "id": "1",
     *"title": "中国银行"
	 */
	public String id;
	/**
	 * title is the display name shown for the payment id.
	 */
	public String title;
}
