/*
 * Shows a room-share card in a chat row and enters the shared room on tap. bindPayload fills the
 * title, subtitle and cover from the message's room extension, or only blanks the room id text
 * when there is none. The click handler first checks isVersionSupported. It then builds an
 * EnterRoomBuilder from the extension, tagging the source by message type, and hands it to
 * RoomType.enterRoom. Both colour methods recolour the title, subtitle, divider and enter label
 * together.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.ext.ExtRoom;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.ChatMsgItemRoomBinding;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;

/**
 * 房间消息内容
 */
public class ChatMsgItemRoomView extends ChatMsgItemContentView {

    private final ChatMsgItemRoomBinding binding;

    /**
     * 房间消息ui
     *
     * @param context context
     */
    public ChatMsgItemRoomView(@NonNull Context context) {
        super(context);
        binding = ChatMsgItemRoomBinding.inflate(LayoutInflater.from(context), this, true);
        // The whole card is the tap target.
        binding.getRoot().setOnClickListener(this::onRoomClick);
    }


    private void onRoomClick(View v) {
        if (msg != null) {
            //进入房间
            //要判断版本号
            if (!isVersionSupported()) {
                ToastUtil.showById(R.string.easy_share_version_not_supported);
                return;
            }
            ExtRoom ext = msg.getRoomExt();
            if (ext != null) {
                int rid = ext.getRid();
                int type = ext.getType();
                String roomSource = "";

                // Message type 2 is tagged as a group share and 1 as a private share; any other
                // type leaves the source empty.
                if (msg.getMsgType() == 2) {
                    roomSource = "group_message_share";
                } else if (msg.getMsgType() == 1) {
                    roomSource = "private_message_share";
                }

                // Room type 2 adds from-page 21 and no extra, while every other type passes the
                // extension's extra instead. Both use the message seq as source uid and source
                // type 3.
                if (type == 2) {
                    RoomType.enterRoom(
                            EnterRoomBuilder.create(v.getContext())
                                    .withFromPage(21)
                                    .withRoomId(rid)
                                    .withSource(roomSource)
                                    .withSourceUid(msg.getSeq())
                                    .withSourceType(3)
                    );
                } else {
                    RoomType.enterRoom(
                            EnterRoomBuilder.create(v.getContext()).withRoomId(rid)
                                    .withSource(roomSource)
                                    .withSourceUid(msg.getSeq())
                                    .withExtra(ext.getExtra())
                                    .withSourceType(3)
                    );
                }

            }
        }

    }


    /**
     * Only the room id text is blanked; the title and image keep their previous content.
     */
    private void clearRoomId() {
        binding.roomIdTv.setText("");
    }

    private void setFromExt(ExtRoom ext) {
        //房间名
        if (TextUtils.isEmpty(ext.getName())) {
            binding.tvRoomTitle.setText(R.string.room_name_nil);
        } else {
            binding.tvRoomTitle.setText(ext.getName());
        }


        // Type 4 shows a voice-room label chosen by room mode (1 versus anything else) instead of
        // a number. All other types format the rid into room_rid.
        if (ext.getType() == 4) { //语音房
            if (ext.getRoomMode() == 1) {
                binding.roomIdTv.setText(ResUtil.getString(R.string.voice_room_voice));
            } else {
                binding.roomIdTv.setText(ResUtil.getString(R.string.voice_room_mic));
            }
        } else {
            //房间号
            binding.roomIdTv.setText(ResUtil.getFormattedString(R.string.room_rid, ext.getRid()));
        }

        //房间头像
        if (TextUtils.isEmpty(ext.getImage())) {
            // A missing image falls back to the bundled placeholder; otherwise the image loads
            // rounded with value 4.
            binding.roomIv.setImageResource(R.drawable.room_none_icon);
        } else {
            ImageLoadUtils.loadRoundedImage(ext.getImage(), binding.roomIv, 4);
        }
    }

    @Override
    protected void applyTextColor(int textColor) {
        // The divider line takes the same colour as the text.
        binding.tvRoomTitle.setTextColor(textColor);
        binding.roomIdTv.setTextColor(textColor);
        binding.chatRoomCardLine.setBackgroundColor(textColor);
        binding.chatRoomCardEnter.setTextColor(textColor);
    }

    @Override
    protected void applyDefaultTextColor() {
        // The default is the white_70 colour resource, applied to the same four views.
        int color = ResUtil.getColorById(R.color.white_70);
        binding.tvRoomTitle.setTextColor(color);
        binding.roomIdTv.setTextColor(color);
        binding.chatRoomCardLine.setBackgroundColor(color);
        binding.chatRoomCardEnter.setTextColor(color);
    }

    /**
     * 填充消息
     */
    @Override
    protected void bindPayload() {
        ExtRoom msgExt = msg.getRoomExt();
        if (msgExt == null) {
            clearRoomId();
        } else {
            setFromExt(msgExt);
        }
    }
}
