package com.sylazo.bean;

import java.util.List;

public class MainResult {
	
	
	/** 		首页返回获取的数据
	 * 
	 * 
	 */
public List<MainViewPager> carousel;
public List<MainGridView> cate;


	/*"success":true,
	"carousel":
	[
		{"id":"11",				ID
	    	"name":"test2", 	名字
	    	"status":"1", 		状态
	    	"pic":"1",			图片
	    	"sort":"0",			排序
	    	"content":"test"	内容
		}
	],
	"cate":	
	[
		{"i":"1",			  数量
	    *	    "id":"2",			  商品ID
	    *    "pid":"0", 		  父系ID (0为父系)
	    *    "name":"明信片", 	  商品名称
		  "name_en":"",
		  "thumb":"1",
		  "note":null,
	      "sort":"10",
	      "status":"1" }
	]
	}*/
	
}
