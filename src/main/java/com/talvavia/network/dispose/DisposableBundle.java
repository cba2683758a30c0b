/*
 * Collects Disposables as AutoDisposable wrappers so they can be cancelled together; each wrapper
 * removes itself from the list when disposed, whether on its own or through the bundle.
 */
package com.talvavia.network.dispose;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;

public class DisposableBundle implements Disposable {

    private LinkedList<AutoDisposable> autoDisposableList = new LinkedList<>();

    private volatile boolean disposed = false;


    public AutoDisposable add(Disposable disposable) {
        AutoDisposable autoDisposable = new AutoDisposable(disposable);

        autoDisposable.setAutoDisposeListener(new AutoDisposeListener() {
            @Override
            public void onDispose(AutoDisposable autoDisposable) {
                autoDisposableList.remove(autoDisposable);
            }
        });

        this.autoDisposableList.add(autoDisposable);
        return autoDisposable;
    }

    @Override
    public void dispose() {
        // The loop ends only because each dispose call makes the listener remove that head entry,
        // so the list shrinks by one per pass until it is empty.
        while (autoDisposableList.size() > 0) {
            AutoDisposable autoDisposable = autoDisposableList.peekFirst();
            if (autoDisposable != null) {
                autoDisposable.dispose();
            }
        }

        this.disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
