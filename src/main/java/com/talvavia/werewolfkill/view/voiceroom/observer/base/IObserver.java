/*
 * Makes each observer an RxJava Disposable, so disposing it can end its observation.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer.base;

import io.reactivex.disposables.Disposable;

public interface IObserver extends Disposable {
}
