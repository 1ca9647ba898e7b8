/*
 * Shows a money flow analysis for the stock whose code arrives as the "stockCode" intent extra,
 * drawn as bar charts in a list. setupViews reads the unit strings, then either shows a warning
 * view or starts a TextLoader that passes the page to MoneyAnalysisParser along with a
 * ChartAdapter. The static helpers add up amounts from table rows and turn the totals into colored
 * bar data. They reach the fragment's private parseAmount and resources through the fragment
 * argument.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.fragement.SectionFragment;
import com.alnora.image.TextLoader;
import com.alnora.chart.ChartItem;
import com.alnora.chart.ChartAdapter;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.select.Elements;

public class StockMoneyAnalysisFragment extends SectionFragment {

    /**
     * Unit suffixes read from resources in setupViews. parseAmount depends on them, so it has to
     * run after setupViews.
     */
    private String millionUnit;
    private String billionUnit;

    // positive values are drawn red, negative ones green with their absolute value
    static BarData buildChartData(StockMoneyAnalysisFragment fragment, float[] values,
            String[] labels, String label) {
        // Each value becomes one entry at x index i, paired by position with labels[i].
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        int red = fragment.getResources().getColor(R.color.color_red);
        int green = fragment.getResources().getColor(R.color.color_green);
        // There is one color per value, so values and colors keep the same length and order.
        int[] colors = new int[values.length];
        for (int i = 0; i < colors.length; i++) {
            float value = values[i];
            // Zero counts as non-negative and is drawn red.
            if (value >= 0.0F) {
                colors[i] = red;
            } else {
                // Example: values {3, -2} give a red bar of height 3 and a green bar of height 2,
                // so the sign shows only as color.
                value = -value;
                colors[i] = green;
            }
            entries.add(new BarEntry(value, i));
        }
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.c();
        dataSet.setColors(colors);
        dataSet.e();
        return new BarData(labels, dataSet);
    }

    // a complete row has 13 cells; the amounts sit in cells 3, 5, 7, 9 and 11
    static void addAmounts(StockMoneyAnalysisFragment fragment, float[] totals, Elements cells) {
        // Rows with any other cell count leave totals unchanged. totals must hold at least five
        // entries, and sums build up across calls.
        if (cells.size() == 13) {
            totals[0] += fragment.parseAmount(cells.get(3).text());
            totals[1] += fragment.parseAmount(cells.get(5).text());
            totals[2] += fragment.parseAmount(cells.get(7).text());
            totals[3] += fragment.parseAmount(cells.get(9).text());
            totals[4] += fragment.parseAmount(cells.get(11).text());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.stock_query_list;
    }

    @Override
    protected final void setupViews(View parentView) {
        // These strings must be set before parseAmount runs, since it checks the text against
        // them.
        millionUnit = getString(R.string.stock_unit_million);
        billionUnit = getString(R.string.stock_unit_billion);

        AwtFragmentActivity context = (AwtFragmentActivity) getActivity();
        StockApplication app = (StockApplication) context.getApplication();
        // When this check is true, only the warning view is shown and no request is made.
        if (app.getUserDao().isBelowPass()) {
            AwtFragmentActivity.showEmptyView(parentView,
                    R.string.money_analysis_warning,
                    R.string.money_analysis_warning_content);
        } else {
            final ListView listView = (ListView) parentView.findViewById(R.id.list_view);

            List<ChartItem> moneyAnalysis = new ArrayList<ChartItem>();
            // The adapter starts empty and is handed to the parser, which is the path by which
            // chart items reach the list.
            ChartAdapter adapter = new ChartAdapter(context, moneyAnalysis);
            listView.setAdapter(adapter);
            // The stock code from the intent replaces the #CODE# placeholder to form the page
            // address.
            String url = "http://data.eastmoney.com/zjlx/#CODE#.html".replaceAll("#CODE#", getActivity().getIntent().getStringExtra("stockCode"));
            // null is passed as the list adapter, because results go through the ChartAdapter
            // given to the parser.
            new TextLoader((AwtFragmentActivity) getActivity(), url, new MoneyAnalysisParser(this, adapter, context), null, "GBK").load(parentView);
        }
    }

    /**
     * The result is expressed in the million unit. Text with neither unit, null text and blank
     * text all give 0.
     */
    private float parseAmount(String amountText) {
        float amount = 0.0f;
        try {
            if (amountText != null && amountText.trim().length() != 0) {
                // The million check comes first, so text containing both units takes this branch.
                if (amountText.contains(millionUnit)) {
                    amount = Float.parseFloat(amountText.trim().replaceAll(millionUnit, ""));
                } else if (amountText.contains(billionUnit)) {
                    // Example: "1.5" followed by the billion unit gives 1.5 × 10000 = 15000 in
                    // million units.
                    amount = Float.parseFloat(amountText.trim().replaceAll(billionUnit, "")) * 10000.0f;
                }
            }
        } catch (Throwable e) {
            // unparsable amounts count as zero
        }
        return amount;
    }
}
