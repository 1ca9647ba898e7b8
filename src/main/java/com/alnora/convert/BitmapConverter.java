/*
 * Sets a Bitmap held directly in the JSON record onto an ImageView. Any other value, including a
 * missing key, throws.
 */
package com.alnora.convert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class BitmapConverter extends BaseConverter {

	@Override
	public final int getType() {
		return 4;
	}

	@Override
	public final void bindObject(Object object, View view) {

		if (object instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) object;
			ImageView iv = (ImageView) view;
			iv.setImageBitmap(bitmap);
			return;
		}

		throw new IllegalArgumentException("Can't convert the type:" + object);

	}

}
