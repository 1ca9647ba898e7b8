package com.alnora.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnora.fragement.SectionFragment;

import java.util.List;

/**
 * Pager of the sections of a TabFragment, one SectionFragment per section.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

	private final List<SectionInfo> sections;

	public SectionsPagerAdapter(FragmentManager fragmentManager, List<SectionInfo> sections) {
		super(fragmentManager);
		this.sections = sections;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position, so a
		// fragment is created on the first visit.
		return SectionFragment.create(sections.get(position));
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title is read by list position; the section's own index is not consulted.
		return sections.get(position).getTitle();
	}

}
