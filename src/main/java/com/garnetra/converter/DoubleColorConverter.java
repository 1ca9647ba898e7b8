/*
 * Formats the number through the base DoubleConverter, then colors the text red when the value is
 * strictly positive and green otherwise.
 */
package com.garnetra.converter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnora.convert.DoubleConverter;
import com.garnetra.R;

final class DoubleColorConverter extends DoubleConverter {
    final Context context;

    DoubleColorConverter(Context context) {
        this.context = context;
    }

    @Override
    protected final void bindDouble(double value, View view) {
        super.bindDouble(value, view);
        TextView tv = (TextView) view;

        // Zero and negatives both go green: 0.0 is green and 0.01 is red.
        if (value > 0) {
            tv.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_green));
        }
    }
}
