/*
 * Base fragment for a titled tab screen whose body is a ViewPager of sections with a scrolling
 * strip of tab labels. onCreateView inflates a fixed layout, sets the title and lets the subclass
 * fill the content container. It then optionally shows a header and a footer, and builds the pager
 * from getSections and the label strip from their titles. currentPage is shared with
 * TabPageListener, which updates it on each page change, and it is passed to UiUtils.buildTabs the
 * next time the view is created.
 */
package com.alnora.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.LayoutIds;
import com.alnora.ViewIds;
import com.alnora.adapter.SectionInfo;
import com.alnora.adapter.SectionsPagerAdapter;
import com.alnora.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabFragment extends Fragment {
    protected int currentPage = 0;

    /**
     * Returns the title of the Tab
     * @return the tab title
     */
    protected abstract String getTitle();

    /**
     * Returns a list of sections
     * @return a list of sections
     */
    protected abstract List<SectionInfo> getSections();

    /**
     * Customize the content part of this tabFragment
     * @param layout the content container view
     */
    protected abstract void setupContent(ViewGroup layout);

    /**
     * Override to return true to make the back button visible.
     */
    protected boolean hasHeader() {return false;}

    protected boolean hasFooter() {return false;}

    /**
     * Called only when hasFooter is true, after the footer bar has been made visible.
     */
    protected void onViewsBound(View footer, View footerButton) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.tabFragment, container, false);
        assert content!=null;
        TextView titleView = (TextView) content.findViewById(ViewIds.titleText);
        titleView.setText(getTitle());
        ViewGroup layout = (ViewGroup) content.findViewById(ViewIds.adContainer);
        setupContent(layout);
        if (hasHeader()) {
            View header = content.findViewById(ViewIds.backButton);
            header.setVisibility(View.VISIBLE);
        }
        // The footer path makes addStockBar visible, not addStockButton; addStockButton is passed
        // to onViewsBound as is.
        if (hasFooter()) {
            View footer = content.findViewById(ViewIds.addStockBar);
            View footerButton = content.findViewById(ViewIds.addStockButton);
            footer.setVisibility(View.VISIBLE);
            onViewsBound(footer, footerButton);
        }

        List<SectionInfo> sections = getSections();
        List<String> names = new ArrayList<String>(sections.size());
        for (SectionInfo indexInfo: sections) {
            // String.valueOf turns a null title into the text "null".
            names.add(String.valueOf(indexInfo.getTitle()));
        }
        int width = UiUtils.getScreenWidth(getActivity()) ;

        // Each tab label gets a quarter of the screen width, so 1080 px gives 270 px, while the
        // listener receives the full width.
        int itemWidth = width / 4;
        // Uses the child fragment manager because the section pages are fragments nested inside
        // this one.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), sections);

        ViewPager mViewPager = (ViewPager) content.findViewById(ViewIds.pager);
        LinearLayout indicatorLayout = (LinearLayout) content.findViewById(ViewIds.tabStrip);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setOnPageChangeListener(new TabPageListener(this, mViewPager, indicatorLayout, width, content));

        // Called after the adapter and the listener are set, with the strip starting at
        // currentPage.
        UiUtils.buildTabs(getActivity(), indicatorLayout, mViewPager, currentPage, names, itemWidth);

        return content;
    }
}
