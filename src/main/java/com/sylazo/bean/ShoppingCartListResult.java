/*
 * Holds the shopping-cart reply: success flag, message, cart total as text, and the cart's goods.
 */
package com.sylazo.bean;

import java.util.List;

/**
 * 获取购物车
 * 
 */
public class ShoppingCartListResult {
	public boolean success;
	public String msg;
	public String  total_price;
	public List<ShoppingCartList> goods_list; // 购物车商品列表
}
