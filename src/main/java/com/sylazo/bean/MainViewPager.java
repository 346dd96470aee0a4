package com.sylazo.bean;

public class MainViewPager {
	
	
	/*[
		{"id":"11",				ID
	    	"name":"test2", 	名字
	    	"status":"1", 		状态
	    	"pic":"1",			图片
	    	"sort":"0",			排序
	    	"content":"test"	内容
		}
	]*/
	
	    //ID
		public String  id;
	    //名字
		public String  name;
	    //状态
		public String  status;
		
		/**
		 * pic and sort are strings, e.g. "1" and "0" in the sample.
		 */
		public String  pic;
		
		public String  sort;
		//内容
		public String  content;

		
}
