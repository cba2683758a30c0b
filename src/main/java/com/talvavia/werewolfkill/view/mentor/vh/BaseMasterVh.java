package com.talvavia.werewolfkill.view.mentor.vh;

import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.vm.BaseMasterVM;

/**
 * Base holder for mentor list rows. It keeps the activity so rows can send requests and show
 * loading against it.
 */
public abstract class BaseMasterVh<T extends BaseMasterVM, VB extends ViewBinding> extends BaseViewHolder2<T, VB> {
    protected MasterActivity activity;

    public BaseMasterVh(MasterActivity activity, VB binding) {
        super(binding);
        this.activity = activity;
    }

    /**
     * The bound row's view model, set by bindData.
     */
    protected T viewModel;

    /**
     * Called for every bound row; overrides call super first and then read viewModel.
     */
    public void bindData(T vm) {
        viewModel = vm;
    }

    @Override
    public void setItem(T item) {
        super.setItem(item);
        bindData(item);
    }
}
