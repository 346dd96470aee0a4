package com.sylazo.bean;

import java.util.List;

/**
 * 
 *       类型列表返回获取的数据
 * 
 **/

public class ClassifyResult {
	
	/*"success":true,
		 	"yi18":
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
		     ]
			}*/
	
	public boolean success;
		
			
			/**
			 * Named to match the "yi18" key in the response shown above. That key holds the goods
			 * list, which stays null if it is absent.
			 */
			public List<ClassfiyGridView> yi18;
	
			
}
