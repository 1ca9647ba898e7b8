/*
 * Hands a field's URL to ImageLoader for an ImageView, with no placeholder. Blank values are
 * passed on as they are.
 */
package com.alnora.convert;

import android.view.View;
import android.widget.ImageView;

import com.alnora.imageloader.ImageLoader;

final class UrlImageConverter extends BaseConverter {

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final void bindString(String value, View view) {
		
		ImageView imageView = (ImageView) view;

		ImageLoader.getInstance().showBitmap(value, imageView, null);

	}

}
