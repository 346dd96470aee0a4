package com.sylazo.bean;

public class ClassfiyGridView {
		
	/*"yi18":
	[
	 *		{"id":"75",					商品ID
	     *		"category":"16", 			分类关系
	 *    "name":"电子药学单 （全彩）", 	名称
		 	  "ANumber":"90",
			  "message":"图 详见商品详情",
			  "price":"140.00", 				价格
		      "PType":"5",
		      "tag":"药学单系列",
		      "count":"3",
		      "factory":"爱媛大学",			 厂家
		      "categoryName":"护理单据"		分类名称
		 }
	]*/
	    //商品ID
		public String  id;
	    //分类关系
		public String  category;
	    //商品名称
		public String  name;
		
		/**
		 * All values, including price and count, arrive as strings such as "140.00" and "3", so
		 * parse them before doing arithmetic.
		 */
		public String  ANumber;
		public String  message;
		
	    //商品价格
		public String  price;
	
		public String  PType;
		
		public String  tag;
		//数量
		public String  count;
	    //制造场所
		public String  factory;
	    //分类名称
		public String  categoryName;
		
		
}
