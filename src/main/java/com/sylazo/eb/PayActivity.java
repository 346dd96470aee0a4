package com.sylazo.eb;

// PLACEHOLDER
public class PayActivity extends android.app.Activity {
}
