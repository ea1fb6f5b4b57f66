/*
 * Generic callback for an item click, with its position, data and tapped view.
 */
package com.sy.syfoo.ui.adapter;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(int position, T data, View child);
}
