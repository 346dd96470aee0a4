package com.sylazo.bean;

import java.util.List;

/**
 * 立即购买之后获取订单信息
 * 
 */
public class BuyOrderResult {
	/**
	 * "success": true,
     * "msg": "提交订单成功，请尽快付款！",
     * "order": {
     * "id": "18",
     * "order_sn": "B2015022610128",
     * "total_price": "440.00",
     * "consignee_name": "...",
     * "delivery_area": "上海 上海市",
     * "phone": "...",
     * "status": "1",
     * "freight_id": "5",
     * "freight_price": "50.00"
     * },
     * "good_list": [
     * {
     * "id": "36",
     * "order_id": "18",
     * "goods_id": "76",
     * "num": "1",
     * "sale_price": "250.00",
     * "thumb": "public/upload/goods/201502/26_1_092052.jpg",
     * "name": "白云医院彩色电子门牌"
     * }
     * {
     * "id": "37",
     * "order_id": "18",
     * "goods_id": "75",
     * "num": "1",
     * "sale_price": "140.00",
     * "thumb": "public/upload/goods/201502/26_1_092003.jpeg",
     * "name": "电子药学单 （全彩）"
     * }
     * ]
	 */
	
	public boolean success;
	public String msg;
	public BuyOrder order;
	/**
	 * The key is "good_list", not "goods_list". Each sample item also has order_id, which
	 * SubmitGoodsList does not keep. Its two items, 250.00 and 140.00, plus freight_price 50.00
	 * match total_price 440.00.
	 */
	public List<SubmitGoodsList> good_list;                //商品列表
}
