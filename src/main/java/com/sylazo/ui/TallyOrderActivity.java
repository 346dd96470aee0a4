/*
 * Creates an order on the server from the order details passed in the intent, shows the server's
 * copy of it, and on submit hands off to a payment screen chosen by payment name. onCreate binds
 * the views, then init reads the LocalOrderInfo extra, copies its fields in initDate and posts
 * them from a worker thread in onCreateOrder. The reply is parsed into buyOrderResult, and a
 * message code goes to myHandler on the UI thread. The handler closes the loading dialog and
 * either fills the views through setView or marks creation as failed. Paying, tapping an item and
 * going back all finish this screen.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylazo.alipay.PayDemoActivity;
import com.sylazo.bean.BuyOrderResult;
import com.sylazo.bean.LocalOrderInfo;
import com.sylazo.bean.SubmitGoodsList;
import com.sylazo.eb.PayActivity;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.adapter.GoodListAdapter;
import com.sylazo.ui.component.MyListView;
import com.sylazo.ui.details.OrderDetailsActivity;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.unionpay.JARActivity;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TallyOrderActivity extends Activity{
    @Bind(R.id.textViewBack)
    ImageView textViewBack;
    @Bind(R.id.textViewTitle)
    TextView textViewTitle;
    @Bind(R.id.textViewSave)
    TextView textViewSave;
    @Bind(R.id.order_state_text)
    TextView orderStateText;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_address)
    TextView userAddress;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.pay_type)
    TextView payType;
    @Bind(R.id.express_name)
    TextView expressName;
    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.listview_orderdetails)
    MyListView listviewOrderdetails;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.pirce)
    TextView pirce;
    @Bind(R.id.express_price)
    TextView expressPrice;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.submit)
    Button submit;

    Dialog dialog;
    GoodListAdapter goodListAdapter;
    /**
     * init replaces this instance with the intent extra. When the extra is absent the field
     * becomes null, no order is created, and submit does nothing because id stays null.
     */
    LocalOrderInfo orderCreateInfo = new LocalOrderInfo();
    /**
     * Intent extra key under which callers put the LocalOrderInfo that init reads.
     */
    public static final String Str_OrderCreateInfo = "Str_OrderCreateInfo";
    /**
     * Written by the order-creation thread and read on the UI thread once its message arrives. It
     * is null before that and after a reply that does not parse.
     */
    private BuyOrderResult buyOrderResult = null;
    String f_name = "";
    String shop_id;
    /**
     * Starts empty and is handed to the adapter in init. setView replaces it with the server's
     * goods list, and item clicks and StartPay index into that list.
     */
    public List<SubmitGoodsList> goods_list = new ArrayList<SubmitGoodsList>();

    /**
     * These are copied from orderCreateInfo by initDate and sent as the creation request's
     * parameters.
     */
    String id ;
    String order_note ;
    String pay_type_id ;
    String fullname ;
    String address ;
    String phone ;
    String province ;
    String freight ;
    /**
     * pay_name picks the payment route in StartPay, while f_name only labels the express field.
     */
    String pay_name;
    String name;
    /**
     * name, number, price and total_price are filled only in StartPay.
     */
    String number;
    String price;
    String total_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tallyorder);
        // The views must be bound before init, which sets their text and adapter.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化控件
     */
    public void init() {
        textViewTitle.setText("订单详情");
        textViewSave.setText("");

        orderCreateInfo = (LocalOrderInfo) getIntent()
                .getSerializableExtra(Str_OrderCreateInfo);
        // The adapter starts on the empty list, so the list view can be shown before the order
        // reply arrives.
        goodListAdapter = new GoodListAdapter(goods_list,TallyOrderActivity.this);
        listviewOrderdetails.setAdapter(goodListAdapter);
        listviewOrderdetails.setOnItemClickListener(onItemClickListener);
        initDate();
        // Must run after initDate, because the request parameters are the fields that initDate
        // copies.
        onCreateOrder();
    }
    @OnClick({R.id.submit, R.id.textViewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewBack:
                finish();
                break;
            case R.id.submit:
                // 订单未创建成功时不能付款
                if(id != null && !id.trim().isEmpty()
                        && buyOrderResult != null && buyOrderResult.success) {
                    StartPay();
                }
                break;
        }
    }

    public void initDate() {
        // With no extra, every copied field stays null and f_name stays empty.
        if (orderCreateInfo != null) {
            id = orderCreateInfo.id;
            order_note = orderCreateInfo.order_note;
            pay_type_id = orderCreateInfo.pay_type_id;
            fullname = orderCreateInfo.fullname;
            address = orderCreateInfo.address;
            phone = orderCreateInfo.phone;
            province = orderCreateInfo.province;
            freight = orderCreateInfo.freight;
            shop_id = orderCreateInfo.shop_id;
            pay_name = orderCreateInfo.pay_name;
            f_name = orderCreateInfo.f_name;
        }
    }

    /**
     * Posts 1 on success, 4 when the server reports success false, and -1 on a non-200 status.
     * A reply that is not an order result posts -1 too.
     * Every handler branch closes the dialog shown here.
     */
    public void onCreateOrder() {
        if (orderCreateInfo != null) {
            showDialog();
            // The POST blocks, so it runs off the UI thread. It only sets buyOrderResult and posts
            // a code.
            new Thread() {
                public void run() {
                    // 网络请求
                    String[][] params = {{"id", id}, {"order_note", order_note},
                            {"pay_type_id", pay_type_id}, {"fullname", fullname},
                            {"address", address}, {"phone", phone},
                            {"province", province}, {"freight", freight},
                            {"shop_id", shop_id}};
                    HttpRequest httpRequest = new HttpRequest();
                    HttpRequestResult result = httpRequest.post(
                            BaseApi.buyorder_url, params,
                            "UTF-8", null);
                    if (200 == result.getResultCode()) {
                        String json = result.getContent();
                        Log.e("json111",json);
                        Gson gson = new Gson();
                        try {
                            buyOrderResult = gson.fromJson(json,
                                    BuyOrderResult.class);
                        } catch (JsonParseException e) {
                            buyOrderResult = null;
                        }
                        if (buyOrderResult == null) {
                            myHandler.sendEmptyMessage(-1);
                        } else if (buyOrderResult.success) {
                            myHandler.sendEmptyMessage(1);
                        } else {
                            myHandler.sendEmptyMessage(4);
                        }
                    } else {
                        myHandler.sendEmptyMessage(-1);
                    }
                }
            }.start();
        }
    }

    /**
     * This handler is created on the UI thread, so each case may touch views. Every failure code
     * shows a toast and marks the order state text as failed.
     */
    private Handler myHandler = new Handler() {

        // 重写消息处理函数
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Toast.makeText(getBaseContext(), "网络连接失败",
                            Toast.LENGTH_SHORT).show();
                    orderStateText.setText("订单创建失败!");
                    closeDialog();
                    break;
                case 1:
                    // The dialog closes before setView, so it is gone even if setView throws on a
                    // bad price.
                    closeDialog();
                    setView();
                    break;
                case 4:
                    // buyOrderResult is non-null here, because code 4 is posted only after a parse
                    // that returned success false.
                    Toast.makeText(getBaseContext(),
                            "提交订单失败" + buyOrderResult.msg, Toast.LENGTH_SHORT)
                            .show();
                    orderStateText.setText("订单创建失败!");
                    closeDialog();
                    break;
                default:
                    Toast.makeText(getBaseContext(), "http链接失败",
                            Toast.LENGTH_SHORT).show();
                    orderStateText.setText("订单创建失败!");
                    closeDialog();
                    break;
            }
        }
    };

    /**
     * 显示加载框
     */
    private void showDialog() {
        dialog = LoadingDialog
                .createLoadingDialog(TallyOrderActivity.this, "加载中...");// 创建自定义样式dialog
        dialog.setCancelable(true);// 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false);// 点击Dialog之外的地方不取消
        dialog.show();
    }

    /**
     * 取消加载框显示
     */
    private void closeDialog() {
        // The null check lets every handler branch call this even when no dialog is showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 填充数据
     */
    public void setView() {
        // Called only after a successful reply, so buyOrderResult is set.
        orderStateText.setText("订单已生成、请付款!");
        userName.setText(buyOrderResult.order.consignee_name);
        userAddress.setText(buyOrderResult.order.delivery_area);
        userPhone.setText(buyOrderResult.order.phone);
        payType.setText(pay_name);
        expressName.setText(f_name);
        orderNum.setText(buyOrderResult.order.order_sn);
        pirce.setText(buyOrderResult.order.total_price);
        expressPrice.setText(buyOrderResult.order.freight_price);
        // Prices arrive as strings and are summed as decimals, which throws on a non-numeric value.
        // For example, "99.5" and "10" show as ¥109.5.
        BigDecimal price1 = new BigDecimal(buyOrderResult.order.total_price);
        BigDecimal price2 = new BigDecimal(buyOrderResult.order.freight_price);
        BigDecimal price3 = price1.add(price2);
        totalPrice.setText("¥" + price3);
        // These status codes match the statenum values the order list uses. Any other code leaves
        // the state text as it was.
        switch (buyOrderResult.order.status) {
            case "1":
                orderState.setText("等待买家付款");
                break;
            case "2":
                orderState.setText("等待卖家发货");
                break;
            case "3":
                orderState.setText("等待买家收货");
                break;
            case "4":
                orderState.setText("订单已完成");
                break;
        }
        // The field is reassigned and the adapter is given the same list, so positions clicked
        // later index into what is shown.
        goods_list = buyOrderResult.good_list;
        goodListAdapter.setGoods_list(goods_list);
        goodListAdapter.notifyDataSetChanged();
    }

    /**
     * Reached only after creation succeeded, as checked in onClick. The total is freight plus
     * goods price as a decimal: 10 and 99.5 give "109.5". GlobalValue.totalprice keeps the goods
     * price alone, without freight. Alipay's name, number and price are those of the first goods.
     */
    public void StartPay() {
        total_price = new BigDecimal(buyOrderResult.order.freight_price).add(new BigDecimal(buyOrderResult.order.total_price)).toString();
        // These globals are set before any branch, so every payment route starts with them in
        // place.
        GlobalValue.ordersn = buyOrderResult.order.order_sn;
        GlobalValue.orderid = buyOrderResult.order.id;
        GlobalValue.totalprice = buyOrderResult.order.total_price;
        // pay_name must be non-null. The checks run in order and the first matching name wins,
        // with order details as the fallback.
        String payName = pay_name;
        if (payName.contains("支付宝")) {//支付宝支付
            Intent alipay = new Intent(TallyOrderActivity.this, PayDemoActivity.class);

            // goods_list must hold at least one entry here.
            name = goods_list.get(0).name;
            number = goods_list.get(0).num;
            price = goods_list.get(0).sale_price;
            alipay.putExtra("name", name);
            alipay.putExtra("number", number);
            alipay.putExtra("price", price);
            alipay.putExtra("ordersn",buyOrderResult.order.order_sn);
            alipay.putExtra("total_price", total_price);
            Log.e("name", "----------name:" + name);
            Log.e("price", "----------price:" + price);
            Log.e("total_price", "----------------total_price:" + total_price);
            Log.e("ordersn", buyOrderResult.order.order_sn);
            startActivity(alipay);
            finish();
        } else if (payName.contains("微信")) {//微信支付
            Intent weixinpay = new Intent(TallyOrderActivity.this, PayActivity.class);
            weixinpay.putExtra("ordersn", buyOrderResult.order.order_sn);
            weixinpay.putExtra("total_price", total_price);
            startActivity(weixinpay);
            finish();
        }else if(payName.contains("银联")){
            // This intent carries no extras, so the order values reach it only through the
            // GlobalValue fields set above.
            Intent union = new Intent(TallyOrderActivity.this, JARActivity.class);
            startActivity(union);
            finish();
        }else {
            // Any other payment name opens the order details screen for this order's id.
            Intent finish = new Intent(TallyOrderActivity.this,OrderDetailsActivity.class);
            finish.putExtra("id",buyOrderResult.order.id);
            startActivity(finish);
            finish();
        }
    }

    /**
     * Opens the tapped goods by its goods_id and closes this screen. Positions line up because the
     * adapter shows goods_list.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent startGoodsDetailActivity = new Intent(TallyOrderActivity.this,GoodsDetailsActivity.class);
            startGoodsDetailActivity.putExtra("id",goods_list.get(position).goods_id);
            startActivity(startGoodsDetailActivity);
            finish();
        }
    };

}
