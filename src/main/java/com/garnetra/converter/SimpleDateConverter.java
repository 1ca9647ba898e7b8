/*
 * Shows the text after the first "-": "A-B-C" becomes "B-C", text with no "-" is unchanged, and a
 * null value throws.
 */
package com.garnetra.converter;

import android.view.View;
import android.widget.TextView;

import com.alnora.convert.TextConverter;

final class SimpleDateConverter extends TextConverter {
    @Override
    public final void bindString(String value, View view) {
        if (value.contains("-")) {
            value = value.substring(value.indexOf("-") + 1);
        }

        ((TextView) view).setText(value);
    }
}
