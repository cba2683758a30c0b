/*
 * Shows a magic emoji on a seat when a magic-emoji command arrives. The command's seat index picks
 * a view from the activity's seat views, and ConfigProvider resolves the emoji id before it is
 * shown with the command's end time.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

public class VoiceObserver2027 extends BaseVoiceObserver<CMD_2027_MagicEmoji> {

    public VoiceObserver2027(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    protected void onBodyReceived(CMD_2027_MagicEmoji body) {
        super.onBodyReceived(body);
        // When getElement returns null, nothing is shown.
        VoiceSeatView element = CollectionUtil.getElement(activity.seatViews, body.seat);
        if (element != null) {
            element.showMagicEmoji(ConfigProvider.getInstance().getMagicEmoji(body.magic_emoji_id), body.end_time);
        }
    }

}
