/*
 * Data holder with an id and a name, read only through getters.
 */
package com.sylazo.bean;

/** 提货门店 */
public class CollectList {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
