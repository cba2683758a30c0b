/*
 * Timer state holding total and remaining seconds plus the Disposable that drives it, with dispose
 * and isDisposed forwarded to that Disposable.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import io.reactivex.disposables.Disposable;

public class GameTimer implements Disposable {

    public int totalSeconds;

    public int remainingSeconds;

    public Disposable disposable;

    @Override
    public void dispose() {
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // With no Disposable attached, the timer reports not disposed and dispose() does nothing.
        if(disposable == null) {
            return false;
        }
        else {
            return disposable.isDisposed();
        }
    }
}
