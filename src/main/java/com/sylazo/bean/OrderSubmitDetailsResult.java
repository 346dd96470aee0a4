package com.sylazo.bean;

import java.util.List;

/**
 * 提交订单详情
 * 
 */
public class OrderSubmitDetailsResult {
	/**
	 * "freight_list": [
	 * { "id": "6",
	 * "f_name": "ems"
	 * },{
	 * "id": "5",
     * "f_name": "快递"
	 * }]
	 */
public boolean success;
public Order order;
public String  total_price;
/**
 * shop_list and goods_list may both arrive. Either stays null when its key is absent.
 */
public List<CollectList> shop_list;  // 购物车商品列表
public List<SubmitGoodsList> goods_list; // 商品列表
public List<FreightList> freight_list;   // 配货方式列表
public List<PaymentList> payment_list;   // 支付方式列表
}
