/*
 * Holds the operator-name stripping and registers custom converters under the names that bindings
 * use, such as "stock_double" and "stock_percentage". registerConverters must run before any
 * ListBinder looks up these names.
 */
package com.garnetra.converter;

import android.content.Context;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

public final class CompanyNameResolver {
    public static String stripOperatorName(String company, Context context) {
        // Each resource string is used as a regex pattern and every match is removed, in this
        // order; a null company throws NullPointerException.
        company = company.replaceAll(context.getString(R.string.stock_operator), "");
        company = company.replaceAll(context.getString(R.string.operator_company_1), "");
        company = company.replaceAll(context.getString(R.string.operator_company_2), "");
        company = company.replaceAll(context.getString(R.string.operator_company_3), "");

        return company;
    }

    /**
     * A ConverterBinding whose type names one of these keys, as in FragmentTabStockComments, is
     * handled by the matching converter below.
     */
    public static void registerConverters(Context context) {
        ConverterBinding.register("stock_trim_operator", new TrimOperatorConverter(context));
        ConverterBinding.register("stock_percentage", new PercentageColorConverter(context));
        ConverterBinding.register("stock_text", new TextColorConverter(context));
        ConverterBinding.register("stock_simple_date", new SimpleDateConverter());
        ConverterBinding.register("stock_double", new DoubleColorConverter(context));
    }

}
