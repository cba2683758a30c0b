/*
 * A compound user tag made of a charm badge, a noble badge, a shimmering username and a gender
 * view, all filled by one bindUser call. The username colour comes from the wk_user_tag_color
 * attribute and defaults to white when the attribute is absent.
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
import com.talvavia.werewolfkill.databinding.WkCommonUserTagViewBinding;

public class CommonUserTagView extends FrameLayout {

    private WkCommonUserTagViewBinding binding;

    public CommonUserTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonUserTagView);

        int textColor = typedArray.getColor(R.styleable.CommonUserTagView_wk_user_tag_color, Color.WHITE);

        // The TypedArray is recycled as soon as the colour has been read, before the layout is
        // inflated.
        typedArray.recycle();

        binding = WkCommonUserTagViewBinding.inflate(LayoutInflater.from(context), this, true);

        //设置文本颜色
        binding.shimmerView.setTextColor(textColor);
    }

    //绑定用户
    public void bindUser(int charm, int nobleLevel, String username, int gender){

        binding.charmView.setCharm(charm);

        //贵族
        binding.nobleView.setLevel(nobleLevel);

        // Leading and trailing whitespace is trimmed from the username before display.
        binding.shimmerView.setText(username.trim());

        // The same noble level also drives the name's styling, so the badge and the name change
        // together.
        binding.shimmerView.setNobleLevel(nobleLevel);

        binding.genderView.setGender(gender);
    }
}
