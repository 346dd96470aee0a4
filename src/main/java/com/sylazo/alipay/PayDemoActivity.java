package com.sylazo.alipay;

// PLACEHOLDER
public class PayDemoActivity extends android.app.Activity {
}
