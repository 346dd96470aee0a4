package com.sylazo.bean;

public class SubmitGoodsList {
//	 * "id": "36",                                  //id
//     * "order_id": "18",                            //订单id
//     * "goods_id": "76",                            //商品id
//     * "num": "1",                                   //数量
//     * "sale_price": "250.00",                       //价格
//     * "thumb": "public/upload/goods/201502/26_1_092052.jpg",
//     * "name": "白云医院彩色电子门牌"
	 public String id;
	 /**
	  * The sample's order_id key has no field here. goods_id identifies the product and is
	  * distinct from id.
	  */
	 public String goods_id;
	 public String num;
	 public String sale_price;  //优惠价格
	 public String thumb;
	 public String name;
}
