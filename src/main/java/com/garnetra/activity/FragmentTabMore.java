/*
 * Builds the "more" settings tab. It reads the user's score and code from the application's user
 * store, fills the friends count, code and level labels, and hands this fragment to a click
 * listener for each row. The recommend-friends and level rows get listeners only while the score
 * is below UserInfoStore.passScore. At or above that score the level shows as advanced and those
 * two rows get no listener.
 */
package com.garnetra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.db.UserInfoStore;

public class FragmentTabMore extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_more, container, false);
        assert rootView != null;

        // The store is reached through the host activity's application, so the fragment must be
        // attached to its activity when the view is built.
        UserInfoStore userInfoStore = ((StockApplication) getActivity().getApplication()).getUserDao();

        TextView recommendCount = (TextView) rootView.findViewById(R.id.recommend_count);
        // The score is read once and used for both the count label and the level check; nothing in
        // this method updates the labels if the score changes later.
        int score = userInfoStore.getScore();
        recommendCount.setText(String.format(getString(R.string.settings_friends_count), score));

        TextView yourCode = (TextView) rootView.findViewById(R.id.my_code);
        yourCode.setText(userInfoStore.getCode());

        TextView userLevel = (TextView) rootView.findViewById(R.id.user_level);
        // A score equal to passScore already counts as advanced, so only strictly lower scores
        // take this branch.
        if (score < UserInfoStore.passScore) {
            userLevel.setText(getString(R.string.settings_user_normal));

            rootView.findViewById(R.id.recommend_friends).setOnClickListener(new RecommendFriendsClickListener(this, score));
            rootView.findViewById(R.id.user_level_container).setOnClickListener(new UserLevelClickListener(this));
        } else {
            userLevel.setText(getString(R.string.settings_user_advance));
        }

        // These five rows get their listeners in both branches, whatever the score.
        rootView.findViewById(R.id.upgrade_level).setOnClickListener(new MyCodeClickListener(this, userInfoStore));
        rootView.findViewById(R.id.question).setOnClickListener(new MoreQuestionClickListener(this));
        rootView.findViewById(R.id.about).setOnClickListener(new MoreAboutClickListener(this));
        rootView.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
        rootView.findViewById(R.id.how_to_trade).setOnClickListener(new ReadingBookClickListener(this));

        return rootView;
    }
}
