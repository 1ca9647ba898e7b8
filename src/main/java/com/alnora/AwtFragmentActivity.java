/*
 * Base activity that toggles a shared empty view and loading container, builds tab list items, and
 * routes back presses through finishActivity. Network checks go through the application's
 * NetworkChecker, so the application must be an AwtApplication. exitOnDoubleBack sets exitPending,
 * and ExitHintResetTask, posted on the handler two seconds later, clears it. StatService is told
 * of each pause and resume.
 */
package com.alnora;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.garnetra.R;

public class AwtFragmentActivity extends FragmentActivity {

    /**
     * Used only to post the delayed exit-hint reset.
     */
    private final Handler handler = new Handler();

    /**
     * Package-private so ExitHintResetTask can clear it; true from a first exit request until the
     * reset runs.
     */
    boolean exitPending = false;

    public static void hideEmptyView(View v) {
        LinearLayout empty = (LinearLayout) v.findViewById(ViewIds.emptyView);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * title and desc are string resource ids; nothing happens if the tree has no emptyView.
     */
    public static void showEmptyView(View v, int title, int desc) {
        LinearLayout empty = (LinearLayout) v.findViewById(ViewIds.emptyView);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(ViewIds.emptyTitle)).setText(title);
            ((TextView) v.findViewById(ViewIds.emptyMessage)).setText(desc);
        }
    }

    /**
     * Inflated without a parent view; label and icon are set, and padding only when getIconPadding
     * returns a positive value.
     */
    protected final View buildListItem(String text, Drawable icon) {
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(LayoutIds.tabIndicator, null);
        assert view != null;
        ((TextView) view.findViewById(ViewIds.tabLabel)).setText(text);
        final ImageView imageIcon = (ImageView) view.findViewById(ViewIds.tabIcon);
        imageIcon.setImageDrawable(icon);
        // Padding is in pixels on all four sides: an override returning 8 gives 8 on each side,
        // while the default -1 keeps the layout's own padding.
        final int padding = getIconPadding();
        if (padding > 0) {
            imageIcon.setPadding(padding, padding, padding, padding);
        }
        return view;
    }

    public final boolean isNetworkConnected() {
        // Updates views under the activity's content root as a side effect of the check.
        return updateNetworkState(findViewById(android.R.id.content));
    }

    public final void showNoData() {
        showEmptyView(findViewById(android.R.id.content), R.string.no_data_title, R.string.no_data_hint);
    }

    // Shows the content area when connected, otherwise the empty view with a network message.
    public final boolean updateNetworkState(View v) {
        LinearLayout empty = (LinearLayout) v.findViewById(ViewIds.emptyView);
        RelativeLayout loadingContainer = (RelativeLayout) v.findViewById(ViewIds.loadingContainer);
        boolean isNetConnected;
        // Casting getApplication throws ClassCastException if the application is not an
        // AwtApplication.
        if (((AwtApplication) getApplication()).getNetworkChecker().isConnected()) {
            if (empty != null) {
                empty.setVisibility(View.GONE);
            }
            if (loadingContainer != null) {
                // When connected, the view with id loadingContainer is shown and the empty view
                // hidden; when not connected, it is the other way round.
                loadingContainer.setVisibility(View.VISIBLE);
            }
            isNetConnected = true;
        } else {
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
            }
            if (empty != null) {
                empty.setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(ViewIds.emptyTitle)).setText(getString(StringIds.noInternetTitle));
                ((TextView) v.findViewById(ViewIds.emptyMessage)).setText(getString(StringIds.noInternetMessage));
            }
            isNetConnected = false;
        }
        return isNetConnected;
    }

    public void btnBack(View view) {
        finishActivity();
    }

    public final void hideEmptyState() {
        LinearLayout emptyView = (LinearLayout) findViewById(ViewIds.emptyView);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected int getIconPadding() {
        return -1;
    }

    public void finishActivity() {
        finish();
    }

    // First call shows a hint; a second call within two seconds finishes the activity.
    public final void exitOnDoubleBack() {
        if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Toast.makeText(AwtFragmentActivity.this, getString(StringIds.exitHint), Toast.LENGTH_SHORT).show();
            // After 2000 ms the task clears exitPending: requests at 0 s and 1.5 s finish the
            // activity, while requests at 0 s and 2.5 s each show the hint.
            handler.postDelayed(new ExitHintResetTask(this), 2000L);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key and btnBack both call finishActivity and the key event is consumed, so
        // overriding finishActivity changes both.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
