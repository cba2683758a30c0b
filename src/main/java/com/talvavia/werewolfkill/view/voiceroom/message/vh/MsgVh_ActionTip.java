/*
 * Binds an action notice row: a charm widget fed the action type, the actor's name when there is
 * one, and the notice text. Tapping the row opens the player dialog on the latest activity,
 * passing the tip's timestamp value, but only when that activity is a voice room.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.app.Activity;
import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.VoiceMsgItemActionTipBinding;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;

/**
 * 行为通知
 */
public class MsgVh_ActionTip extends BaseRecyclerAdapter.BaseViewHolder<MsgVM_ActionTip> {

    private VoiceMsgItemActionTipBinding binding;

    public MsgVh_ActionTip(VoiceMsgItemActionTipBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(final MsgVM_ActionTip tip) {
        super.setData(tip);

        binding.tvCharm.setCharm(tip.actionType);

        binding.tvNickName.setText(tip.actorName);
        // An empty actor name hides the name view, so no blank gap is left before the notice text.
        binding.tvNickName.setVisibility(StringUtil.isNotEmpty(tip.actorName) ? View.VISIBLE : View.GONE);

        binding.tvActionTip.setText(tip.text);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timestamp of zero or below makes the tap do nothing.
                if (tip.timestamp <= 0) {
                    return;
                }
                // Takes the latest activity rather than the current one; nothing opens unless it
                // is a VoiceRoomActivity.
                Activity activity = ActivityHelper.getLatestActivity();
                if (activity instanceof VoiceRoomActivity) {
                    VoicePlayerDialog dialog = new VoicePlayerDialog((VoiceRoomActivity) activity, tip.timestamp);
                    dialog.show();
                }
            }
        });
    }
}
