package com.sylazo.bean;

public class GoodsSearchList {
	/**
	 *  
	 *      "id": "59",                                        //id
            "name": "通用双面护理翻身记录单",                    //名称
            "sale_price": "100.00",                            //价格（销售价格）
            "thumb": "public/upload/goods/201502/11_1_104855.jpg"  //图片名称
	 */
	public String id;
	public String name;
	/**
	 * sale_price is a decimal string, e.g. "100.00", and thumb is a relative upload path.
	 */
	public String sale_price;
	public String thumb;
}
