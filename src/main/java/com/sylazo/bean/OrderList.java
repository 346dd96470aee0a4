/*
 * One order in an order list: id, order number, state code and total, plus its goods as AllGoods
 * lines.
 */
package com.sylazo.bean;

import java.util.List;

public class OrderList {
//	{"id":"55","order_sn":"B2015050718304","state":"1",
//		"total_price":"0.00",
//		"goods":[
//		 *		{"name":"查房记录单(临时检查单)","price":"0.00","num":"1","thumb":"public/upload/20150507101327.png"}
	public String id;  
	public String order_sn;
	public String state;
	public String total_price;
	public List<AllGoods> goods;
}
