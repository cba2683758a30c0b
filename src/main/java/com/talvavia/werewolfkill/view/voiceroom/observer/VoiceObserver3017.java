/*
 * Shows an emoji on a seat. ConfigProvider resolves the emoji id, and the emoji is shown with the
 * command's result value on the view at the command's seat index.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3017_Emoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

/**
 * @description: 表情
 */
public class VoiceObserver3017 extends BaseVoiceObserver<CMD_3017_Emoji> {

    public VoiceObserver3017(VoiceRoomActivity activity) {
        super(activity);
    }

    /**
     * Errors get only the base toast; no seat view changes.
     */
    @Override
    protected void onError(CmdInError error) {
        super.onError(error);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void onBodyReceived(CMD_3017_Emoji response) {
        super.onBodyReceived(response);
        // When getElement returns null, nothing is shown.
        VoiceSeatView element = CollectionUtil.getElement(activity.seatViews, response.seat);
        if (element != null) {
            element.showEmoji(ConfigProvider.getInstance().getEmoji(response.emoji_id), response.result);
        }
    }
}
