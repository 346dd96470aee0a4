package com.sylazo.ui.details;

// PLACEHOLDER
public class AboutUsActivity extends android.app.Activity {
}
