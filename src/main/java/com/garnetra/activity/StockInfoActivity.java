/*
 * Tabbed stock detail screen built on a FragmentTabHost in awt_tab_layout. The "today" tab is
 * always added. The comments and history tabs are added only when the "isIndex" extra is false or
 * absent. Each tab indicator comes from buildListItem with a label and a drawable, and this class
 * sets the icon padding to dp_3.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.garnetra.R;
import com.garnetra.fragment.FragmentTabStockHistory;
import com.garnetra.fragment.FragmentTabStockInfo;

public class StockInfoActivity extends AwtFragmentActivity {
    @Override
    public void btnBack(View view) {
        finish();
    }

    @Override
    protected final int getIconPadding() {
        return getResources().getDimensionPixelSize(R.dimen.dp_3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.awt_tab_layout);

        FragmentTabHost mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        FragmentManager fragmentManager = getSupportFragmentManager();
        int containerId = R.id.realtabcontent;

        // setup must come before addTab; TabHost.addTab throws if no tab widget has been set up.
        mTabHost.setup(this, fragmentManager, containerId);

        View tabView = buildListItem(getString(R.string.stock_info_tab_today), getResources().getDrawable(R.drawable.stock_tab_today));
        mTabHost.addTab(mTabHost.newTabSpec("tab_today").setIndicator(tabView), FragmentTabStockInfo.class, null);

        Intent intent = getIntent();
        // A missing extra defaults to false, so a plain stock shows all three tabs.
        boolean isIndex = intent.getBooleanExtra("isIndex", false);

        if (!isIndex) {
            tabView = buildListItem(getString(R.string.stock_info_tab_comments), getResources().getDrawable(R.drawable.stock_tab_comment));
            mTabHost.addTab(mTabHost.newTabSpec("tab_comments").setIndicator(tabView), FragmentTabStockComments.class, null);

            tabView = buildListItem(getString(R.string.stock_info_tab_history), getResources().getDrawable(R.drawable.stock_tab_history));
            mTabHost.addTab(mTabHost.newTabSpec("tab_history").setIndicator(tabView), FragmentTabStockHistory.class, null);
        }
    }
}
