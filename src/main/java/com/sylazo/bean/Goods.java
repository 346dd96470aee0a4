package com.sylazo.bean;

/**
 * 获取订单详情
 * 
 */
public class Goods {
	/**
	 * 
	 *"id":"37",
	    "order_id":"43",
	    "goods_id":"46",
	    "num":"1",
	    "price":"66.00",
	    "thumb":"public/upload/goods/201502/10_1_160508.gif",
	    "name":"导尿技能训练基础护理教学模具"
	 */
	public String id;
	public String order_id;
	public String goods_id;
	public String num;
	public String price;
	public String thumb;
	public String name;
	/**
	 * The sample has no "i" key, so this stays null unless the response supplies it.
	 */
	public String i;
}
