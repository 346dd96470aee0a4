package com.sylazo.bean;

public class ShoppingCartList {
	/**
	 * "id":"52",
    "name":"小型老人换装模具",
    "thumb":"public/upload/goods/201502/07_1_143024.jpg",
    "sale_price":"60.00"，
    "num": "1"//商品数量
	 */
	public String id;
	public String name;
	public String thumb;
	public String sale_price;
	/**
	 * A string count such as "1", so parse it before using it as a number.
	 */
	public String num;//商品数量
}
