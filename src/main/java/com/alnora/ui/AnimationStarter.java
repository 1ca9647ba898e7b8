/*
 * Runnable that starts a given AnimationDrawable when run, skipping a null drawable so a posted
 * instance does nothing harmful.
 */
package com.alnora.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable {
	final AnimationDrawable anim;
	AnimationStarter(AnimationDrawable anim){
		this.anim = anim;
	}
	@Override
	public final void run() {
		if (anim != null) {
			anim.start();
		}
	}
}
