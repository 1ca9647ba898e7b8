// Stand-in for MPAndroidChart PieData: slice labels and one pie data set.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class p {
	private final ArrayList<String> xVals;
	private final q dataSet;

	public p(ArrayList<String> xVals, q dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public q getDataSet() {
		return dataSet;
	}
}
