/*
 * Deprecated user tag row that hands a user's charm, noble level, name and gender to child views,
 * one value to each. The name text color comes from an XML attribute, read once at construction.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WkUserTagViewBinding;

@Deprecated
public class UserTagView extends FrameLayout {

    private WkUserTagViewBinding binding;

    public UserTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserTagView);
        // Index 0 of the UserTagView styleable; without it the text is opaque white (0xFFFFFFFF).
        int textColor = ta.getColor(0, 0XFFFFFFFF);
        ta.recycle();

        binding = WkUserTagViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The color is set once here; setData does not change it.
        binding.shimmerView.setTextColor(textColor);
    }

    public void setData(int charm, int nobleLevel, String name, int gender) {
        binding.charmView.setCharm(charm);
        binding.nobleView.setNobleLevel(nobleLevel);
        // name must not be null, since trim() is called on it; the noble level is also passed to
        // the shimmer view alongside the text.
        binding.shimmerView.setText(name.trim());
        binding.shimmerView.setNobleLevel(nobleLevel);
        binding.genderView.setGender(gender);
    }
}
