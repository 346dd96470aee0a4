package com.sylazo.bean;

import java.util.List;

public class AllOrderListResult {
	/**
	 * 获取订单列表
	 * {"success":true,
	 * "msg":"获取订单列表成功",
	 * "order_list":
	 * [
	 * {
	 * "id":"55", : 订单id
	 * "order_sn":"B2015050718304",  //订单号码
	 * "state":"1",                  //订单状态(1:待付款2:待发货、待确认3:待收货、待评论4:待完成5:已完成6:撤单)
	 * "goods":
	 * [
	 * {"name":"查房记录单(临时检查单)","price":"0.00","num":"1","thumb":"public/upload/201505/20150507101327.png"}
	 * ]
	 * }
	 * ]
	 * }
	 */
	
	public boolean success;
	public String msg;
	/**
	 * Each entry's state is a string code from 1 to 6, running from awaiting payment to cancelled.
	 */
	public List<OrderList> order_list;
	
	
}
