/*
 * Base holder for message rows whose whole item is one view, keeping it typed as V so subclasses
 * use it without casting.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.view.View;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;

public abstract class BaseMsgVH<VM extends AbsMsgVM, V extends View> extends BaseRecyclerAdapter.BaseViewHolder<VM> {

    protected V view;

    public BaseMsgVH(V view) {
        super(view);

        this.view = view;
    }

}
