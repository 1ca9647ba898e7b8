/*
 * Lets the base converter set the text, then colors it green when it contains "-" anywhere and red
 * otherwise: "-1.2" is green, "3.4" and "" are red.
 */
package com.garnetra.converter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnora.convert.TextConverter;
import com.garnetra.R;

final class TextColorConverter extends TextConverter {
    final Context context;

    TextColorConverter(Context context) {
        this.context = context;
    }

    @Override
    public final void bindString(String value, View view) {
        super.bindString(value, view);

        TextView tv = (TextView) view;

        if (value.contains("-")) {
            tv.setTextColor(context.getResources().getColor(R.color.color_green));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_red));
        }
    }
}
