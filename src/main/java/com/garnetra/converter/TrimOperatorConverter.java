/*
 * Registered as "stock_trim_operator"; it shows the value with the operator strings removed by
 * CompanyNameResolver.stripOperatorName.
 */
package com.garnetra.converter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnora.convert.BaseConverter;

final class TrimOperatorConverter extends BaseConverter {
    final Context context;

    TrimOperatorConverter(Context context) {
        this.context = context;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final void bindString(String value, View view) {
        // A null value throws here, since the stripping calls replaceAll on it.
        value = CompanyNameResolver.stripOperatorName(value, context);
        ((TextView) view).setText(value);
    }
}
