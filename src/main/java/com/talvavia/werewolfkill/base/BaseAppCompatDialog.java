/*
 * Dialog base giving subclasses a disposable bundle, cancel on back press and outside touch, a 0.8
 * dim amount, reflective ViewBinding inflation and EventBus registration while the dialog is
 * attached to a window. The disposables are disposed on dismiss.
 */
package com.talvavia.werewolfkill.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.ui.dialog.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public class BaseAppCompatDialog extends BaseDialog {

    protected DisposableBundle disposables;

    public BaseAppCompatDialog(Context context) {
        super(context);
        disposables = new DisposableBundle();
        setupDialog();
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }


    private void setupDialog(){
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isDisposed check skips a second dispose when dismiss is called again.
        if(!disposables.isDisposed()){
            disposables.dispose();
        }
    }


    protected <T extends ViewBinding> T inflateBinding(Class<T> clazz) {
        try {
            // Calls the static inflate(LayoutInflater) that a ViewBinding class provides; the
            // receiver passed to invoke is ignored for a static method. Any reflective failure is
            // logged and null is returned.
            Method method = clazz.getMethod("inflate", LayoutInflater.class);
            return (T) method.invoke(clazz, LayoutInflater.from(this.getContext()));
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoneEvent(Object event) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone on detach, so a dialog shown again
        // registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

}
