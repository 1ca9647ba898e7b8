/*
 * Shows a frame animation as an ImageView's background and starts it by posting an
 * AnimationStarter to the view's message queue instead of starting it directly.
 */
package com.alnora.ui;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.alnora.AnimIds;

public class AnimationHelper {
	/**
	 * 启动加载动画
	 */
	public static void startLoadingAnimation(ImageView iv) {
		iv.setBackgroundResource(AnimIds.loadingAnim);
		AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
		iv.post(new AnimationStarter(anim));
	}
}
