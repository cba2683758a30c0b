/*
 * Shows a red packet in the voice room, either unclaimed with its total or claimed by the current
 * user with the amount received. bindPacketInfo stores the packet and picks the state by looking
 * up the user's uid in the packet's receive map. Tapping the packet sends a claim request over the
 * socket if the user has not claimed it yet. dispatchReceivePacketResult hands a claim reply to a
 * given view, which records the coins and redraws itself as claimed.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.PacketStateViewBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4024_ReceivePacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RedPacketInfo;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.PacketType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

/**
 * 红包状态视图
 */
public class PacketStateView extends ConstraintLayout {

    private final PacketStateViewBinding binding;
    private RedPacketInfo packetInfo;

    public PacketStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacketStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PacketStateViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.contentPacket.setOnClickListener(this::onPacketClick);
    }

    private void onPacketClick(View clickV) {
        // Nothing happens until bindPacketInfo has supplied a packet, nor while the engine has no
        // room info.
        if (packetInfo == null) return;
        //红包点击
        CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
        if (roomInfo == null) {
            return;
        }
        final boolean isMe = clickV == binding.contentPacket;
        if (isMe) {
            // If the uid is already in receive_info, this user has claimed the packet and no
            // request is sent.
            if (packetInfo.receive_info.containsKey(UserInfoProvider.getInstance().getUid())) {
                //已经领了
            } else {
                //可领
                CommandOut cmdOut = CmdGenerator.sendRedPacket(
                        VoiceRoomEngine.instance().roomInfo.getFirst().red_packet_times,
                        roomInfo.room_type == VoiceRoomType.Marry.id ? PacketType.WEDDING.code : PacketType.PRIVATE_ROOM.code
                );
                SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_VOICE",
                        new PacketStateCmdListener(this));
            }
        }
    }

    /**
     * 处理抢红包
     */
    private boolean handleReceivePacket(CommandIn commandIn,
                                        @Nullable CMD_4024_ReceivePacket in,
                                        @Nullable CmdInError inError) {
        // On error only the message is toasted. Otherwise in must be non-null, and its coin amount
        // goes to spendCoin before the claimed state is shown. Both paths return true.
        if (inError != null) {
            ToastUtil.show2(inError.errStr);
        } else {
            //处理数据
            UserInfoProvider.getInstance().spendCoin(in.coin);
            showPacketState(true, in.coin);
        }
        return true;
    }

    /**
     * hasReceive picks the claimed layout with the coin in the title, or the unclaimed layout with
     * the coin in the description.
     */
    private void showPacketState(boolean hasReceive, int coin) {
        //这个视图得显示个最新状态
        if (hasReceive) {
            binding.packetBg.setImageResource(R.drawable.packet_has_receive);
            binding.packetTitle.setText(ResUtil.getFormattedString(R.string.toast_get_red_packet, coin));
            binding.packetDesc.setText(R.string.you_able_receive_red_packet);
        } else {
            binding.packetBg.setImageResource(R.drawable.red_packet_bg_new);
            binding.packetTitle.setText(R.string.red_packet_title);
            binding.packetDesc.setText(ResUtil.getFormattedString(R.string.send_red_packet_fmt, coin));
        }
    }

    /**
     * Static, so the private handler can be reached through an explicit view instance; it returns
     * the handler's result.
     */
    public static boolean dispatchReceivePacketResult(PacketStateView self,
                                                      CommandIn commandIn,
                                                      @Nullable CMD_4024_ReceivePacket in,
                                                      @Nullable CmdInError inError) {
        return self.handleReceivePacket(commandIn, in, inError);
    }


    public void bindPacketInfo(RedPacketInfo packetInfo) {
        this.packetInfo = packetInfo;
        UserInfoProvider userInfoProvider = UserInfoProvider.getInstance();
        // Example: if receive_info maps this uid to 30 and total is 500, the view shows 30 as
        // received. Without the uid it shows 500 as unclaimed.
        Integer coin = packetInfo.receive_info.get(userInfoProvider.getUid());
        boolean hasReceived = coin != null;
        int coinShow;
        if (hasReceived) {
            coinShow = coin;
        } else {
            coinShow = packetInfo.total;
        }
        showPacketState(hasReceived, coinShow);
    }
}
