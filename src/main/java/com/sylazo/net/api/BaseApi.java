/*
 * Holds the server endpoint addresses as public string constants, which screens pass to
 * HttpRequest; the login screen, for example, posts to login_url. Most entries are fixed addresses
 * on one host. The two bank-card addresses are built once, when the class loads, from a host read
 * from a system property.
 */
package com.sylazo.net.api;

public class BaseApi {
	//主页接口
	public final static String mainDisplay_url = "http://www.shop.example/Api/Index/Index/";
	//分类接口
	public final static String classify_url = "http://www.shop.example/Api/GoodsList/Index/";
	//商品详情接口
		public final static String details_url = "http://www.shop.example/Api/Goods/Index/";
	//注册接口
		public final static String register_url = "http://www.shop.example/Api/Register/Reg/";
	//登录接口
	public final static String login_url = "http://www.shop.example/Api/Login/Login/";
	//搜索接口
	public final static String search_url = "http://www.shop.example/Api/Search/Index/";
	//购物车接口
	public final static String shoppingcart_url = "http://www.shop.example/Api/Buy/Index/";
	//支付信息接口
	public final static String gettn_url = "http://www.shop.example/app/Pay/cuppay/upacp_sdk_php/demo/utf8/Form_6_2_AppConsume.php";
	//订单提交接口
	public final static String ordersubmit_url = "http://www.shop.example/Api/Buy/Buy/";
	//订单列表接口
	public final static String buyorder_url = "http://www.shop.example/Api/Buy/order/";
	//用户订单接口
	public final static String userOrder_url = "http://www.shop.example/Api/UserOrder/Lists/";
	//查询订单详情接口
		public final static String orderdetails_url = "http://www.shop.example/Api/UserOrder/view/";
	//取消订单接口
		public final static String deleteorder_url = "http://www.shop.example/Api/UserOrder/closedOrder/";
	//确认收货接口
		public final static String receiveorder_url = "http://www.shop.example/Api/UserOrder/receive/";
	
	//查询用户信息
		public final static String getmyinformation_url = "http://www.shop.example/Api/User/profile/";
	//修改用户信息
		public final static String setmyinformation_url = "http://www.shop.example/Api/User/profileDo/";
	//注销接口
	public final static String logout_url = "http://www.shop.example/Api/Login/Logout/";
	//获取收货地址
		public final static String address_url = "http://www.shop.example/Api/User/prolists/";
	//填写收货地址
		public final static String addaddress_url = "http://www.shop.example/Api/User/profiles/";
	//删除收货地址
		public final static String deleteaddress_url = "http://www.shop.example/Api/User/del/";
	//设置为默认收货地址
		public final static String setaddress_url = "http://www.shop.example/Api/User/set/";
	
	//查询绑定银行卡
	public final static String bank_host = System.getProperty("sylazo.bank.host", "203.0.113.115");
	/**
	 * bank_host is read from the sylazo.bank.host system property and falls back to a fixed
	 * default. Because these are static finals, the property must be set before BaseApi is first
	 * touched; changing it later has no effect on either bank URL.
	 */
	public final static String getbankcard_url = "http://" + bank_host + "/lhyt/Api/User/bank/";
	//绑定银行卡
	public final static String setbankcard_url = "http://" + bank_host + "/lhyt/Api/User/bankDo/";
	
	/**
	 * Site root, ending in a slash, so a relative path can be appended directly.
	 */
	public final static String Baseurl = "http://www.shop.example/";

	
}
