package com.sylazo.bean;

/**
 * 商品详情
 * 
 */
public class GoodsDetailsResult {
	/**
	 * "success":true,
	"goods":{
	"id":"45",//商品id
	"status":"1",//商品状态（是否上架，0.下架1上架）
	"name":"导尿技能训练基础护理教学模具",//商品名称
	"thumb":"public/upload/goods/201502/07_1_143024.jpg",//商品缩略图
	"price":"0.00",//原价
	"sale_price":"66.00",//会员价
	"inventory":"111",//库存
	"isbuy":"1",//是否打包购买（0.不允许，1允许）
	"content":"<p>这里是产品简介</p><p style=\"text-align:center;\"></p><p><img src=\"public/upload/goods/201502/28_1_110104.jpg\" alt=\"\" /></p><p><img src=\"public/upload/goods/201502/28_1_110120.jpg\" alt=\"\" /></p><p><img src=\"public/upload/goods/201502/28_1_110129.jpg\" alt=\"\" /></p><p><img src=\"public/upload/goods/201502/28_1_110136.jpg\" alt=\"\" /></p><p><img src=\"public/upload/goods/201502/28_1_110144.jpg\" alt=\"\" /></p><p><img src=\"public/upload/goods/201502/28_1_110152.jpg\" alt=\"\" /></p>",//内容描述
	"parameters":"<p>参数</p>",//商品参数
	"pictures":[//商品图集
	"public/upload/goods/201502/24_1_090729.jpg",
	"public/upload/goods/201502/24_1_090734.jpg"
	]
	}
	}
	 */
	public boolean success;
	/**
	 * content and parameters carry HTML fragments whose image paths, like the pictures entries,
	 * are relative such as "public/upload/...". They need a host prefix before they will load.
	 * price is the original price and sale_price the member price.
	 */
	public GoodsDetails goods;
}
