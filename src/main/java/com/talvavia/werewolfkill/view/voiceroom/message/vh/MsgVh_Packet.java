/*
 * Binds a red packet message row and lets the user open the packet. setData aligns and fills the
 * sender header, then draws the packet as opened or unopened. Tapping an unopened packet sends a
 * receive request over the socket. A successful reply marks the model opened, stores the coin
 * amount and redraws the row if the row still shows that model.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.MsgVhPacketBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4024_ReceivePacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.DirType;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_PacketTip;

public class MsgVh_Packet extends BaseRecyclerAdapter.BaseViewHolder<MsgVM_PacketTip> {

    private MsgVhPacketBinding binding;

    public MsgVh_Packet(MsgVhPacketBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    /**
     * One listener per holder, reused across bindings; it reads data at tap time, so it acts on
     * the packet bound at that moment.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (data.opened) {
                return;
            }
            // The model is captured before the request because the holder may be rebound to
            // another message before the reply arrives.
            final MsgVM_PacketTip tip = data;
            CommandOut out = CmdGenerator.sendRedPacket(data.packet.red_packet_times, data.packet.type);
            SocketInstance.getInstance().send(out, "REQUEST_TAG_VOICE", new CmdListener<CMD_4024_ReceivePacket>() {
                @Override
                public boolean onCommand(CommandIn commandIn, CMD_4024_ReceivePacket content, CmdInError error) {
                    // On error only a toast is shown and the model stays unopened, so the user can
                    // tap again.
                    if (error != null) {
                        ToastUtil.show(error.errStr);
                        return true;
                    }

                    UserInfoProvider.getInstance().spendCoin(content.coin);

                    tip.opened = true;
                    tip.packet.coin = content.coin;
                    // The row is redrawn only when the holder still shows this packet; otherwise
                    // the stored opened flag and coin take effect on that packet's next bind.
                    if (data == tip) {
                        updatePacketView(content.coin);
                    }
                    return true;
                }
            });
        }
    };

    /**
     * An opened packet shows the opened background and puts the coin amount in the title. An
     * unopened packet shows the closed background, the default title and the coin amount in the
     * description.
     */
    private void updatePacketView(int coin) {
        if (data.opened) {
            binding.packetBg.setImageResource(R.mipmap.msg_vh_packet_packet_bg);
            binding.packetTitle.setText(ResUtil.getFormattedString(R.string.packet_title_coin, coin));
            binding.packetDesc.setText(R.string.packet_desc_open);
        } else {
            binding.packetBg.setImageResource(R.mipmap.msg_vh_packet_packet_bg_2);
            binding.packetTitle.setText(R.string.packet_title);
            binding.packetDesc.setText(ResUtil.getFormattedString(R.string.packet_desc_coin, coin));
        }
    }

    @Override
    public void setData(MsgVM_PacketTip tip) {
        super.setData(tip);

        if (tip.dirType == DirType.Left) {
            binding.msgSender.setLeftLayout();
        } else if (tip.dirType == DirType.Right) {
            binding.msgSender.setRightLayout();
        }

        UserInfoMini user = tip.packet.user;
        boolean isVIP = user.uid == VoiceRoomEngine.getInstance().hostUid.getValue();
        binding.msgSender.bindSender(user.avatar, user.nickname, user.charm, user.noble_level, isVIP, user.uid);

        updatePacketView(tip.packet.coin);

        binding.contentPacket.setOnClickListener(clickListener);
    }

}
