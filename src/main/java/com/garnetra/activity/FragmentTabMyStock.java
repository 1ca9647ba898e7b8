/*
 * Shows the user's saved stocks from the "my_stock" record store, with a search bar for adding
 * stocks and an edit mode. The screen has three states. Normal runs the application timer sync and
 * shows price columns. Search shows the mark view and store list and hides the main tabs. Edit
 * stops sync, hides price columns and shows clear and cancel buttons. The editing flag and the
 * timer must agree: enterEditMode sets the flag and stops sync, resetToNormal clears it and
 * restarts sync, and onResume restarts sync only when not editing. handleBack leaves search first,
 * then edit mode, and returns false when neither was open.
 */
package com.garnetra.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.paging.ListLoader;
import com.alnora.store.Order;
import com.alnora.store.RecordStore;
import com.alnora.ui.UiUtils;
import com.alnora.ui.ViewHelper;
import com.alnora.view.dialog.ConfirmDialog;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.db.StockCodeTable;
import com.garnetra.db.StockTable;
import com.garnetra.quote.AdBanner;

import org.json.JSONObject;

public class FragmentTabMyStock extends Fragment {
    /**
     * Kept so handleBack, which is called from outside the view callbacks, can reach the views; it
     * stays null until onCreateView runs.
     */
    private View rootView;

    /**
     * Set from the application's stock DAO in onCreateView; it is package-visible, so listeners
     * given this fragment can read it.
     */
    StockTable stockTable;
    /**
     * Created in onCreateView; resetToNormal and enterEditMode both use it, so neither may run
     * before the view exists.
     */
    ListLoader listLoader;

    /**
     * True from enterEditMode until resetToNormal; onResume reads it to decide whether to restart
     * sync, and handleBack reads it to decide whether back leaves edit mode.
     */
    boolean editing = false;

