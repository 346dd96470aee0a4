/*
 * Holds a goods-list reply: success flag, message, and GoodsList entries carrying id, name,
 * thumbnail path and sale price.
 */
package com.sylazo.bean;

import java.util.List;

public class GoodsListResult {
	/**
	 * "success":true,
     * "msg":"",
     * "goods_list":
     * [{"id":"14","name":"实训室军用拉链包","thumb":"public/upload/image/201501/31_1_154153.jpg","sale_price":"111.00"},
     *
	 */
	public boolean success;
	public String msg;
	public List<GoodsList> goods_list;
}
