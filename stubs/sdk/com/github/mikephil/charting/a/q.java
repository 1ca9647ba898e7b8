// Stand-in for MPAndroidChart PieDataSet: slice entries and their colours (the label is not shown).
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class q {
	private final ArrayList<l> entries;
	private ArrayList<Integer> colors = new ArrayList<Integer>();

	public q(ArrayList<l> entries, String label) {
		this.entries = entries;
		colors.add(0xFF33B5E5);
	}

	/** A setter of the original whose constant argument was removed; the stand-in has nothing to set. */
	public void b() {
	}

	public void a(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	public ArrayList<l> getEntries() {
		return entries;
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
