package com.sylazo.ui;

// PLACEHOLDER
public class RegisterActivity extends android.app.Activity {
}
