/*
 * Lets the user type a chat line in the voice room and send it over the socket. Clicking the
 * keyboard text view opens an edit dialog built from a config that is created once and then
 * reused. That config's send callback normalizes newlines, wraps the text in command 4009 and
 * sends it with the voice request tag. Any server error is shown as a toast.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.profile.EditDialogNew;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

public class UAHandlerKeyboard extends BaseUAHandler {

    /**
     * Built on the first click and reused afterwards, so every later dialog shares the same
     * limits, hint and send listener.
     */
    private EditDialogNew.EditDialogNewConfig dialogConfig;

    private View.OnClickListener keyboardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // sendClickListener is read here only at click time, after all field initializers have
            // run, so the config never receives a null listener.
            if(dialogConfig == null) {
                dialogConfig = new EditDialogNew.EditDialogNewConfig();
                dialogConfig.setSendTextRes(R.string.send);
                // Input is capped at 100 characters and empty text is disallowed.
                dialogConfig.setMaxLength(100);
                dialogConfig.setAllowEmpty(false);
                dialogConfig.setHintRes(R.string.voiceroom_keyboard_hint);
                dialogConfig.setListener(sendClickListener);
            }

            new EditDialogNew(activity,dialogConfig).show();
            // The draw-guess tip is hidden as soon as the keyboard dialog opens.
            activity.binding.voiceRoomBottom.drawGuessTips.setVisibility(View.GONE);
        }
    };

    private EditDialogNew.SendClickListener sendClickListener = new EditDialogNew.SendClickListener() {
        @Override
        public void onSend(String text) {
            // Line endings are normalized before the text is packed into command 4009.
            CommandOut request = CmdGenerator.sendWord4009(StringUtil.normalizeNewlines(text));
            SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_VOICE",new CmdListener<AbsCmdInBody>() {
                @Override
                public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError error) {
                    // Both branches return true. An error only adds a toast showing its errStr.
                    if(error != null) {
                        ToastUtil.showText(error.errStr);
                        return true;
                    }
                    return true;
                }

                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }
            });
        }
    };

    public UAHandlerKeyboard(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind(){
        // The same listener instance is attached on every bind, so the cached config is shared
        // across clicks.
        activity.binding.voiceRoomBottom.tvKeyboard.setOnClickListener(keyboardClickListener);
    }

}
