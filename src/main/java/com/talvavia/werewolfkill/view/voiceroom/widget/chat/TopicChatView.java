/*
 * Shows the room's current chat topic as a strip with a category label and content text. The host
 * also gets buttons to resend the current category or to send a different request. setTopicEnabled
 * and setTopic supply the state, which refreshTopicView turns into visibility, label text and
 * padding. When topics are enabled for the host and no category is set, a delayed check opens a
 * non-cancelable TopicChatSelectTopicDialog so the host must pick one. A later non-empty setTopic
 * cancels that pending check. Category changes are throttled against the time of the last change
 * reply.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.TopicChatViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.List;

/**
 * 话题聊天View
 */
public class TopicChatView extends ConstraintLayout {
    private final TopicChatViewBinding binding;
    /**
     * Main-thread handler used only for the delayed initial prompt; setTopic clears all of its
     * pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean topicEnabled;
    /**
     * 0 means no category is set; requestInitialTopic prompts only in that case.
     */
    private int topicClassifyId = 0;
    private String topicContent = "";
    /**
     * Set when a topic-change reply arrives, success or error, not when a request is sent;
     * sendTopicChange measures its 2-second gap from here.
     */
    private long lastRequestTime = 0L;
    /**
     * Holds the open selection dialog and is cleared by its dismiss listener.
     */
    private TopicChatSelectTopicDialog selectDialog;

    public TopicChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = TopicChatViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvTopicType.setOnClickListener(this::onTopicTypeClick);
        binding.btnChange.setOnClickListener(this::onChangeClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);

