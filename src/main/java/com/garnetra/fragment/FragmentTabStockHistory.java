/*
 * Builds a three-tab history screen for one stock, whose name arrives as the "stockName" extra of
 * the launching activity's intent. The base class reads the sections, the title and the header
 * flag, and hands over a content container that gets an ad banner. All three sections share the
 * same activity reference.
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

public class FragmentTabStockHistory extends TabFragment {

    @Override
    protected final List<SectionInfo> getSections() {
        List<SectionInfo> list = new ArrayList<SectionInfo>();
        // The activity is looked up once and passed to every SectionInfo.
        FragmentActivity activity = getActivity();
        list.add(new SectionInfo(0, getString(R.string.stock_info_history), activity, StockTopHistoryFragment.class));
        list.add(new SectionInfo(1, getString(R.string.stock_info_history_detail), activity, StockTopHistoryDetailFragment.class));
        list.add(new SectionInfo(2, getString(R.string.stock_info_history_analysis), activity, StockTopHistoryAnalysisFragment.class));
        return list;
    }

    @Override
    protected final String getTitle() {
        // The name is read from the current intent on each call, so the title follows whatever
        // intent the activity holds at that moment.
        String stockName = getActivity().getIntent().getStringExtra("stockName");
        return String.format(getString(R.string.stock_info_tab_history_title), stockName);
    }

    @Override
    protected final void setupContent(ViewGroup content) {
        AdBanner.showBanner(getActivity(), content);
    }

    @Override
    protected final boolean hasHeader() {
        return true;
    }

}
