/*
 * Small frame that shows a gender icon from its binding. It starts with the man icon, and
 * setGender either swaps in the GenderEnum's icon and shows the root, or hides it.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.databinding.WidgetGenderViewBinding;

public class GenderView extends FrameLayout {
    private WidgetGenderViewBinding binding;

    public GenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = WidgetGenderViewBinding.inflate(inflater, this);
        this.binding.imgGender.setImageResource(R.mipmap.gender_man_icon);
    }

    /**
     * The int code is mapped through GenderEnum.fromCode, then handled by the enum overload.
     */
    public void setGender(int gender) {
        this.setGender(GenderEnum.fromCode(gender));
    }

    public void setGender(GenderEnum gender) {
        // A null or Null gender hides the binding root with GONE, so it takes no space. Any other
        // value makes it visible again.
        if (gender == null || gender == GenderEnum.Null) {
            binding.getRoot().setVisibility(GONE);
            return;
        }
        binding.imgGender.setImageResource(gender.iconRes);
        binding.getRoot().setVisibility(VISIBLE);
    }
}
