package com.sylazo.bean;

public class FreightList {
	/**
	 * "id": "6",//物流id
     * "f_name": "ems",//物流名称
	 */
	public String id;
	/**
	 * f_name is the display name, e.g. "ems" in the sample.
	 */
	public String f_name;
}
