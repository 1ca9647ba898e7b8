package com.alnora.fragement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.adapter.SectionInfo;

/**
 * Base fragment for one pager section; title and index arrive through the arguments bundle set in
 * create.
 */
public abstract class SectionFragment extends Fragment {
    /**
     * index of the section
     */
    protected int index;
    protected String title;
    /**
     * application context
     */
    protected Context context;

    /**
     * Returns a new instance of the fragment class of the given section.
     */
    public static SectionFragment create(SectionInfo section) {
        Bundle arguments = new Bundle();
        arguments.putString("title", section.getTitle());
        arguments.putInt("index", section.getIndex());
        // Instantiated by class name, so each fragment class needs a public no-argument
        // constructor.
        return (SectionFragment) Fragment.instantiate(section.getContext(), section.getFragmentClass().getName(), arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the title is empty and the index 0.
        this.title = arguments != null ? arguments.getString("title") : "";
        this.index = arguments != null ? arguments.getInt("index", 0) : 0;
        // Fields are read before super.onCreate so they are already set when the superclass runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout id for populating the view
     * @return the layout id
     */
    protected abstract int getLayoutId();

    /**
     * Set up views
     * @param view the fragment root view
     */
    protected abstract void setupViews(View view);

    /**
     * Inflates the layout and sets up its views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept instead of the activity, so the fragment holds no
        // reference to the activity.
        this.context = getActivity().getApplication().getApplicationContext();
        int layoutId = getLayoutId();
        View rootView = inflater.inflate(layoutId, container, false);
        setupViews(rootView);
        return rootView;
    }
}
