// Stand-in for MPAndroidChart BarEntry: a bar's value at an x index.
package com.github.mikephil.charting.a;

public class c extends l {
	public c(float val, int xIndex) {
		super(val, xIndex);
	}
}
