/*
 * Click callback for list items that passes the position, the item's data and the clicked view.
 */
package com.talvavia.werewolfkill.common.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T data, View view);
}
