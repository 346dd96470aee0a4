/*
 * Displays the activity_nonet layout and nothing else, with no state or handlers.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.os.Bundle;

import com.sylazo.eb.R;

public class NoNetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonet);
    }




}
