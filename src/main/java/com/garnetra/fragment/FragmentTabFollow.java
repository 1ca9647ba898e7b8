/*
 * Builds the four-tab screen of followed items for the TabFragment base class, with a fixed title
 * from a string resource. The base class calls getSections, getTitle and setupContent; each
 * section pairs a tab label resource with the fragment class that fills that tab.
 */
package com.garnetra.fragment;

import android.view.ViewGroup;

import com.alnora.adapter.SectionInfo;
import com.alnora.fragement.TabFragment;
import com.garnetra.R;
import com.garnetra.quote.AdBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed items in four tabs. The first SectionInfo argument is the tab position and must match the
 * order in which the tabs are added.
 */
public class FragmentTabFollow extends TabFragment {

    @Override
    protected final List<SectionInfo> getSections() {
        // A new list is built on every call, so nothing is shared between calls.
        List<SectionInfo> list = new ArrayList<SectionInfo>();
        list.add(new SectionInfo(0, getString(R.string.stock_tab_operator), getActivity(), StockMyOperatorFragment.class));
        list.add(new SectionInfo(1, getString(R.string.tab_index), getActivity(), StockIndexesFragment.class));
        list.add(new SectionInfo(2, getString(R.string.tab_futures), getActivity(), StockFutureFragment.class));
        list.add(new SectionInfo(3, getString(R.string.tab_currency_exchange), getActivity(), StockCurrencyRateFragment.class));
        return list;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_my_follow);
    }

    @Override
    protected final void setupContent(ViewGroup content) {
        // The banner is placed in the content container handed over by the base class, as in every
        // tab screen in this package.
        AdBanner.showBanner(getActivity(), content);
    }

}
