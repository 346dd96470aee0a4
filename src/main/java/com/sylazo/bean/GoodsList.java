package com.sylazo.bean;

public class GoodsList {
	/**
	 * "id":"14",             //商品id
   "name":"实训室军用拉链包",//商品名称
   "thumb":"public/upload/image/201501/31_1_154153.jpg",//商品图片
   "sale_price":"111.00"  //商品市场价
	 */
	public String id;
	public String name;
	public String thumb;
	/**
	 * A decimal string such as "111.00", not a number.
	 */
	public String sale_price;
}
