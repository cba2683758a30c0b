/*
 * An emoji panel made of a four-page ViewPager2 with one tab view per page, plus a delete key. It
 * writes into an EditText supplied later through setInputEt. Emoji picks from ChatEmojiAdapter are
 * inserted at the cursor. Emoticon picks go to the SendEmoticonCallBack, except for the management
 * entry, which opens ManageEmoticonActivity. Page changes and tab clicks keep the tab selection
 * and the delete key's visibility in step.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.emoji.view.EmojiHelper;
import com.talvavia.werewolfkill.bean.EmoticonInfo;
import com.talvavia.werewolfkill.bean.value_enum.ChatEmojiTypeEnum;
import com.talvavia.werewolfkill.databinding.SendEmojiViewBinding;
import com.talvavia.werewolfkill.widget.activity.ManageEmoticonActivity;
import com.talvavia.werewolfkill.widget.adapter.ChatEmojiAdapter;

import java.util.List;

public class SendEmojiView extends ConstraintLayout {

    private ChatEmojiAdapter emojiAdapter;
    private EditText inputEditText;
    private SendEmoticonCallBack sendEmoticonCallBack;

    public interface SendEmoticonCallBack {
        void onEmoticonSelected(EmoticonInfo emoticonInfo);
    }

    /**
     * Maps each tab view to its page index 0–3. It reads binding only when clicked, which is after
     * the constructor has assigned it.
     */
    private View.OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.emojiIndexNormal) {
                binding.emojiVp.setCurrentItem(0);
            } else if (v == binding.emojiIndexFavorite) {
                binding.emojiVp.setCurrentItem(1);
            } else if (v == binding.emojiIndexOther1) {
                binding.emojiVp.setCurrentItem(2);
            } else if (v == binding.emojiIndexOther2) {
                binding.emojiVp.setCurrentItem(3);
            }
        }
    };

    private final SendEmojiViewBinding binding;

    public SendEmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendEmojiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SendEmojiViewBinding.inflate(LayoutInflater.from(context), this, true);
        // initView must run before loadEmojiTypes: loadEmojiTypes does nothing while emojiAdapter
        // is still null.
        initView();
        loadEmojiTypes();
    }

    private void initView() {
        binding.emojiDeleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an attached input the delete key does nothing; otherwise it removes the
                // emoji just before the cursor.
                if (inputEditText == null) return;

                int index = inputEditText.getSelectionStart();
                EmojiHelper.deleteEmojiBefore(getContext(), inputEditText, index);
            }
        });

        //表情
        binding.emojiVp.setOffscreenPageLimit(4);
        binding.emojiVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.emojiVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabState(position);
            }
        });
        // The adapter reports two kinds of pick: a built-in emoji index, which is inserted as
        // text, and an EmoticonInfo item.
        emojiAdapter = new ChatEmojiAdapter(index -> {
            SendEmojiView.this.insertEmoji(index);
        }, (emoticonInfo) -> {
            SendEmojiView.this.onEmoticonClick(emoticonInfo);
        });
        binding.emojiVp.setAdapter(emojiAdapter);
        binding.emojiIndexNormal.setOnClickListener(tabClickListener);
        binding.emojiIndexFavorite.setOnClickListener(tabClickListener);
        binding.emojiIndexOther1.setOnClickListener(tabClickListener);
        binding.emojiIndexOther2.setOnClickListener(tabClickListener);
        // Selects the first tab up front; the page callback does not report the initial page.
        updateTabState(0);
    }

    private void insertEmoji(int emojiIndex) {
        if (inputEditText == null) {
            return;
        }
        // Inserts at the selection start, so a selected range is not replaced but the emoji goes
        // before it.
        int index = inputEditText.getSelectionStart();
        EmojiHelper.insertEmoji(getContext(), inputEditText, 18, emojiIndex, index);
    }

    private void onEmoticonClick(EmoticonInfo emoticonInfo) {
        // The item with id -100 opens the emoticon management screen instead of being reported as
        // a selection.
        if (emoticonInfo.getId() == -100) {
            ManageEmoticonActivity.Companion.start(getContext());
        } else {
            if (sendEmoticonCallBack != null) {
                sendEmoticonCallBack.onEmoticonSelected(emoticonInfo);
            }
        }
    }

    private void updateTabState(int position) {
        binding.emojiIndexNormal.setSelected(false);
        binding.emojiIndexFavorite.setSelected(false);
        binding.emojiIndexOther1.setSelected(false);
        binding.emojiIndexOther2.setSelected(false);
        // All tabs are cleared first so exactly one is selected; an out-of-range position falls
        // back to the first tab.
        switch (position) {
            case 0:
            default:
                binding.emojiIndexNormal.setSelected(true);
                break;
            case 1:
                binding.emojiIndexFavorite.setSelected(true);
                break;
            case 2:
                binding.emojiIndexOther1.setSelected(true);
                break;
            case 3:
                binding.emojiIndexOther2.setSelected(true);
                break;
        }

        // The delete key shows only on page 0 and only when the attached input has text, e.g. page
        // 1 with text still hides it.
        if (position == 0 && inputEditText != null && !TextUtils.isEmpty(inputEditText.getText())) {
            binding.emojiDeleteIcon.setVisibility(VISIBLE);
            return;
        }

        binding.emojiDeleteIcon.setVisibility(GONE);
    }

    /**
     * 设置删除按钮是否显示
     */
    public void setDeleteIconVisible(boolean show) {
        // A request to show the key is honoured only while the first tab is selected, matching
        // updateTabState.
        if (!binding.emojiIndexNormal.isSelected() || !show) {
            binding.emojiDeleteIcon.setVisibility(GONE);
        } else {
            binding.emojiDeleteIcon.setVisibility(VISIBLE);
        }
    }

    public void loadEmojiTypes() {
        List<ChatEmojiTypeEnum> emojiTypeList = ChatEmojiTypeEnum.getAll();
        if (emojiAdapter != null) {
            emojiAdapter.setItems(emojiTypeList);
        }
    }

    public void setInputEt(EditText inputEditText) {
        // Must be called before insert and delete do anything; the page-0 delete-key check also
        // reads it.
        this.inputEditText = inputEditText;
    }

    public void setSendEmoticonCallBack(SendEmoticonCallBack callBack) {
        this.sendEmoticonCallBack = callBack;
    }
}
