/*
 * One goods line in a paid order's details, with name, quantity, price, goods id and thumbnail
 * path all kept as strings.
 */
package com.sylazo.bean;

public class OrderDetailsGoods {
	/**
	 * {
          "name":"白云医院彩色电子门牌",  
          "num":"1",                      
          "price":"250.00",               
          "goods_id":"76",                
          "thumb":"public/upload/goods/201502/26_1_092052.jpg" 
          }
	 */
	public String name;
	public String num;
	public String price;
	public String goods_id;
	public String thumb;
}
