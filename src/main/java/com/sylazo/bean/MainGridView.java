package com.sylazo.bean;

public class MainGridView {
	
	/* "i":"1",			  数量
    *	    "id":"2",			  商品ID
    *    "pid":"0", 		  父系ID (0为父系)
    *    "name":"明信片", 	  商品名称
	  "name_en":"",
	  "thumb":"1",
	  "note":null,
      "sort":"10",
      "status":"1" }*/
	    //数量
		public String  i;
	    //商品ID
		public String  id;
	    //父系ID（0为父系）
		public String  pid;
	    //商品名字
		public String  name;
		
		public String  name_en;
		public String  thumb;
		/**
		 * note may arrive as JSON null, as in the sample, so check it before reading.
		 */
		public String  note;
		public String  sort;
	
		public String  status;
		
}
