/*
 * Header view that shows a message sender's avatar, nickname, charm and noble level, plus a seat
 * badge. Holders call bindSender with the sender's fields, then setLeftLayout or setRightLayout to
 * pick the row's side. A tap on the top row opens the player dialog for that uid when the current
 * activity is a voice room.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.MsgSenderViewBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class MsgSenderView extends ConstraintLayout {

    public MsgSenderViewBinding binding;

    public MsgSenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        // Inflates with this view as parent, so the binding's children sit directly under this
        // ConstraintLayout.
        binding = MsgSenderViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void bindSender(String avatar, String nickName, int charm, int nobleLevel, boolean isVIP, final long uid) {
        ImageLoadUtils.loadAvatar(avatar, binding.avatarView);

        binding.tvNickName.setNobleLevel(nobleLevel);
        binding.tvNickName.setText(nickName);
        binding.charmView.setCharm(charm);
        binding.nobleView.setNobleLevel(nobleLevel);
        // A new listener is set on every bind and replaces the previous one when the view is
        // recycled; it captures uid, so the dialog always shows the most recently bound sender.
        binding.layoutTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when the current activity is not a VoiceRoomActivity, which
                // includes when it is null.
                Activity activity = ActivityHelper.getCurrentActivity();
                if (activity instanceof VoiceRoomActivity) {
                    VoicePlayerDialog dialog = new VoicePlayerDialog(((VoiceRoomActivity) activity), uid);
                    dialog.show();
                }
            }
        });

        // VIP senders (callers pass whether the uid is the room host) get the image badge with
        // empty text. Other senders show their seat number only when the engine finds them as a
        // player; for example, seat 3 shows "3". A sender who isn't found has the badge hidden.
        if (isVIP) {
            binding.tvSeatNo.setVisibility(VISIBLE);
            binding.tvSeatNo.setBackgroundResource(R.mipmap.msg_sender_view_tv_seat_no);
            binding.tvSeatNo.setText("");
        } else {
            Player p = VoiceRoomEngine.getInstance().findPlayerByUid(uid);
            if (p == null) {
                binding.tvSeatNo.setVisibility(GONE);
            } else {
                binding.tvSeatNo.setVisibility(VISIBLE);
                binding.tvSeatNo.setText(String.valueOf(p.seat));
                binding.tvSeatNo.setBackgroundResource(R.drawable.msg_sender_view_tv_seat_no);
            }
        }
    }

    public void setLeftLayout() {
        // Left-to-right order keeps the top row's children in their declared order. The start
        // anchor is set and the end anchor is cleared with -1, so only one side constrains the
        // row.
        binding.layoutTop.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LayoutParams layoutParams = (LayoutParams) binding.layoutTop.getLayoutParams();
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = -1;
        binding.layoutTop.setLayoutParams(layoutParams);
    }

    public void setRightLayout() {
        // Right-to-left direction reverses the order of the top row's children, which mirrors the
        // header for messages shown on the right.
        binding.layoutTop.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LayoutParams layoutParams = (LayoutParams) binding.layoutTop.getLayoutParams();
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = -1;
        binding.layoutTop.setLayoutParams(layoutParams);
    }

}
