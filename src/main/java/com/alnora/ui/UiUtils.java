/*
 * Groups UI helpers for screen width, the soft keyboard, a tab strip tied to a ViewPager,
 * pull-to-refresh on a list, margins, WebView settings and centering a selected child in a
 * horizontal scroller. buildTabs creates TextView tabs whose TabClickListener maps a tab's child
 * index to the pager page, and setupPullToRefresh attaches ListScrollListener to the list.
 */
package com.alnora.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.DrawableIds;
import com.alnora.StyleIds;

import java.util.List;

public class UiUtils {

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 强制隐藏输入法键盘
	 */
	public static void hideKeyboard(Context context, EditText mSearch) {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
	}
	
	public static void buildTabs(Context context,LinearLayout layout,ViewPager viewpager,int defaultIndex,List<String> tabTitles,int tabWidth){
		//1.先移除所有
		layout.removeAllViews();	
		
		//2.再添加
		int size = tabTitles.size();
		// Tabs are rebuilt from scratch, each TextView getting its index both as id and as child
		// position, which TabClickListener turns into the pager page.
		for(int i=0;i<size;i++){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding here are raw pixels, not density-independent units.
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView addView = new TextView(context);// 新加进去的view
			addView.setTextAppearance(context, StyleIds.tabTitleText);
			addView.setBackgroundResource(DrawableIds.tabTitleBg);
			addView.setGravity(Gravity.CENTER);// 文字居中
			addView.setPadding(5, 5, 5, 5);
			addView.setId(i);
			addView.setText(tabTitles.get(i));
			addView.setTextColor(context.getResources().getColorStateList(
						DrawableIds.tabTitleColor));// 颜色选择
			//选择当前的组件
			if (defaultIndex==i) {
				// A defaultIndex outside 0 to size-1 leaves every tab unselected.
				addView.setSelected(true);
			}
			// Every tab gets its own listener, all sharing the same layout and pager.
			addView.setOnClickListener(new TabClickListener(layout, viewpager));
			layout.addView(addView, i, params);
		}
	}
	
	/**
	 * 通过向下拉列表刷新
	 */
	public static void setupPullToRefresh(
			SwipeRefreshLayout refreshLayout,final ListView listview){
		 // Set the color scheme of the SwipeRefreshLayout by providing several color resource ids
        refreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // refreshing is only enabled while the list is scrolled to its top
        listview.setOnScrollListener(new ListScrollListener(listview, refreshLayout));
	}
	

	public static void setRightMargin(View target, int rightMargin) {
		// Left, top and bottom margins are reset to 0; a view whose params are null or not margin
		// params is left untouched.
		if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) target.getLayoutParams()).setMargins(0, 0,
					rightMargin, 0);
			// requestLayout makes the changed margin take effect, since editing the params object
			// in place does not trigger a layout.
			target.requestLayout();
		}
	}
	
	public static void configureWebView(WebView webview){
    	WebSettings settings = webview.getSettings();
    	//don't allow JS on remote webapp
    	settings.setJavaScriptEnabled(false);
    	settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    	settings.setSupportZoom(false);
    	settings.setBuiltInZoomControls(false);
    	// A transparent background lets the parent show through empty page areas.
    	webview.setBackgroundColor(Color.TRANSPARENT);
	}
	
	public static void scrollToSelected(LinearLayout container, int selectedIndex,int containerWidth,HorizontalScrollView scroller) {
		//1.居中
		for (int i = 0; i < container.getChildCount(); i++) {
			View childView = container.getChildAt(selectedIndex);
			int toCenter = childView.getMeasuredWidth();
			// Scroll x is the child's left plus half its width minus half the container width,
			// centering it; e.g. left 300, width 100, container 400 gives 300 + 50 - 200 = 150.
			// Measured width and left are used, so the child must already be laid out.
			scroller.smoothScrollTo(childView.getLeft()+toCenter/2-containerWidth/2, 0);
		}
		//2.选中
		for (int i =0; i < container.getChildCount(); i++) {
			View childView = container.getChildAt(i);
			assert childView != null;
			// Only the child at selectedIndex is marked selected; every other child is cleared.
			childView.setSelected((i == selectedIndex));
		}
	}

}
