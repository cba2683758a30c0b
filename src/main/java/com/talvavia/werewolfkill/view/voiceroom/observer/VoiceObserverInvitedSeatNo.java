/*
 * Shows a dialog inviting the user to a seat whenever a positive seat number arrives. Its cancel
 * button counts down from 5 once per second, and the dialog closes by itself when the count runs
 * out. Confirming sends a seat request for that seat over the socket. Each new value first stops
 * the previous timer, and an open dialog is reused by updating its texts. The dialog and countdown
 * are shared between this method, the timer callback and dispose, which stops the timer and closes
 * the dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.network.errorhandler.ErrorHandleUtil;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VoiceObserverInvitedSeatNo extends BaseObserver1<Integer> {
    public VoiceRoomActivity activity;
    /**
     * Stays null while no invite is shown; the timer, the confirm path and dispose all check or
     * clear it.
     */
    private MessageDialog dialog;
    /**
     * The timer decrements this on the main thread and closes the dialog once it is zero.
     */
    private int countdown;
    private Disposable timerDisposable;

    public VoiceObserverInvitedSeatNo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispose() {
        super.dispose();
        FreeUtil.dispose(timerDisposable);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onValueChanged(Integer seatNo) {
        // Stops any running countdown first, so two timers never tick the same dialog and a
        // cleared invite also stops its timer.
        FreeUtil.dispose(timerDisposable);
        // A null or non-positive seat number means there is no pending invite. The dialog is
        // closed and its reference cleared.
        if (seatNo == null || seatNo <= 0) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
            return;
        }
        // Counts down once per second and closes the dialog when it runs out
        timerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (countdown <= 0) {
                            FreeUtil.dispose(timerDisposable);
                            dialog.dismiss();
                            dialog = null;
                            return;
                        }
                        dialog.setCancelText(ResUtil.getFormattedString(R.string.voice_seat_invite_countdown, --countdown));
                    }
                });
        // This is set after subscribing, which works because the first tick only arrives after
        // 1000 ms. The ticks then show 4, 3, 2, 1 and 0, and the sixth tick finds 0 and closes the
        // dialog, about six seconds after it opens.
        countdown = 5;
        // A second invite while the dialog is open only changes its seat message and resets the
        // countdown text.
        if (dialog == null) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.voice_seat_invited_title);
            config.message = ResUtil.getFormattedString(R.string.voice_seat_invited_message, seatNo);
            config.cancelText = ResUtil.getFormattedString(R.string.voice_seat_invite_countdown, countdown);
            config.confirmText = ResUtil.getString(R.string.voice_seat_invited_accept);
            dialog = new MessageDialog(activity, config);
        } else {
            dialog.setMessage(ResUtil.getFormattedString(R.string.voice_seat_invited_message, seatNo));
            dialog.setCancelText(ResUtil.getFormattedString(R.string.voice_seat_invite_countdown, countdown));
        }
        dialog.show();
        // The listener is set again on every call, so confirming always requests the seat number
        // of the latest invite.
        dialog.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                CommandOut out = CmdGenerator.sendSeat4032(seatNo);
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn cmdIn, AbsCmdInBody absCmdInBody, CmdInError err) {
                        // Only failures are acted on; a successful reply needs no handling here.
                        if (err != null) {
                            ErrorHandleUtil.handleError(err);
                        }
                        return false;
                    }
                });
            }
        });
    }

}
