package com.sylazo.bean;

public class GoodsDetails {
	/**
	 * "id":"95",                    //商品id
    "name":"清洁箱",              //商品名称
    "thumb":"201502/07_1_143024.jpg",//商品图片
    "price":"650.00",             //商品价格
    "sale_price":"480.00",        //商品优惠价格
    "inventory":"1",              //库存
    "content":"这是清洁箱"        //内容描述
	"status":"1",//商品状态（是否上架，0.下架1上架）
	"isbuy":"1",//是否打包购买（0.不允许，1允许）
	"parameters":"this is parameters"//商品参数
	 */
	public String id;
	public String name;
	public String thumb;
	public String price;
	public String sale_price;
	public String inventory;
	public String content;
	
	/**
	 * status is "1" when listed and "0" when withdrawn. isbuy is "1" when bundled purchase is
	 * allowed and "0" otherwise.
	 */
	public String status;
	public String isbuy;
	public String parameters;
	
	
	public String[] pictures;
}
