// Stand-in for the iFLYTEK ad SDK: base of its ad views (context, layout box, ad parameters).
package com.iflytek.voiceads.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.config.ParamStore;

public abstract class AdView {
	protected Context context;
	protected RelativeLayout layout;
	protected ParamStore params;

	/** adUnitId and listener are taken as the original takes five arguments; the stand-in does not use them. */
	protected AdView(Context context, RelativeLayout layout, ParamStore params, String adUnitId, IFLYAdListener listener) {
		this.context = context;
		this.layout = layout;
		this.params = params;
	}

	/** Whether this view serves ads of the given size. */
	public abstract boolean supportsSize(IFLYAdSize size);

	public abstract void e();

	public abstract void t();

	public abstract void p();

	/** Sets the box to width x height pixels. */
	void setSize(int width, int height) {
		layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	/** Unidentified step of the original; nothing to do without an ad network. */
	void q() {
	}

	/** Unidentified step of the original; nothing to do without an ad network. */
	void s() {
	}
}
