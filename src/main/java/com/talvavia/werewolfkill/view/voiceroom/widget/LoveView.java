/*
 * Shows a love count as a number next to one of five icons, chosen by which tier the count falls
 * in.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.LoveSeatViewBinding;

public class LoveView extends FrameLayout {
    private LoveSeatViewBinding binding;
    /**
     * Icons are in rising tier order, and showLoveNum indexes this array from 0 to 4.
     */
    private static final int[] loveIcons = new int[]{
            R.drawable.love_1, R.drawable.love_2, R.drawable.love_3,
            R.drawable.love_4, R.drawable.love_5
    };

    public LoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = LoveSeatViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Each bound is exclusive. Below 520 gives love_1, 520 to 1313 gives love_2, 1314 to 5199
     * gives love_3, 5200 to 9998 gives love_4, and 9999 or more gives love_5. Negative counts fall
     * in the first tier.
     */
    public void showLoveNum(int loveNum) {
        if (loveNum < 520) {
            binding.imgLove.setImageResource(loveIcons[0]);
        } else if (loveNum < 1314) {
            binding.imgLove.setImageResource(loveIcons[1]);
        } else if (loveNum < 5200) {
            binding.imgLove.setImageResource(loveIcons[2]);
        } else if (loveNum < 9999) {
            binding.imgLove.setImageResource(loveIcons[3]);
        } else {
            binding.imgLove.setImageResource(loveIcons[4]);
        }
        binding.tvLoveNum.setText(String.valueOf(loveNum));
    }
}
