// Stand-in for MPAndroidChart BarData: x labels and one bar data set.
package com.github.mikephil.charting.a;

public class a_2 {
	private final String[] xVals;
	private final b dataSet;

	public a_2(String[] xVals, b dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public String[] getXVals() {
		return xVals;
	}

	public b getDataSet() {
		return dataSet;
	}
}
