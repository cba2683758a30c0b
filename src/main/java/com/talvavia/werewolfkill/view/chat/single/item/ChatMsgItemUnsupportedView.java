/*
 * Fallback content view for message types without a dedicated view. It reuses the text-message
 * layout, caps its width the same way, and always shows the fixed message_unsupported string,
 * whatever the message holds.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.smarx.notchlib.utils.ScreenUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.ChatMsgItemTextBinding;

/**
 * 不支持的消息类型
 */
public class ChatMsgItemUnsupportedView extends ChatMsgItemContentView {

    private final ChatMsgItemTextBinding binding;

    /**
     * 单聊消息ui
     *
     * @param context context
     */
    public ChatMsgItemUnsupportedView(@NonNull Context context) {
        super(context);
        binding = ChatMsgItemTextBinding.inflate(LayoutInflater.from(context), this, true);
        //设置文字最大宽度
        int screenWidth = ScreenUtil.getScreenSize(context)[0];
        // Same width cap as ChatMsgItemTextView: screen width minus 148dp.
        binding.textTv.setMaxWidth(screenWidth - DimenUtil.dp2px(148.0F));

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
        binding.textTv.setText(R.string.message_unsupported);
    }
}