        // Flips the triangle icon vertically.
        binding.icTopicTriangle.setScaleY(-1);
    }

    // 初始选择话题
    private void requestInitialTopic() {
        // By the time the 100ms delay runs, a topic may have arrived or topics may have been
        // disabled, so both conditions are checked again.
        if (topicEnabled && topicClassifyId == 0) {
            showSelectDialog(false);
        }
    }

    // 重新选择话题
    private void reselectTopic() {
        // Resends the current category only if it is still in the config list. An empty list, or
        // an id no longer listed (including 0), sends nothing.
        AppConfig appConfig = ConfigProvider.getInstance().getValue();
        List<AppConfig.ChatClassify> items = appConfig.chat_classify;
        if (items == null || items.isEmpty()) return;
        for (AppConfig.ChatClassify item : items) {
            if (item.classify_id == topicClassifyId) {
                sendTopicChange(topicClassifyId);
                break;
            }
        }
    }

    private void onTopicTypeClick(View v) {
        showSelectDialog(true);
    }

    private void onChangeClick(View v) {
        reselectTopic();
    }

    private void onCloseClick(View v) {
        requestRandomTopic();
    }

    /**
     * Sends the request without touching local state or the throttle; the strip changes only when
     * setTopic is next called.
     */
    private void requestRandomTopic() {
        CommandOut command = CmdGenerator.sendCommand1035();
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new TopicRequestCmdListener());

    }

    private boolean handleTopicChangeResult(CommandIn cmdIn, AbsCmdInBody body, CmdInError err) {
        lastRequestTime = SystemClock.elapsedRealtime();
        if (err != null) {
            ToastUtil.show2(err.errStr);
            return true;
        }
        return false;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        selectDialog = null;
    }

    /**
     * Hidden when topics are disabled or the content is empty; otherwise shows the content with
     * the host or guest layout.
     */
    private void refreshTopicView() {
        if (!topicEnabled) {
            setVisibility(GONE);
            return;
        }
        if (TextUtils.isEmpty(topicContent)) {
            setVisibility(GONE);
            binding.tvTopicContent.setText("");
        } else {
            setVisibility(VISIBLE);
            binding.tvTopicContent.setText(topicContent);
            boolean isHost = VoiceRoomEngine.instance().isHost();
            if (isHost) {
                binding.btnClose.setVisibility(VISIBLE);
                binding.btnChange.setVisibility(VISIBLE);
                binding.icTopicTriangle.setVisibility(VISIBLE);
                // The host's label gets 16dp on the right to leave room for the triangle icon;
                // guests get 8dp on both sides.
                binding.tvTopicType.setPadding(DimenUtil.dp2px(8), 0, DimenUtil.dp2px(16), 0);
            } else {
                binding.btnClose.setVisibility(GONE);
                binding.btnChange.setVisibility(GONE);
                binding.icTopicTriangle.setVisibility(GONE);
                binding.tvTopicType.setPadding(DimenUtil.dp2px(8), 0, DimenUtil.dp2px(8), 0);
            }

            // Cleared first so that an id not found in the config leaves the label blank rather
            // than showing a stale category.
            binding.tvTopicType.setText("");
            AppConfig appConfig = ConfigProvider.getInstance().getValue();
            List<AppConfig.ChatClassify> items = appConfig.chat_classify;
            if (items == null || items.isEmpty()) return;
            for (AppConfig.ChatClassify item : items) {
                if (item.classify_id == topicClassifyId) {
                    // The host sees the bare category name and guests see it prefixed with "#".
                    // For example, a category "Music" shows as "Music" and "#Music".
                    binding.tvTopicType.setText(isHost ? item.classify : "#" + item.classify);
                    break;
                }
            }

        }
    }

    // 设置话题内容
    public void setTopic(int classifyId, String topicContent) {
        this.topicContent = topicContent;
        this.topicClassifyId = classifyId;
        // Non-empty content means a topic already exists, so a pending initial prompt is
        // cancelled. Empty content leaves it pending.
        if (!TextUtils.isEmpty(topicContent)) {
            handler.removeCallbacksAndMessages(null);
        }
        refreshTopicView();
    }

    private void sendTopicChange(int classifyId) {
        long now = SystemClock.elapsedRealtime();
        long timeGap = now - lastRequestTime;
        // Example: a reply at 10000ms followed by a tap at 11500ms gives a gap of 1500, which is
        // rejected with a toast; a tap at 12100ms is sent.
        if (timeGap < 2000) {
            ToastUtil.showById(R.string.auction_operate_too_freq);
            return;
        }

        CommandOut command = CmdGenerator.sendClassify4041(classifyId);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new TopicChangeCmdListener(this));
    }

    private void showSelectDialog(boolean cancelable) {
        boolean isHost = VoiceRoomEngine.instance().isHost();
        // Only the host can open the selector; for anyone else this does nothing and leaves
        // selectDialog unchanged.
        if (isHost) {
            // Passes the current category so the grid highlights it.
            selectDialog = new TopicChatSelectTopicDialog(getContext(), topicClassifyId, cancelable);
            selectDialog.show();
            selectDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        }
    }

    public void setTopicEnabled(boolean enabled) {
        this.topicEnabled = enabled;
        // Disabling wipes the category and content, so re-enabling starts from no topic and can
        // prompt the host again.
        if (!topicEnabled) {
            topicClassifyId = 0;
            topicContent = "";
        }
        refreshTopicView();

        if (enabled) {
            // Checks the host by comparing the local user's uid with isHostUid, rather than
            // calling isHost as the other methods do.
            boolean isHost = VoiceRoomEngine.instance().isHostUid(UserInfoProvider.getInstance().getUid());
            if (isHost) {
                // 初次进来没有人发话题的话让房主直接选定话题
                handler.postDelayed(() -> requestInitialTopic(), 100);
            }
        }
    }

    /**
     * Shared result handling: shows the server's error and returns true, otherwise returns false
     * with no local change.
     */
    private static boolean handleTopicResult(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
        if (error != null) {
            ToastUtil.show2(error.errStr);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Public entry for the request listener; it forwards to the private static handler.
     */
    public static boolean handleTopicRequest(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
        return handleTopicResult(commandIn, body, error);
    }

    /**
     * Public bridge so a separate listener class can reach this view's private change handler and
     * its throttle timestamp.
     */
    public static boolean handleTopicChange(TopicChatView topicChatView, CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
        return topicChatView.handleTopicChangeResult(commandIn, body, error);
    }
}
