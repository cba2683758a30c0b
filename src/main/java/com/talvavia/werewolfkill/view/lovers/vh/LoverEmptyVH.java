/*
 * A view holder that binds nothing and only wraps the given item view for the empty lovers entry.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.view.lovers.vm.EmptyVM;

public class LoverEmptyVH extends LoversUIVH<EmptyVM> {

    public LoverEmptyVH(@NonNull View itemView) {
        super(itemView);
    }
}
