/*
 * Static fields that screens and tests read and write directly. Only state starts out non-null;
 * the others stay null until something assigns them, as the tests do with session_id after login
 * and ordersn before payment.
 */
package com.sylazo.utils;

import com.sylazo.bean.MainViewPager;
import com.sylazo.bean.ShoppingCartList;

import java.util.HashMap;
import java.util.List;

/**
 * 各界面共享的全局数据：会话、当前用户、待支付订单、首页轮播、购物车和订单勾选状态
 */
public class GlobalValue {
	public static String session_id;
	public static String username;
	public static String nickname;
	public static String ordersn;
	public static String orderid;
	public static String totalprice;
	public static String statenum;
	public static List<MainViewPager> carousel;
	public static List<ShoppingCartList> goods_list;
	public static HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
}
