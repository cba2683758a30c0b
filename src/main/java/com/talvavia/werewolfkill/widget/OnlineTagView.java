/*
 * Combines the charm, noble name, nickname and gender sub-views into one tag, and bindUserInfo
 * fills all of them in a single call. The nickname text colour comes from a styled attribute that
 * is read once at construction.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.OnlineUserTagViewBinding;

/**
 * @description:  包含: 魅力值控件 贵族等级控件 用户昵称 性别控件
 */
public class OnlineTagView extends FrameLayout {

    private OnlineUserTagViewBinding binding;

    public OnlineTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnlineTagView);
        // Index 0 of the OnlineTagView styleable is read as a colour and defaults to white. The
        // array is recycled before inflation because nothing else is read from it.
        int textColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
        binding = OnlineUserTagViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.shimmerView.setTextColor(textColor);
    }

    public void bindUserInfo(int charm, int nobel, String nickname, int gender) {
        binding.charmView.setCharm(charm);
        binding.nobleView.setLevelName(nobel);
        // trim() needs a non-null nickname. The same noble value drives both the noble name icon
        // and the styling of the shimmer text.
        binding.shimmerView.setText(nickname.trim());
        binding.shimmerView.setNobleLevel(nobel);
        binding.genderView.setGender(gender);
    }
}
