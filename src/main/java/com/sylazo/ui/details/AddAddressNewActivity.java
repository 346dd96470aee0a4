package com.sylazo.ui.details;

// PLACEHOLDER
public class AddAddressNewActivity extends android.app.Activity {
}
