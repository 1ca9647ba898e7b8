/*
 * Shows the static about layout; the btnBack override only forwards to the base activity.
 */
package com.garnetra.activity;

import android.os.Bundle;
import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.garnetra.R;

public class MoreAboutActivity extends AwtFragmentActivity {
    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about);
    }
}