    /**
     * Undoes enterEditMode: clears the flag, restarts sync, hides the edit controls, shows the add
     * bar and price columns again, and makes the name and code cells clickable.
     */
    final void resetToNormal(View rootView) {
        editing = false;
        startSync();

        ((Button) rootView.findViewById(R.id.clear_button)).setVisibility(View.GONE);
        ((Button) rootView.findViewById(R.id.cancel_button)).setVisibility(View.GONE);
        rootView.findViewById(R.id.add_bar).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.header_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.up_button_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.delete_button_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.stock_change_rate).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.stock_price).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.stock_name).setClickable(true);
        rootView.findViewById(R.id.stock_code).setClickable(true);
        rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);

        // refresh() keeps whatever Order params the loader has now, unlike enterEditMode, which
        // sets "seq" order before load().
        listLoader.refresh();
    }

    // Shows the stock search list and hides the main tabs.
    static void enterSearchMode(FragmentTabMyStock fragment, View rootView) {
        View markView = rootView.findViewById(R.id.mark_view);
        rootView.findViewById(R.id.edit_button).setVisibility(View.GONE);

        Button cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new CloseSearchClickListener(fragment, rootView));

        // The add bar's right margin widens to dp_70 to make room for the cancel button;
        // exitSearchMode sets it back to dp_40.
        UiUtils.setRightMargin(rootView.findViewById(R.id.add_bar), fragment.getResources().getDimensionPixelSize(R.dimen.dp_70));

        ListView storeList = (ListView) rootView.findViewById(R.id.store_list);

        // Casting requires the host activity to be MainActivity; the hideTabs call below is undone
        // by showTabs in exitSearchMode.
        MainActivity main = (MainActivity) fragment.getActivity();

        markView.setVisibility(View.VISIBLE);
        storeList.setVisibility(View.VISIBLE);

        main.hideTabs();
    }

    // Switches the list into edit mode with the clear and cancel buttons.
    static void enterEditMode(FragmentTabMyStock fragment, View rootView, ConverterBinding[] converterBindings) {
        fragment.editing = true;
        // The flag is set and sync stopped together, so a pause and resume during edit mode does
        // not restart the timer.
        fragment.stopSync();

        // The rows are ordered by "seq" here, so the headers' sort icons are cleared; their listeners stay.
        ViewHelper.clearDrawables(rootView, converterBindings);

        FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
        StockApplication appContext = (StockApplication) fragment.getActivity().getApplication();

        rootView.findViewById(R.id.edit_button).setVisibility(View.GONE);
        rootView.findViewById(R.id.header_text).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.up_button_header).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.delete_button_header).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.stock_change_rate).setVisibility(View.GONE);
        rootView.findViewById(R.id.stock_price).setVisibility(View.GONE);
        rootView.findViewById(R.id.stock_name).setClickable(false);
        rootView.findViewById(R.id.stock_code).setClickable(false);

        Button cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new ClosePanelClickListener(fragment, rootView));

        Button clearButton = (Button) rootView.findViewById(R.id.clear_button);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(new ClearStockClickListener(fragment, fragmentManager, appContext, rootView));

        // INVISIBLE rather than GONE keeps the add bar's space in the layout while it is hidden.
        rootView.findViewById(R.id.add_bar).setVisibility(View.INVISIBLE);

        // Resets the order to "seq", dropping any header sort chosen earlier, then reloads the
        // rows in edit layout.
        fragment.listLoader.setParams(new Order[]{new Order("seq", 1)});
        fragment.listLoader.load();
    }

    /**
     * Only asks the user: the dialog is tagged "remove_stock" and shows the stock's name. The
     * removal is left to DeleteStockDialogListener. optString gives "" when "stock_name" is
     * absent, so the message then has an empty name.
     */
    static void confirmRemoveStock(FragmentTabMyStock fragment, JSONObject stock) {
        FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
        StockApplication appContext = (StockApplication) fragment.getActivity().getApplication();
        String message = String.format(fragment.getString(R.string.remove_stock_confirm), stock.optString("stock_name"));
        ConfirmDialog.showConfirm("remove_stock", fragmentManager, fragment.getString(R.string.remove_stock_confirm_title), message,
                new DeleteStockDialogListener(fragment, appContext, stock));
    }

    /**
     * Lets listeners check connectivity through the application's network checker; the fragment
     * must be attached.
     */
    static boolean isNetworkConnected(FragmentTabMyStock fragment) {
        return ((StockApplication) fragment.getActivity().getApplication()).getNetworkChecker().isConnected();
    }

    /**
     * Starts the app-wide timer with a callback bound to this fragment; stopSync stops the same
     * timer, so calls must stay paired across pause, resume and edit mode.
     */
    private void startSync() {
        StockApplication appContext = (StockApplication) getActivity().getApplication();
        appContext.getTimer().start(new StockSyncCallback(this));
    }

    /**
     * Resets the search UI every time, even when search was not open. It returns whether the mark
     * view was visible beforehand, which handleBack uses to tell whether back was spent leaving
     * search.
     */
    final boolean exitSearchMode(View rootView) {
        View markView = rootView.findViewById(R.id.mark_view);
        rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
        UiUtils.setRightMargin(rootView.findViewById(R.id.add_bar), getResources().getDimensionPixelSize(R.dimen.dp_40));
        rootView.findViewById(R.id.cancel_button).setVisibility(View.GONE);

        boolean result = false;
        if (markView.getVisibility() == View.VISIBLE) {
            result = true;
        }

        // hide store list
        ListView storeList = (ListView) rootView.findViewById(R.id.store_list);

        MainActivity main = (MainActivity) getActivity();

        EditText searchText = (EditText) rootView.findViewById(R.id.SearchText);

        markView.setVisibility(View.INVISIBLE);
        storeList.setVisibility(View.INVISIBLE);

        // The keyboard is hidden before the field is cleared and the tabs come back.
        UiUtils.hideKeyboard(main, searchText);

        main.showTabs();

        // setText fires the TextWatcher added in onCreateView, this time with empty text.
        searchText.setText("");

        return result;
    }

    final void stopSync() {
        StockApplication appContext = (StockApplication) getActivity().getApplication();
        appContext.getTimer().stop();
    }

    /**
     * Returns true when back was consumed. With search open, exitSearchMode returns true and we
     * stop there. With search closed and edit mode on, resetToNormal runs and true is returned.
     * With neither, false is returned so the caller handles back.
     */
    public final boolean handleBack() {
        boolean result = true;

        if (!exitSearchMode(rootView)) {
            if (editing) {
                resetToNormal(rootView);
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_my_stock, container, false);
        assert rootView != null;
        // Stored for handleBack; the local rootView is what the listeners created below receive.
        this.rootView = rootView;

        StockApplication appContext = (StockApplication) getActivity().getApplication();
        stockTable = appContext.getStockDao();

        ViewGroup bannerContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
        AdBanner.showBanner(getActivity(), bannerContainer);

        // ---------------add stock
        ListView storeList = (ListView) rootView.findViewById(R.id.store_list);
        MainActivity main = (MainActivity) getActivity();
        StockCodeTable stockCodeDao = appContext.getStockCodeDao();

        ((EditText) rootView.findViewById(R.id.SearchText)).addTextChangedListener(new StockSearchTextWatcher(this, storeList, stockCodeDao, rootView, main));

        // Taps on search results go to AddStockItemClickListener.
        storeList.setOnItemClickListener(new AddStockItemClickListener(this, rootView, storeList, main));

        // These bindings are shared by the list binder, the edit listener (which clears header
        // icons) and the header option listeners, so the same field keys drive the row display and
        // the header controls.
        ConverterBinding[] converterBindings = new ConverterBinding[]{
                new ConverterBinding(R.id.stock_code, "stock_code", "text"),
                new ConverterBinding(R.id.stock_name, "stock_name", "text"),
                new ConverterBinding(R.id.stock_price, "current_price", "double"),
                new ConverterBinding(R.id.stock_change_rate, "change_rate", "percentage"),
        };

        rootView.findViewById(R.id.edit_button).setOnClickListener(new StockEditClickListener(this, rootView, converterBindings));
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);

        // -------------------------read my favorite stock
        FragmentActivity context = getActivity();
        RecordStore recordStore = appContext.getStorage();

        ListBinder listBinder = new ListBinder(R.layout.my_stock_list_item, converterBindings);
        StockItemBinder itemBinder = new StockItemBinder(this, listView);

        // Paging is disabled so all saved stocks load at once, first in "seq" order.
        listLoader = new ListLoader("my_stock", context, recordStore, listView, listBinder, itemBinder);
        listLoader.disablePaging();
        listLoader.setParams(new Order[]{new Order("seq", 1)});
        listLoader.load();

        listView.setOnItemClickListener(new StockItemClickListener(this, listView));

        // Header option listeners get the loader, so header taps act on this same list.
        ViewHelper.setOptionClickListeners(rootView, converterBindings, listLoader);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing stops the refresh; resuming restarts it unless the list is in edit mode, which
        // restarts it on leaving.
        stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!editing) {
            startSync();
        }
    }

}
