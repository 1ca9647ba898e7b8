/*
 * Binds each row of the followed-operator list. It attaches new up and delete click listeners that
 * remember the row position, then shows both buttons while the fragment's editing flag is set and
 * hides them otherwise. Those listeners read the listView field to fetch the row's item when
 * tapped.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.adapter.ItemViewProvider;
import com.alnora.binding.ItemBinder;
import com.garnetra.R;

import org.json.JSONObject;

final class OperatorBindListener
implements ItemBinder {
    final StockMyOperatorFragment fragment;
    final ListView listView;
    
    OperatorBindListener(final StockMyOperatorFragment fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
    
    @Override
    public final void bindItem(final JSONObject item, final int position, final ItemViewProvider provider) {
        final View upButton = provider.findView(R.id.up_button);
        // A new listener is set on every bind, so a reused row view does not keep the position of
        // an earlier row.
        upButton.setOnClickListener(new UpButtonClickListener(this, position));
        final ImageView deleteButton = (ImageView)provider.findView(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this, position));
        if (this.fragment.editing) {
            upButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            return;
        }
        upButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }
}
