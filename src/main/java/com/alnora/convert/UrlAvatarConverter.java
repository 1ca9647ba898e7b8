/*
 * Loads an avatar URL into an ImageView through ImageLoader, with a default avatar as the
 * placeholder. A blank value leaves the view as it was.
 */
package com.alnora.convert;

import android.view.View;
import android.widget.ImageView;

import com.alnora.DrawableIds;
import com.alnora.imageloader.ImageLoader;
import com.alnora.ui.BitmapUtils;

final class UrlAvatarConverter extends BaseConverter {

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final void bindString(String value, View view) {
		if (value == null || value.trim().length() <= 0) {
			return;
		}
		// The default avatar is decoded once, with the first view's context, and then shared
		// through ConverterBinding by every later bind.
		if (ConverterBinding.defaultImage == null) {
			ConverterBinding.defaultImage = BitmapUtils.decodeResource(view
					.getContext(), DrawableIds.defaultAvatar);
		}

		ImageView imageView = (ImageView) view;
		
		ImageLoader.getInstance().showBitmap(value, imageView, ConverterBinding.defaultImage);
	}

}
