/*
 * Counts down to a wall-clock target by rebuilding a row of digit images. start stores the target
 * and posts TimerTicker to the handler. The ticker computes the seconds left and calls showTime,
 * which redraws the digits and reposts the ticker every 500 ms while time remains, stopping at 0.
 * Above 10 seconds the digits use the normal images at a fixed square size; at 10 or below they
 * use the final images at their own size.
 */
package com.alnora.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnora.DrawableIds;

public class TimerView extends LinearLayout{
    /**
     * Target end time in System.currentTimeMillis terms.
     */
    long targetTime;
    /**
     * Set by start and cleared when showTime sees 0; the ticker does nothing while it is false.
     */
    boolean running;
    TimerListener listener;
    int digitSize;
    /**
     * Created with the view, so it posts to the looper of the thread that built the view.
     */
    final Handler handler = new Handler();
    /**
     * One ticker instance, so each repost reuses it.
     */
    Runnable tickRunnable = new TimerTicker(this);

    public TimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TimerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Counts down to targetTime (wall clock, ms); above 10 seconds each digit is digitSize px square.
     */
    public void start(long targetTime, int digitSize) {
        this.targetTime = targetTime;
        this.digitSize = digitSize;
        running = true;
        // Posting rather than calling showTime here runs the first tick on the handler's thread in
        // a later pass.
        handler.post(tickRunnable);
    }

    /**
     * Rebuilds the whole row on each tick from the decimal string of time, one ImageView per
     * character.
     */
    void showTime(long time) {
        String newTimeString = String.valueOf(time);
        removeAllViews();
        // Strictly greater than 10, so 11 shows normal digits while 10 already shows the final
        // ones at their natural size.
        if (time > 10)
            for (int i = 0; i < newTimeString.length(); i++) {
                char timeD = newTimeString.charAt(i);
                ImageView timeImageView = new ImageView(getContext());
                // Each digit is digitSize px square, as passed to start.
                android.view.ViewGroup.LayoutParams params = new
                        android.view.ViewGroup.LayoutParams(digitSize, digitSize);
                // Every non-colon character gets the shared digit background.
                if (timeD != ':')
                    timeImageView.setBackgroundResource(DrawableIds.digitBackground);

                switch (timeD) {

                    case '0':
                        timeImageView.setImageResource(DrawableIds.digit0);
                        break;

                    case '1':
                        timeImageView.setImageResource(DrawableIds.digit1);
                        break;

                    case '2':
                        timeImageView.setImageResource(DrawableIds.digit2);
                        break;

                    case '3':
                        timeImageView.setImageResource(DrawableIds.digit3);
                        break;

                    case '4':
                        timeImageView.setImageResource(DrawableIds.digit4);
                        break;

                    case '5':
                        timeImageView.setImageResource(DrawableIds.digit5);
                        break;

                    case '6':
                        timeImageView.setImageResource(DrawableIds.digit6);
                        break;

                    case '7':
                        timeImageView.setImageResource(DrawableIds.digit7);
                        break;

                    case '8':
                        timeImageView.setImageResource(DrawableIds.digit8);
                        break;

                    case '9':
                        timeImageView.setImageResource(DrawableIds.digit9);
                        break;

                    case ':':
                        timeImageView.setImageResource(DrawableIds.digitColon);
                        break;
                }
                timeImageView.setLayoutParams(params);
                addView(timeImageView);
            }
        else
            for (int i = 0; i < newTimeString.length(); i++) {
                char timeD = newTimeString.charAt(i);
                ImageView timeImageView = new ImageView(getContext());
                // Wrap content lets the final images keep their own size.
                android.view.ViewGroup.LayoutParams params = new
                        android.view.ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (timeD != ':')
                    timeImageView.setBackgroundResource(DrawableIds.digitBackground);

                switch (timeD) {
                    case '0':
                        timeImageView.setImageResource(DrawableIds.finalDigit0);
                        break;

                    case '1':
                        timeImageView.setImageResource(DrawableIds.finalDigit1);
                        break;

                    case '2':
                        timeImageView.setImageResource(DrawableIds.finalDigit2);
                        break;

                    case '3':
                        timeImageView.setImageResource(DrawableIds.finalDigit3);
                        break;

                    case '4':
                        timeImageView.setImageResource(DrawableIds.finalDigit4);
                        break;

                    case '5':
                        timeImageView.setImageResource(DrawableIds.finalDigit5);
                        break;

                    case '6':
                        timeImageView.setImageResource(DrawableIds.finalDigit6);
                        break;

                    case '7':
                        timeImageView.setImageResource(DrawableIds.finalDigit7);
                        break;

                    case '8':
                        timeImageView.setImageResource(DrawableIds.finalDigit8);
                        break;

                    case '9':
                        timeImageView.setImageResource(DrawableIds.finalDigit9);
                        break;

                    case ':':
                        timeImageView.setImageResource(DrawableIds.digitColon);
                        break;
                }
                timeImageView.setLayoutParams(params);
                addView(timeImageView);


            }

        // Ticking every 500 ms means each change of whole seconds shows at most about half a
        // second late.
        if (running && time > 0L)
            handler.postDelayed(tickRunnable, 500L);
        // Reaching exactly 0 stops the countdown, and the ticker is not rescheduled then.
        if (time == 0L) {
            running = false;
            if (listener != null) {
                TimerListener timerListener = listener;
            }
        }

    }


}
