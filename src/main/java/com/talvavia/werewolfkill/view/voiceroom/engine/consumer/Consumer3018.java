/*
 * Turns system message commands into system tips in the room's message list. A tip is added at
 * once, or two seconds later on the Android main thread when delay is set. At most one delayed tip
 * is pending at a time.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3018_SysMsg;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_SysTip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 系统消息
 */
public class Consumer3018 extends BaseConsumer<CMD_3018_SysMsg> {

    /**
     * Handle to the pending delayed tip; a newer delayed message disposes of it first, so when two
     * delayed messages arrive one second apart, only the second is shown.
     */
    private Disposable pendingDisposable;

    @Override
    public void onConsume(CMD_3018_SysMsg sysMsg) {

        if (sysMsg != null) {
            if (sysMsg.delay) { //这里推迟2S
                if (pendingDisposable != null) {
                    pendingDisposable.dispose();
                    pendingDisposable = null;
                }
                pendingDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showSysTip(sysMsg);
                    }
                });
            } else {
                showSysTip(sysMsg);
            }
        }
    }

    /**
     * Builds the tip from the message title and text and appends it through the engine.
     */
    private void showSysTip(CMD_3018_SysMsg sysMsg) {
        MsgVM_SysTip sysTip = new MsgVM_SysTip();
        sysTip.setTitleAndContent(sysMsg.title, sysMsg.text);
        engine.addMessage(sysTip);
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
