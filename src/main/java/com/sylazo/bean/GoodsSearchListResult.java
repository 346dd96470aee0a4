package com.sylazo.bean;

import java.util.List;

public class GoodsSearchListResult {
		/**
		 * "success": true,
	    "search_s": "测",                 //搜索字符串
	    "search_num": "4",                //搜索数量
	    "search_list": [
	        {
	            "id": "75",               //商品id
	            "name": "测试商品添加1",  //商品名称
	            "sale_price": "444.00",   //商品市场价
	            "thumb": "public/upload/goods/201502/11_1_104831.jpg" //商品图片
	        },
	        {
	            "id": "59",
	            "name": "测试商品添加",
	            "sale_price": "222.00",
	            "thumb": "public/upload/goods/201502/11_1_104855.jpg"
	        },
	        {
	            "id": "53",
	            "name": "测试商品",
	            "sale_price": "66.00",
	            "thumb": "public/upload/goods/201502/09_1_142257.jpg"
	        },
	        {
	            "id": "46",
	            "name": "导尿技能训练基础护理教学模具",
	            "sale_price": "66.00",
	            "thumb": "public/upload/goods/201502/10_1_160508.gif"
	        }
	    ]
		 */
	public boolean success;
	/**
	 * Echoes the query text that was sent, e.g. "测".
	 */
	public String search_s;
	/**
	 * A string such as "4". In the sample it equals the search_list size, but parse it before
	 * comparing and iterate over the list itself.
	 */
	public String search_num;
	public List<GoodsSearchList> search_list;
}
