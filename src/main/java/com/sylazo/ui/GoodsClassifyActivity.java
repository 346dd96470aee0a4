package com.sylazo.ui;

// PLACEHOLDER
public class GoodsClassifyActivity extends android.app.Activity {
}
