/*
 * Shows the end-of-game draw result dialog, but only while the dialog layout holds no children.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3034_DrawGameResult;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawGameResultDialog;

public class VoiceObserverDrawGameResult extends BaseObserver1<CMD_3034_DrawGameResult> {
    public VoiceRoomActivity activity;

    public VoiceObserverDrawGameResult(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(CMD_3034_DrawGameResult result) {
        if (result == null) return;

        // 本地还有对局结果，跳过
        if (activity.binding.dialogLayout.getChildCount() > 0) {
            // Returning here skips clear(), so a result passed over because another dialog is open
            // is left in the engine rather than cleared.
            return;
        }

        new DrawGameResultDialog(activity, result).show();
        // The engine value is cleared only after the dialog has been created and shown.
        VoiceRoomEngine.instance().drawGameResult.clear();
    }
}
