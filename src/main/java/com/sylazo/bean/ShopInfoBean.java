/*
 * Shop contact details (id, name, phone, address) attached to an order's details.
 */
package com.sylazo.bean;

public class ShopInfoBean {
public String id;
public String name;
public String tel;
public String address;

}
