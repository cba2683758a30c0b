/*
 * Network observer tied to a BaseFragment's disposables, so its subscription ends when the
 * fragment is destroyed; every failure is shown as a toast of its message.
 */
package com.talvavia.werewolfkill.base;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;

public abstract class BaseFragmentObserver<T> extends BaseAutoObserver<T> {
    private BaseFragment fragment;

    public BaseFragmentObserver(BaseFragment fragment) {
        super(fragment.disposables);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(NetworkThrowable e) {
        ToastUtil.show2(e.getMessage());
    }
}
