/*
 * Bare RecyclerView holder whose only constructor passes a null item view.
 */
package com.talvavia.werewolfkill.common.media.view;

import androidx.recyclerview.widget.RecyclerView;

public class MediaVH extends RecyclerView.ViewHolder {
    protected MediaVH() {
        super(null);
    }
}
