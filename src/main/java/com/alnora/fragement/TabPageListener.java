/*
 * Page-change listener that keeps a TabFragment's tab strip in step with its ViewPager. On each
 * selection it records the position as the fragment's currentPage. It then asks UiUtils to scroll
 * the strip so that the selected tab shows.
 */
package com.alnora.fragement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnora.ViewIds;
import com.alnora.ui.UiUtils;

final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final TabFragment tabFragment;
    final ViewPager pager;
    final LinearLayout indicatorLayout;
    final int containerWidth;
    final View rootView;

    TabPageListener(TabFragment fragment, ViewPager viewPager, LinearLayout layout, int width, View view) {
        tabFragment = fragment;
        pager = viewPager;
        indicatorLayout = layout;
        containerWidth = width;
        rootView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        pager.setCurrentItem(position);
        tabFragment.currentPage = position;
        // The scroller is looked up from the root view on every selection instead of being held as
        // a field.
        HorizontalScrollView indicatorScroller = (HorizontalScrollView) rootView.findViewById(ViewIds.tabScroller);
        // containerWidth is the width given by the creating fragment, the full screen width.
        UiUtils.scrollToSelected(indicatorLayout, position, containerWidth, indicatorScroller);
    }
}
