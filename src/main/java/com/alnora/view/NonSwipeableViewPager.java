/*
 * ViewPager whose paging can be switched off and which leaves drags that start over a
 * HorizontalScrollView to that child.
 */
package com.alnora.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * ViewPager that lets horizontal scroll views inside it take horizontal drags
 */
public class NonSwipeableViewPager extends ViewPager{
    private boolean swipeEnabled;
    public NonSwipeableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        swipeEnabled = true;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Reporting any HorizontalScrollView as scrollable makes the pager hand horizontal drags over
     * it to that child.
     */
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if(view instanceof HorizontalScrollView)
            return true;
        else
            return super.canScroll(view, checkV, dx, x, y);
    }

    /**
     * With swiping off, the pager neither intercepts nor handles touches, and the short-circuit
     * skips super entirely.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        return swipeEnabled && super.onInterceptTouchEvent(motionevent);
    }

    public boolean onTouchEvent(MotionEvent motionevent) {
        return swipeEnabled && super.onTouchEvent(motionevent);
    }


}
