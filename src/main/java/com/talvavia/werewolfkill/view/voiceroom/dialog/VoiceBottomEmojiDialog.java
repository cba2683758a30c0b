/*
 * Shows a bottom-anchored emoji picker for a voice room. The configured emoji list is cut into
 * pages of twelve and handed to a VoiceEmojiPageAdapter inside a ViewPager2, with this dialog as
 * its EmojiContext. A row of dots under the pager is rebuilt on every page change. When
 * onEmojiSelected is called, the dialog checks that the current user holds a seat, closes, and
 * sends a seat-emoji command over the socket.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.emotion.EmojiContext;
import com.talvavia.werewolfkill.common.emotion.VoiceEmojiPageAdapter;
import com.talvavia.werewolfkill.databinding.VoiceBottomEmojiDialogBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.util.MathUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.List;

public class VoiceBottomEmojiDialog extends BaseAppCompatDialog implements EmojiContext {
    private VoiceBottomEmojiDialogBinding binding;
    /**
     * Created in loadEmojiPages and read by updatePageIndicator for the page count, so the
     * indicator can only be built after loadEmojiPages has run.
     */
    private VoiceEmojiPageAdapter adapter;

    public VoiceBottomEmojiDialog(Context context) {
        super(context);
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    // EmojiContext.getContext is met by Dialog.getContext.
    public Context provideContext() {
        return getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VoiceBottomEmojiDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // 加载表情页
        loadEmojiPages();

        // 关闭按钮
        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadEmojiPages() {
        List<PageData<AppConfig.EmojiBean>> pageDatas = new ArrayList<>();
        // This first PageData is never filled, because at i = 0 the modulo test below always
        // replaces it; with no emojis, pageDatas stays empty.
        PageData<AppConfig.EmojiBean> temp = new PageData<>();

        List<AppConfig.EmojiBean> allEmojis = ConfigProvider.getInstance().getValue().emoji;
        for (int i = 0; i < CollectionUtil.listSize(allEmojis); i++) {
            AppConfig.EmojiBean emoji = allEmojis.get(i);
            // A new page starts at every multiple of 12. With 25 emojis, pages begin at indices 0,
            // 12 and 24, giving pages of 12, 12 and 1.
            if (i % 12 == 0) {
                temp = new PageData<>();
                temp.page_list = new ArrayList<>();
                pageDatas.add(temp);
            }
            temp.page_list.add(emoji);
        }

        // 设置 ViewPager2 的 Adapter
        adapter = new VoiceEmojiPageAdapter(this, pageDatas);
        binding.viewPager.setAdapter(adapter);

        // 监听 ViewPager2 的滑动，更新小白点指示器
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updatePageIndicator(position);
            }
        });
    }

    /**
     * Rebuilds the whole row on each call: old dots are removed, one dot is added per adapter
     * page, and only the dot at selectedPage is marked selected so its drawable state differs.
     * With 3 pages and selectedPage 1, the middle of three dots is selected.
     */
    private void updatePageIndicator(int selectedPage) {
        binding.pageIndicator.removeAllViews();

        // 动态创建小圆点
        int dotSize = DimenUtil.dpToPx(6);
        int dotMargin = DimenUtil.dpToPx(4);

        for (int i = 0; i < adapter.getItemCount(); i++) {
            View dot = new View(binding.pageIndicator.getContext());
            dot.setBackgroundResource(R.drawable.bg_floating_pager_page_indicator);

            // 当前页的小圆点设为选中
            if (i == selectedPage) {
                dot.setSelected(true);
            }

            // 设置小圆点的布局参数
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);

            // 将小圆点添加到指示器布局中
            binding.pageIndicator.addView(dot, params);
        }
    }

    @Override
    public void onEmojiSelected(AppConfig.EmojiBean emojiInfo) {
        Player mineSeatPlayer = VoiceRoomEngine.instance().findPlayerByUid(UserInfoProvider.getInstance().getUid());
        // A null result means the user's uid has no seat in the room, so a toast explains it and
        // the dialog stays open.
        if (mineSeatPlayer == null) {
            ToastUtil.showById(R.string.voice_share_gift_dialog_not_seated);
            return;
        }
        dismiss();

        // 发送表情上麦消息
        int resIndex = CollectionUtil.isNotEmpty(emojiInfo.res_url) ? MathUtil.randomInt(0, CollectionUtil.listSize(emojiInfo.res_url)) : 0;
        // The command carries the emoji id, the sender's seat and the chosen index. It goes out
        // with sendCommand, with no reply handled here, after the dialog has already been
        // dismissed.
        CommandOut cmdOut = CmdGenerator.sendEmojiSeatResult(emojiInfo.emoji_id, mineSeatPlayer.seat, resIndex);
        SocketInstance.getInstance().sendCommand(cmdOut);
    }
}
