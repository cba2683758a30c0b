/*
 * Receives the tapped SheetItem and its row index; WKBottomSheetDialog calls it before dismissing.
 */
package com.talvavia.ui.dialog.listener;

import com.talvavia.ui.dialog.module.SheetItem;

public interface OnItemClickListener {
    void onItemClick(SheetItem item, int position);
}
