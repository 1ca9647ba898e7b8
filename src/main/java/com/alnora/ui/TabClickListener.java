/*
 * Selects the clicked tab, deselects its siblings and shows the pager page at the same child
 * index, so tab order must match page order.
 */
package com.alnora.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

final class TabClickListener  implements OnClickListener{

    final LinearLayout parent;
    final ViewPager viewpager;
	TabClickListener(LinearLayout layout,ViewPager viewFlow){
		this.parent =layout;
		this.viewpager = viewFlow;
	}
	
	@Override
	public void onClick(View v) {
		//使用view选择，允许动态增加tabs
		for(int i=0;i<parent.getChildCount();i++){
			View child=parent.getChildAt(i);
			if(child!=v){
				child.setSelected(false);
			}else{
				child.setSelected(true);
				viewpager.setCurrentItem(i);
			}
		}
	}

}
