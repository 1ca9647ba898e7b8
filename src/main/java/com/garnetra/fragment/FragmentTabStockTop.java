/*
 * Builds the seven-tab ranking screen, each tab showing one kind of stock list fragment, under a
 * fixed title and with an ad banner in the content area. The tab position numbers run from 0 to 6
 * in the order the sections are added, and the base class reads them through getSections.
 */
package com.garnetra.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.alnora.adapter.SectionInfo;
import com.alnora.fragement.TabFragment;
import com.garnetra.R;
import com.garnetra.quote.AdBanner;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabStockTop extends TabFragment {

    @Override
    protected final List<SectionInfo> getSections() {
        // Adding, removing or reordering a section means renumbering the positions that follow it,
        // so that they stay equal to the order in the list.
        List<SectionInfo> list = new ArrayList<SectionInfo>();
        FragmentActivity activity = getActivity();
        list.add(new SectionInfo(0, getString(R.string.stock_public), activity, StockPublicFragment.class));
        list.add(new SectionInfo(1, getString(R.string.stock_tab_operator), activity, StockOperatorFragment.class));
        list.add(new SectionInfo(2, getString(R.string.stock_org), activity, StockOrgFragment.class));
        list.add(new SectionInfo(3, getString(R.string.stock_unusual), activity, StockUnusualFragment.class));
        list.add(new SectionInfo(4, getString(R.string.stock_strong), activity, StockStrongFragment.class));
        list.add(new SectionInfo(5, getString(R.string.stock_continue_increase), activity, StockContinueIncreaseFragment.class));
        list.add(new SectionInfo(6, getString(R.string.stock_continue_rise), activity, StockContinueRiseFragment.class));
        return list;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_stock_bang);
    }

    @Override
    protected final void setupContent(ViewGroup content) {
        // The banner goes into the content container passed in by the base class.
        AdBanner.showBanner(getActivity(), content);
    }

}
