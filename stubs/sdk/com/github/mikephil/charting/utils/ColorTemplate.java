// Stand-in for MPAndroidChart ColorTemplate: five colour tables and the holo blue colour.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
	public static final int[] COLORFUL_COLORS = { 0xFFC12552, 0xFFFF6600, 0xFFF5C700, 0xFF6A961F, 0xFFB36435 };
	public static final int[] JOYFUL_COLORS = { 0xFFD9508A, 0xFFFE9507, 0xFFFEF778, 0xFF6AA786, 0xFF35C2D1 };
	public static final int[] PASTEL_COLORS = { 0xFF405980, 0xFF95A57C, 0xFFD9B8A2, 0xFFBF8686, 0xFFB33050 };
	public static final int[] VORDIPLOM_COLORS = { 0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D };
	public static final int[] LIBERTY_COLORS = { 0xFFCFF8F6, 0xFF94D4D4, 0xFF88B4BB, 0xFF76AEAF, 0xFF2A6D82 };

	public static int getHoloBlue() {
		return 0xFF33B5E5;
	}
}
