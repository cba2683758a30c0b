/*
 * Dialog base with a repeating one-second timer. startTimer hands any previous subscription to
 * FreeUtil.dispose and subscribes a new interval. It calls onTick on the main thread each second
 * and also registers the subscription in the inherited disposables container. stopTimer passes it
 * to FreeUtil.dispose. Subclasses override onTick.
 */
package com.talvavia.werewolfkill.base;

import android.content.Context;

import com.talvavia.lib.baseutil.FreeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * description: 有定时器
 */
public class BaseWithTimerDialog extends BaseAppCompatDialog {

    private Disposable timerDisposable;

    public BaseWithTimerDialog(Context context) {
        super(context);
    }

    protected void startTimer() {
        FreeUtil.dispose(timerDisposable);
        // The first tick comes 1000 ms after subscribing, not immediately, and emissions run on
        // the main thread, so onTick may touch views.
        timerDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Passes the fixed period rather than the tick count; a countdown, for
                    // example, subtracts 1000 on each call.
                    onTick(1000L);
                }
            });
        disposables.add(timerDisposable);
    }

    protected void onTick(long offset) {

    }

    protected void stopTimer() {
        FreeUtil.dispose(timerDisposable);
    }

}
