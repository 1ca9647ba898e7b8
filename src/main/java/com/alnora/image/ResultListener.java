/*
 * Receives loaded text together with the list adapter it belongs to.
 */
package com.alnora.image;

import com.alnora.adapter.ListItemAdapter;

public interface ResultListener {
    void onLoaded(String content, ListItemAdapter adapter);
}
