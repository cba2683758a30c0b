/*
 * Shows a text chat message with emoji and tappable links, and serves as its own long-press menu
 * listener. bindPayload turns msg.getText() into emoji spans, then adds a click span over each
 * link range that fits inside the result; each span opens its deeplink through JumpHelper. A long
 * press opens LongPressTextDialog. Forwarding goes through the friend picker to sendToFriends and
 * SingleChatManager, with TextForwardCallback posting the forward event on success. Reporting
 * opens a report page with voice-room evidence.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smarx.notchlib.utils.ScreenUtil;
import com.talvavia.emoji.view.EmojiHelper;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.MsgLinkInfo;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper;
import com.talvavia.werewolfkill.databinding.ChatMsgItemTextBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.broadcast.dialog.FriendListDialog;
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager;
import com.talvavia.werewolfkill.view.chat.entity.ForwardSingleChatEvent;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;
import com.talvavia.werewolfkill.widget.span.CustomClickSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the dialog listener itself, so every long press routes onForward and onReport back to
 * this instance.
 */
public class ChatMsgItemTextView extends ChatMsgItemContentView implements LongPressTextDialog.OnItemClickListener {

    private final ChatMsgItemTextBinding binding;
    private ViewGroup container;


    /**
     * 单聊消息ui
     *
     * @param context context
     */
    public ChatMsgItemTextView(@NonNull Context context, ViewGroup preloadItemLayoutHolder) {
        super(context);
        binding = ChatMsgItemTextBinding.inflate(LayoutInflater.from(context), this, true);

        //设置文字最大宽度
        int screenWidth = ScreenUtil.getScreenSize(context)[0];
        // Caps the text width at screen width minus 148dp. For example, a 1080px screen at density
        // 3 gives 1080 − 444 = 636px.
        binding.textTv.setMaxWidth(screenWidth - DimenUtil.dp2px(148.0F));
        binding.textTv.setOnLongClickListener(this::onLongPress);
        container = preloadItemLayoutHolder;
    }

    private boolean onLongPress(View v) {
        if (msg == null) {
            // Before a message is bound, the press is not consumed.
            return false;
        }
        LongPressTextDialog dialog = new LongPressTextDialog(v.getContext());
        dialog.setOnItemClickListener(this);

        dialog.showForChatMsg(binding.textTv, msg.getSeq(), msg, IChatMsg.TYPE_TEXT);
        // Returning true consumes the press, so no click follows it.
        return true;
    }

    @Override
    public void onForward() {
        new FriendListDialog(
                getContext(),
                this::sendToFriends,
                true
        ).show();

    }

    @Override
    public void onAddEmoticon(long targetUid) {
    }


    @Override
    public void onReport(long targetUid, String text) {
        // Reads the current voice room id, key and seated players' uids, treating a null seat map
        // as empty, and opens the report page with the reported text.
        long roomId = VoiceRoomEngine.instance().getRoomId();
        String roomKey = VoiceRoomEngine.instance().roomKey;

        Map<?, Player> players = VoiceRoomEngine.instance().seatPlayers.getValue();
        List<Long> voices = new ArrayList<>();
        if (players != null) {
            voices.addAll(CollectionUtil.mapList(new ArrayList<>(players.values()), (Player item) -> item.uid));
        }
        WebViewLauncher.openReportWithEvidence(targetUid, text, roomId, roomKey, voices);
    }

    /**
     * Static, so TextForwardCallback can call it after a successful send. It posts
     * ForwardSingleChatEvent on the default EventBus and shows the forward-success toast.
     */
    public static void forwardMessage(SingleMsg msg) {
        sendForwardEvent(msg);
    }

    private static void sendForwardEvent(SingleMsg msg) {
        EventBus.getDefault().post(new ForwardSingleChatEvent(msg));
        ToastUtil.showById(R.string.forward_success);
    }

    private void sendToFriends(List<FriendBean> friendBeans) {
        // Ignores an empty selection or an unbound message. Only the text is forwarded, and
        // TextForwardCallback handles the result.
        if (friendBeans.isEmpty() || msg == null) return;

        SendInfo sendInfo = new SendInfo(IChatMsg.TYPE_TEXT);
        sendInfo.text = msg.getText();
        sendInfo.sendTime = friendBeans.get(0).uid;
        SingleChatManager.instance.createAndSend(sendInfo, new TextForwardCallback());
    }


    @Override
    protected void applyTextColor(int textColor) {
        binding.textTv.setTextColor(textColor);
    }

    @Override
    protected void applyDefaultTextColor() {
        binding.textTv.setTextColor(ResUtil.getColorById(R.color.white_70));
    }


    /**
     * 填充消息
     */
    @Override
    protected void bindPayload() {
        // Emoji conversion runs first, so the link ranges below are checked against the converted
        // text's length.
        final SpannableStringBuilder emojiText = EmojiHelper.getEmojiText(binding.textTv.getContext(), msg.getText(), 18);

        if (msg.getLinks() != null && msg.getLinks().size() > 0) {
            //添加链接
            for (int i = 0; i < msg.getLinks().size(); i++) {
                MsgLinkInfo msgLinkInfo = msg.getLinks().get(i);
                int start = msgLinkInfo.getStartIndex();
                int end = msgLinkInfo.getEndIndex();
                String deeplink = msgLinkInfo.getDeeplink();
                // A range is applied only if 0 ≤ start < end ≤ length. For example, start 3 and
                // end 10 on an 8-character text is skipped rather than making setSpan throw.
                if (start >= 0 && start < end && end <= emojiText.length()) {
                    emojiText.setSpan(
                            new CustomClickSpan(0, true, () -> {
                                JumpHelper.openUrl(binding.textTv.getContext(), deeplink);
                                return null;
                            }),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

            }
        }

        binding.textTv.setText(emojiText);
    }
}
