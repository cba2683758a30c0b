/*
 * Generic base for media pager holders; it pairs a BaseMediaVM subtype with its ViewBinding and
 * leaves the binding work to BaseViewHolder2 and subclasses.
 */
package com.talvavia.werewolfkill.common.media.view.vh;

import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.common.media.view.vm.BaseMediaVM;

public abstract class BaseMediaVH<T extends BaseMediaVM, VB extends ViewBinding> extends BaseViewHolder2<T, VB> {
    public BaseMediaVH(VB binding) {
        super(binding);
    }
}
