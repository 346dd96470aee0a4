package com.sylazo.bean;

/**
 * 购买成功之后的订单，包括付款状态和付款方式
 * 
 */
public class BuyOrder {
	/**
	 * "id":"18",                   //订单id
	 * "order_sn":"B2015022610128", //订单号
	 * "total_price":"440.00",       //总金额
	 * "consignee_name":"...",       //收货人名称
	 * "delivery_area":"上海 上海市",//配送区域
	 * "phone":"...",                //手机
	 * "status":"1",                 //订单状态
	 * "freight_id":"5",             //物流方式
	 * "freight_price":"50.00",      //物流运费
	 */
	
	public String id;
	public String order_sn;
	/**
	 * Amounts stay strings as sent. In the sample, goods at 250.00 and 140.00 plus 50.00 freight
	 * give 440.00.
	 */
	public String total_price;
	public String consignee_name;
	public String delivery_area;
	public String phone;
	public String status;
	public String freight_id;
	public String freight_price;
}
