/*
 * One goods line inside an order, with price and quantity kept as text such as "0.00" and "1".
 */
package com.sylazo.bean;

public class AllGoods {
//	"name":"查房记录单(临时检查单)","price":"0.00","num":"1","thumb":"public/upload/201505/20150507101327.png"
	
	public String name;
	public String price;
	public String num;
	public String thumb;
	
	public String id;
	public String order_id; 
	public String goods_id;
	public String i;
}
