package com.sylazo.bean;

import java.util.List;

/**
 * 获取已付款成功的订单
 */
public class OrderDetails {
	
	/**
	 * "order":{
          "add_time":"2015-02-27 11:28:36", 
          "order_sn":"B2015022710133",      
          "pay_type":"支付宝",                
          "state":"5",                       
          "total_price":"440.00",            
          "consignee_name":"...",          
          "delivery_area":"上海 卢湾区",     
          "phone":"...",             
          "goods":[
          {
          "name":"白云医院彩色电子门牌",  
          "num":"1",                      
          "price":"250.00",               
          "goods_id":"76",                
          "thumb":"public/upload/goods/201502/26_1_092052.jpg" 
          },
          {
          "name":"电子药学单 （全彩）",
          "num":"1",
          "price":"140.00",
          "goods_id":"75",
          "thumb":"public/upload/goods/201502/26_1_092003.jpeg"
          }
          ]
	 */
	public String add_time;
	public String order_sn;
	public String pay_type;
	/**
	 * state is a string code. It is "5" in this sample, which is 已完成 on the order list's 1 to 6
	 * scale.
	 */
	public String state;
	public String total_price;
	public String consignee_name;
	public String delivery_area;
	public String phone;
	
	public List<OrderDetailsGoods> goods;
	/**
	 * shop_info has no key in the sample and stays null when the response omits it.
	 */
	public ShopInfoBean shop_info; // 店铺信息
}
