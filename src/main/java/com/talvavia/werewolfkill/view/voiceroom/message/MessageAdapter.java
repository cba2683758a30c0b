/*
 * Renders voice-room messages in a RecyclerView, picking a view holder for each message kind and
 * side. getItemViewType packs the message type's ordinal and its direction into one int.
 * onCreateViewHolder unpacks the ordinal to choose a layout, and onBindViewHolder hands each
 * item's view model to its holder. Chat text, action tips, gifts and packets use data-binding
 * layouts, while system and notice tips are plain TextViews styled in code.
 */
package com.talvavia.werewolfkill.view.voiceroom.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.MsgVhGiftBinding;
import com.talvavia.werewolfkill.databinding.MsgVhPacketBinding;
import com.talvavia.werewolfkill.databinding.VoiceMsgItemActionTipBinding;
import com.talvavia.werewolfkill.databinding.VoiceMsgItemChatTextBinding;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_ActionTip;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_ChatText;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_Gift;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_NoticeTip;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_Packet;
import com.talvavia.werewolfkill.view.voiceroom.message.vh.MsgVh_SysTip;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.DirType;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgType;

public class MessageAdapter extends BaseRecyclerAdapter<AbsMsgVM, BaseRecyclerAdapter.BaseViewHolder<AbsMsgVM>> {


    @Override
    public int getItemViewType(int position) {
        AbsMsgVM vm = getItem(position);
        // Direction is added in steps of 10000 on top of the ordinal: Left adds 10000, Right adds
        // 20000, and any other direction adds nothing. For ordinal 2 on the Right side the view
        // type is 20002. Decoding only works while MsgType has fewer than 10000 constants.
        int type = vm.msgType.ordinal();
        int typeExtend;
        if (vm.dirType == DirType.Left) {
            typeExtend = 10000;
        } else if (vm.dirType == DirType.Right) {
            typeExtend = 20000;
        } else {
            typeExtend = 0;
        }
        return type + typeExtend;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<AbsMsgVM> holder, int position) {
        // The base adapter's binding runs first; the holder then gets both the view model and its
        // adapter position.
        super.onBindViewHolder(holder, position);

        holder.setDataAt(getItem(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder<AbsMsgVM> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        BaseViewHolder viewHolder = null;
        // The modulo strips the direction part, so 20002 % 10000 gives ordinal 2. Left, right and
        // undirected messages of one type get the same layout here, but they are recycled
        // separately because their view types differ.
        int type1 = viewType % 10000;

        if (type1 == MsgType.ChatText.ordinal()) {
            VoiceMsgItemChatTextBinding binding = VoiceMsgItemChatTextBinding.inflate(layoutInflater, parent, false);
            // Of all the holders, only the chat-text holder also receives the parent ViewGroup.
            viewHolder = new MsgVh_ChatText(binding, parent);
        } else if (type1 == MsgType.ActionTip.ordinal()) {
            VoiceMsgItemActionTipBinding binding = VoiceMsgItemActionTipBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MsgVh_ActionTip(binding);
        } else if (type1 == MsgType.SystemTip.ordinal()) {
            // System tips have no layout file. The TextView gets a tip background, 12sp white
            // text, and padding of 8dp on the sides, 4dp on top and 6dp at the bottom.
            TextView textView = new TextView(parent.getContext());
            textView.setBackgroundResource(R.drawable.live_room_msg_tip_bg);
            textView.setTextSize(12f);
            textView.setPadding(DimenUtil.dp2px(8f), DimenUtil.dp2px(4f), DimenUtil.dp2px(8f), DimenUtil.dp2px(6f));
            textView.setTextColor(0xFFFFFFFF);
            textView.setGravity(Gravity.START);

            // RecyclerView.LayoutParams makes the tip fill the list width and carries 8dp margins
            // above and below each row.
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.topMargin = DimenUtil.dp2px(8f);
            lp.bottomMargin = DimenUtil.dp2px(8f);
            textView.setLayoutParams(lp);
            viewHolder = new MsgVh_SysTip(textView);
        } else if (type1 == MsgType.NoticeTip.ordinal()) {
            // Notice tips get exactly the same hand-built styling as system tips; only the holder
            // class differs.
            TextView textView = new TextView(parent.getContext());
            textView.setBackgroundResource(R.drawable.live_room_msg_tip_bg);
            textView.setTextSize(12f);
            textView.setPadding(DimenUtil.dp2px(8f), DimenUtil.dp2px(4f), DimenUtil.dp2px(8f), DimenUtil.dp2px(6f));
            textView.setTextColor(0xFFFFFFFF);
            textView.setGravity(Gravity.START);

            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.topMargin = DimenUtil.dp2px(8f);
            lp.bottomMargin = DimenUtil.dp2px(8f);
            textView.setLayoutParams(lp);
            viewHolder = new MsgVh_NoticeTip(textView);
        } else if (type1 == MsgType.Gift.ordinal()) {
            MsgVhGiftBinding giftBinding = MsgVhGiftBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MsgVh_Gift(giftBinding);
        } else if (type1 == MsgType.Packet.ordinal()) {
            MsgVhPacketBinding giftBinding = MsgVhPacketBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MsgVh_Packet(giftBinding);
        }
        return viewHolder;
    }
}
