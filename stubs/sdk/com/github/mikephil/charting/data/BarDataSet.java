// Stand-in for MPAndroidChart BarDataSet: bar entries, their label and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet {
	private final ArrayList<BarEntry> entries;
	private final String label;
	private int[] colors = { 0xFF33B5E5 };

	public BarDataSet(ArrayList<BarEntry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** A setter of the original whose constant argument was removed; the stand-in has nothing to set. */
	public void c() {
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	/** A setter of the original whose constant argument was removed; the stand-in has nothing to set. */
	public void e() {
	}

	public ArrayList<BarEntry> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public int getColor(int index) {
		return colors[index % colors.length];
	}
}
