/*
 * Hosts an inflated layout whose content panel is shown or hidden by scrolling this view; scrollY
 * 0 means open and scrollY equal to the content height means closed. Dragging the handle makes the
 * content follow the finger and a tap toggles it. On release, a bounce-interpolated Scroller
 * stepped by computeScroll animates to open or closed, and touches are ignored while it runs.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alnora.LayoutIds;
import com.alnora.ViewIds;

/**
 * Curtain panel that is pulled open and closed by dragging or tapping its handle
 */
public class CurtainView extends RelativeLayout implements View.OnTouchListener {
    private Scroller scroller;
    /**
     * Raw screen y of the last ACTION_DOWN; deltaY is the latest move's offset from it, positive
     * downward.
     */
    private int downY = 0;
    private int deltaY = 0;
    RelativeLayout contentLayout;
    /**
     * Content height in px, set after layout by CurtainInitializer; it is 0 before that.
     */
    int scrollRange = 0;
    private boolean isOpen = false;
    /**
     * True while the Scroller still has frames to run; onTouch ignores events then.
     */
    private boolean isScrolling = false;
    private int scrollDuration = 1000;

    public CurtainView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    public CurtainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void animateScroll(int startY, int dy, int duration) {
        isScrolling = true;
        scroller.startScroll(0, startY, 0, dy, duration);
        invalidate();

    }

    /**
     * Initialise the scroller and load the view with the layout
     *
     * @param context
     */
    private void initView(Context context) {
        BounceInterpolator interpolator = new BounceInterpolator();
        scroller = new Scroller(context, interpolator);
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        LayoutInflater inflater=LayoutInflater.from(context);
        View view= inflater.inflate(LayoutIds.curtainView,null);
        assert view!=null;
        contentLayout = (RelativeLayout) view.findViewById(ViewIds.curtainContent);
        ImageView handle = (ImageView) view.findViewById(ViewIds.curtainHandle);
        addView(view);
        // Posted so that the content height is read after layout; read here, before layout, it
        // would be 0.
        contentLayout.post(new CurtainInitializer(this));

        handle.setOnTouchListener(this);

    }

    /**
     * Runs during drawing; while the Scroller runs, each frame moves to its current position and
     * requests another frame, and once it finishes the scrolling flag clears.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            isScrolling = true;
        } else {
            isScrolling = false;
        }
        super.computeScroll();
    }

    /**
     * We override this and intercept scroll events
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!isScrolling) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP: {
                    int upY = (int) motionEvent.getRawY();
                    // Less than 10 px between press and release counts as a tap: an open curtain
                    // closes over 1000 ms, a closed one opens over 500 ms.
                    if (Math.abs(upY - downY) < 10) {
                        if (isOpen) {
                            animateScroll(0, scrollRange, scrollDuration);
                        } else {
                            animateScroll(scrollRange, -scrollRange, 500);
                        }
                        isOpen = isOpen ? false : true;
                        break;
                    }
                    if (downY > upY) {
                        if (isOpen) {
                            // An upward drag on an open curtain that covered at most half the
                            // range bounces back open; a longer one falls through to close.
                            if (Math.abs(deltaY) <= scrollRange / 2) {
                                // 滚动回弹
                                animateScroll(getScrollY(), -getScrollY(), scrollDuration);
                                isOpen = true;
                                break;
                            }
                        } else {
                            // Swiping up on a closed curtain does nothing
                            break;
                        }
                    } else {
                        // A downward drag ends open only past half the range, so a range of 400
                        // needs more than 200 px; otherwise it falls through to close.
                        if (deltaY > scrollRange / 2) {
                            animateScroll(getScrollY(), -getScrollY(), scrollDuration);
                            isOpen = true;
                            break;
                        }
                    }
                    isOpen = false;
                    animateScroll(getScrollY(), scrollRange - getScrollY(), scrollDuration);
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                    downY = (int) motionEvent.getRawY();
                    // Returning true claims the gesture so that MOVE and UP reach this listener;
                    // every other path returns false.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    deltaY = (int) motionEvent.getRawY() - downY;
                    if (deltaY < 0) {
                        // The content follows an upward drag while open, but not past its bottom
                        // edge.
                        if (isOpen && Math.abs(deltaY) <= contentLayout.getBottom() + 0) {
                            scrollTo(0, -deltaY);

                        }

                    } else if (!isOpen) {
                        if (deltaY <= scrollRange) {
                            // Pulling down while closed reveals the content by the drag distance
                            // and stops updating once the drag exceeds the range.
                            scrollTo(0, scrollRange - deltaY);
                        }
                    }
            }
        }

        return false;
    }

}
