/*
 * Invite-code screen. Submit goes to InviteCodeClickListener and cancel to
 * SkipInviteClickListener. sendRecommend requests "/recommend/<deviceId>/<inviteCode>" with the
 * common params and passes the attempt count to InviteResponseHandler. openMainActivity starts
 * MainActivity and finishes this screen, so back does not return to it.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.alnora.AwtFragmentActivity;
import com.alnora.imageloader.ImageLoader;
import com.alnora.imageloader.UrlUtils;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.StockApplication;

import java.util.List;

public class RegisterActivity extends AwtFragmentActivity {
    Button submitButton;
    Button cancelButton;

    /**
     * Package-visible with the buttons so the listeners and response handler given this activity
     * can reach them.
     */
    ImageView loadingView;

    // Sends the recommend request; gives up once the attempt count passes five.
    static void sendRecommend(RegisterActivity activity, String deviceId, String inviteCode, int attempt) {
        // Attempts up to and including 5 send; attempt 6 returns silently, with no request and no
        // callback.
        if (attempt <= 5) {
            List params = UrlUtils.buildCommonParams((StockApplication) activity.getApplication());
            ImageLoader.getInstance().requestApi("/recommend/" + deviceId + "/" + inviteCode, params, null,
                    new InviteResponseHandler(activity, deviceId, inviteCode, attempt));
        }
    }

    static void openMainActivity(RegisterActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        submitButton = (Button) findViewById(R.id.button_submit);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        loadingView = (ImageView) findViewById(R.id.loading);

        submitButton.setOnClickListener(new InviteCodeClickListener(this));
        cancelButton.setOnClickListener(new SkipInviteClickListener(this));
    }
}
