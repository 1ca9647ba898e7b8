/*
 * Lists the operators the user follows from local storage, ordered by seq, and toggles an edit
 * mode in which an operator can be unfollowed after confirmation. The edit and cancel buttons call
 * enterEditMode and exitEditMode through their click listeners. Both methods flip the shared
 * editing flag, swap which button is visible and reload the list so the rows are bound again. Item
 * clicks and row binding are handled by listeners that receive this fragment.
 */
package com.garnetra.fragment;

import android.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.paging.ListLoader;
import com.alnora.store.Order;
import com.alnora.view.dialog.ConfirmDialog;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.db.OperatorTable;

import org.json.JSONObject;

/**
 * 我关注的营业厅
 * 
 * 
 */
public class StockMyOperatorFragment extends SectionFragment {
	ListLoader operatorList;
	OperatorTable operatorManager;
	View editButton;
	View cancelButton;
	/**
	 * Starts false, so the list first loads in normal mode.
	 */
	boolean editing = false;

	// 进入编辑状态
	static void enterEditMode(StockMyOperatorFragment fragment) {
		fragment.editing = true;
		fragment.editButton.setVisibility(View.GONE);
		fragment.cancelButton.setVisibility(View.VISIBLE);
		fragment.operatorList.load();
	}

	// 取消关注前弹出确认框
	static void confirmUnfollow(StockMyOperatorFragment fragment, JSONObject operator) {
		FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
		String message = String.format(fragment.getString(R.string.un_follow_confirm),
				operator.optString("name"));
		// The dialog is shown under the tag un_follow_operator, and DeleteOperatorDialogListener
		// receives this fragment and the operator. The message placeholder is filled with the
		// operator's name, or an empty string when name is absent.
		ConfirmDialog.showConfirm("un_follow_operator", fragmentManager,
				fragment.getString(R.string.un_follow_confirm_title), message,
				new DeleteOperatorDialogListener(fragment, operator));
	}

	// 退出编辑状态
	static void exitEditMode(StockMyOperatorFragment fragment) {
		fragment.editing = false;
		fragment.cancelButton.setVisibility(View.GONE);
		fragment.editButton.setVisibility(View.VISIBLE);
		fragment.operatorList.load();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_my_operator;
	}

	@Override
	protected final void setupViews(View rootView) {
		AwtFragmentActivity activity = (AwtFragmentActivity) getActivity();
		StockApplication application = (StockApplication) activity
				.getApplication();

		operatorManager = application.getOperatorDao();

		editButton = rootView.findViewById(R.id.edit_button);
		cancelButton = rootView.findViewById(R.id.cancel_button);

		editButton.setOnClickListener(new OperatorEditClickListener(this));
		// 取消
		cancelButton.setOnClickListener(new OperatorEditDoneClickListener(this));

		ListView listView = (ListView) rootView.findViewById(R.id.list_view);

		listView.setOnItemClickListener(new MyOperatorItemClickListener(this, listView));

		ConverterBinding[] columnBindings = new ConverterBinding[] { new ConverterBinding(
				R.id.stock_operator, "name", "text") };
		ListBinder itemBinder = new ListBinder(R.layout.stock_my_operator_item,
				columnBindings);
		// Rows come from the my_operator entries of the application's storage, and paging is
		// switched off right after the loader is built.
		operatorList = new ListLoader("my_operator", activity,
				application.getStorage(), listView, itemBinder,
				new OperatorBindListener(this, listView));
		operatorList.disablePaging();

		// 按照 seq 顺序排序
		Order[] orderBy = new Order[] { new Order("seq", 1) };
		operatorList.setParams(orderBy);
		// The state callback is set before the first load, so that load's states reach it.
		operatorList.setListener(new OperatorStateCallback(this, activity, rootView));
		operatorList.load();
	}
}
