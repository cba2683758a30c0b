/*
 * Entry panel for starting an auction, hidden until updateVisibility shows it. Its info icon opens
 * AuctionSpecDialog. Its main button sends an auction START action over the socket and shows the
 * server's error text as a toast when the reply carries an error. When updateVisibility shows the
 * panel, it also turns off the room speaker flag and hides the lyric widget.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.databinding.AuctionInitViewBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionSpecDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.AuctionAction;

public class AuctionInitView extends FrameLayout {
    private AuctionInitViewBinding binding;

    public AuctionInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = AuctionInitViewBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
        // Each tap opens a new dialog instance.
        binding.imgSpec.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new AuctionSpecDialog(view.getContext()).show();
            }
        });
        binding.btnWantAuction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No local state changes here; the listener below only reacts to errors.
                CommandOut cmd1 = CmdGenerator.sendAuctionAction(AuctionAction.START);
                SocketInstance.getInstance().sendRequest(cmd1, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

                    @Override
                    public boolean onCommand(@Nullable CommandIn commandIn, @Nullable AbsCmdInBody body, @Nullable CmdInError error) {
                        // Returns true only when an error was shown; a normal reply returns false.
                        if (error != null) {
                            // 请求报错，展示报错信息
                            ToastUtil.show2(error.errStr);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    // 是否显示拍卖界面
    public void updateVisibility(VoiceRoomActivity activity, boolean status) {
        setVisibility(status ? VISIBLE : GONE);
        // Only showing the panel touches the speaker: if speakerEnabled is on, it is set false and
        // the lyrics are hidden. Hiding the panel never turns the speaker back on.
        if (status && VoiceRoomEngine.instance().isSpeakerEnabled()) {
            VoiceRoomEngine.instance().speakerEnabled.setValue(false);
            activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
        }
    }

}
