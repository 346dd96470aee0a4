package com.sylazo.ui.details;

// PLACEHOLDER
public class MyInformationActivity extends android.app.Activity {
}
