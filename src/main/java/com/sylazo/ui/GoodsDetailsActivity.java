package com.sylazo.ui;

// PLACEHOLDER
public class GoodsDetailsActivity extends android.app.Activity {
}
