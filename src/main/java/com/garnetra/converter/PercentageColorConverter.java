/*
 * Replaces the base formatting: the color rule matches the double converter, and the text is the
 * value with two decimals plus "%".
 */
package com.garnetra.converter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnora.convert.PercentageConverter;
import com.garnetra.R;

final class PercentageColorConverter extends PercentageConverter {
    final Context context;

    PercentageColorConverter(Context context) {
        this.context = context;
    }

    @Override
    protected final void bindDouble(double value, View view) {
        TextView tv = (TextView) view;

        if (value > 0) {
            tv.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_green));
        }

        // 1.234 gives "1.23%" and -0.5 gives "-0.50%"; String.format uses the default locale, so
        // the decimal separator follows it.
        tv.setText(String.format("%.2f", value) + "%");
    }
}
