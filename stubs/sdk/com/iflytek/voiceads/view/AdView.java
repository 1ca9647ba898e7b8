// Stand-in for the iFLYTEK ad SDK: base of its ad views (context, layout box, ad parameters).
package com.iflytek.voiceads.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.config.ParamStore;

public abstract class AdView {
	protected Context a_3;
	protected RelativeLayout b_3;
	protected ParamStore f;

	/** adUnitId and listener are taken as the original takes five arguments; the stand-in does not use them. */
	protected AdView(Context context, RelativeLayout layout, ParamStore params, String adUnitId, IFLYAdListener listener) {
		this.a_3 = context;
		this.b_3 = layout;
		this.f = params;
	}

	/** Whether this view serves ads of the given size. */
	public abstract boolean b(IFLYAdSize size);

	public abstract void e();

	public abstract void t();

	public abstract void p();

	/** Sets the box to width x height pixels. */
	void b(int width, int height) {
		b_3.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	/** Unidentified step of the original; nothing to do without an ad network. */
	void q() {
	}

	/** Unidentified step of the original; nothing to do without an ad network. */
	void s() {
	}
}
