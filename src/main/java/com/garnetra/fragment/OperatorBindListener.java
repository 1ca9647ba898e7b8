package com.garnetra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.adapter.ItemViewProvider;
import com.alnora.binding.ItemBinder;
import com.garnetra.R;

import org.json.JSONObject;

/**
 * Binds the move-up and delete buttons of each row and shows them only in edit mode.
 */
final class OperatorBindListener
implements ItemBinder {
    final StockMyOperatorFragment fragment;
    final ListView listView;
    
    OperatorBindListener(final StockMyOperatorFragment fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
    
    @Override
    public final void bindItem(final JSONObject jsonObject, final int n, final ItemViewProvider itemViewProvider) {
        final View upButton = itemViewProvider.findView(R.id.up_button);
        // Fresh listeners are set on each bind because row views are reused for other positions.
        upButton.setOnClickListener(new UpButtonClickListener(this, n));
        final ImageView imageView = (ImageView)itemViewProvider.findView(R.id.delete_button);
        imageView.setOnClickListener(new DeleteButtonClickListener(this, n));
        if (this.fragment.editing) {
            upButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        upButton.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }
}
