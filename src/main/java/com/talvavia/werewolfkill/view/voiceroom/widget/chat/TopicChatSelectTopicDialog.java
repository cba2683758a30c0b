/*
 * Bottom-anchored, undimmed dialog that lists the chat topic categories from the app config in a
 * two-column grid and highlights the one passed in as selected. Tapping a category sends that
 * category id over the socket. TopicDialogCmdListener routes the reply back through
 * handleSelectResult to onSelectResult, which shows a server error as a toast or dismisses the
 * dialog on success. The cancelable flag lets callers force a choice by making the dialog
 * impossible to back out of.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.ChatTopSelectTopicBinding;
import com.talvavia.werewolfkill.databinding.ChatTopSelectTopicItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;

import java.util.List;

public class TopicChatSelectTopicDialog extends BaseAppCompatDialog {
    /**
     * Applied in onCreate. TopicChatView passes false for the initial topic prompt and true when
     * the host taps the topic label.
     */
    private final boolean cancelable;
    /**
     * Id of the currently chosen category, used only for highlighting; 0 when none has been chosen
     * yet.
     */
    private final int selectedClassifyId;
    private final ChatTopSelectTopicBinding binding;

    public TopicChatSelectTopicDialog(Context context, int selectedClassifyId, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
        this.selectedClassifyId = selectedClassifyId;
        binding = ChatTopSelectTopicBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        AppConfig appConfig = ConfigProvider.getInstance().getValue();

        // The adapter field is assigned in its declaration, which runs before the constructor
        // body, so it exists here.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(adapter);
        // Must be set before any holder is created, because each Holder copies the id in
        // onCreateViewHolder and never rereads it.
        adapter.selectedClassifyId = selectedClassifyId;

        List<AppConfig.ChatClassify> items = appConfig.chat_classify;
        // A null category list leaves the grid empty, with nothing to tap.
        if (items != null) {
            adapter.setItems(items);
        }

        setCancelable(cancelable);
    }

    /**
     * Only the category id matters; the position and view from the click are ignored.
     */
    private void onTopicClick(int position, AppConfig.ChatClassify chatClassify, View view) {
        sendSelectTopic(chatClassify.classify_id);
    }

    private void sendSelectTopic(int classify) {
        CommandOut command = CmdGenerator.sendClassify4041(classify);
        // The dialog stays open until the reply arrives; the listener holds this dialog so the
        // reply can close it.
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new TopicDialogCmdListener(this));
    }

    /**
     * Returns true after showing the server's error text, keeping the dialog open for another
     * choice. On success it dismisses and returns false.
     */
    private boolean onSelectResult(CommandIn cmdIn, AbsCmdInBody body, CmdInError err) {
        if (err != null) {
            ToastUtil.show2(err.errStr);
            return true;
        }
        dismiss();
        return false;
    }

    private final Adapter adapter = new Adapter((position, chatClassify, view) -> onTopicClick(position, chatClassify, view));

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0f;
    }

    /**
     * Keeps the selected id it was created with, so the highlight stays fixed for the holder's
     * whole life, including when it is recycled.
     */
    static class Holder extends BaseViewHolder2<AppConfig.ChatClassify, ChatTopSelectTopicItemBinding> {
        private final int selectedClassifyId;

        public Holder(ChatTopSelectTopicItemBinding binding, int selectedClassifyId) {
            super(binding);
            this.selectedClassifyId = selectedClassifyId;
        }

        @Override
        public void setItem(AppConfig.ChatClassify item) {
            super.setItem(item);
            binding.tvItem.setText(item.classify);
            // Gives the matching category the selected background and all others the normal one.
            if (selectedClassifyId == item.classify_id) {
                binding.tvItem.setBackgroundResource(R.drawable.shape_voice_room_click_selected);
            } else {
                binding.tvItem.setBackgroundResource(R.drawable.shape_voice_room_click);
            }
        }
    }

    static class Adapter extends BaseRecyclerAdapter<AppConfig.ChatClassify, Holder> {
        int selectedClassifyId;

        public Adapter(OnItemClickListener<AppConfig.ChatClassify> itemClickListener) {
            super(itemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AppConfig.ChatClassify chatClassify = getItem(position);
            holder.bindWithPosition(chatClassify, position, itemClickListener);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passes the adapter's current selectedClassifyId into each new holder.
            return new Holder(ChatTopSelectTopicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), selectedClassifyId);
        }
    }

    /**
     * Static bridge that lets the separate listener class reach the private onSelectResult.
     */
    public static boolean handleSelectResult(TopicChatSelectTopicDialog topicChatSelectTopicDialog, CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
        return topicChatSelectTopicDialog.onSelectResult(commandIn, body, error);
    }
}
