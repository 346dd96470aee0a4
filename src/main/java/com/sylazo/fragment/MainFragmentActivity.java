package com.sylazo.fragment;

// PLACEHOLDER
public class MainFragmentActivity extends android.support.v4.app.FragmentActivity {
}
