package com.sylazo.bean;

import java.io.Serializable;

/**
 * 记录待付款状态
 * 
 */
public class LocalOrderInfo implements Serializable{

	/**
	 * Serializable, so instances can travel in Intent extras. Adding or removing fields changes
	 * the default serialized form.
	 */
	public String id;                //订单id
	public String fullname;          //姓名
	public String phone;             //电话
	public String address;           //地址
	public String f_name;             //物流
	public String freight;          //物流价格
	public String pay_name;           //付款名称
	public String pay_type_id;     //付款id
	public String order_note;      //订单备注
	public String province;  //省市县
	public String shop_id; //购物车id
}
