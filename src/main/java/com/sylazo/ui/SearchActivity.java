package com.sylazo.ui;

// PLACEHOLDER
public class SearchActivity extends android.app.Activity {
}
