// Stand-in for MPAndroidChart PieDataSet: slice entries and their colours (the label is not shown).
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet {
	private final ArrayList<Entry> entries;
	private ArrayList<Integer> colors = new ArrayList<Integer>();

	/**
	 * The label is dropped; MPAndroidChart stores it.
	 */
	public PieDataSet(ArrayList<Entry> entries, String label) {
		this.entries = entries;
		colors.add(0xFF33B5E5);
	}

	/** A setter of the original whose constant argument was removed; the stand-in has nothing to set. */
	public void b() {
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	public ArrayList<Entry> getEntries() {
		return entries;
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
