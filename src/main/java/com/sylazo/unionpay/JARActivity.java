package com.sylazo.unionpay;

// PLACEHOLDER
public class JARActivity extends android.app.Activity {
}
