/*
 * Wraps an inflated layout that holds a button and a coin text view, and lets callers set each
 * one's click handler, image or amount. isBtnView and isCoinView compare by identity, so one
 * shared listener can tell which child was clicked. A selected flag records whether the shown
 * amount is the family balance. showCoin and updateCoin both overwrite that flag, and isFamilyCoin
 * reads it back.
 */
package com.talvavia.werewolfkill.view.mall.recharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.MallBottomViewBinding;

public class BottomView extends FrameLayout {
    private MallBottomViewBinding binding;
    /**
     * Stays false until updateCoin is called with isFamily true.
     */
    private boolean selected = false;


    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated root a child of the FrameLayout; binding is set
        // only here, and every other method dereferences it.
        binding = MallBottomViewBinding.inflate(inflater, this, true);
    }

    /**
     * 判断View是否是按钮View
     *
     * @param view 目标View
     * @return 是否是按钮View
     */
    public boolean isBtnView(View view) {
        return view == binding.btn;
    }

    /**
     * 判断View是否是金币View
     *
     * @param view 目标View
     * @return 是否是金币View
     */
    public boolean isCoinView(View view) {
        return view == binding.coin;
    }

    public boolean isFamilyCoin() {
        return this.selected;
    }

    /**
     * 显示金币数，标记为“个人”
     */
    public void showCoin(int coin) {
        // Resets the flag to personal, while the coin background is left as it was.
        selected = false;
        binding.coin.setText(String.valueOf(coin));
    }

    public void updateCoin(long coin, boolean isFamily) {
        // Takes a long amount, while showCoin takes an int.
        selected = isFamily;

        binding.coin.setText(String.valueOf(coin));
        // The background follows the same flag: family uses the family gold image, and otherwise
        // the personal one.
        binding.coin.setBackgroundResource(isFamily ? R.mipmap.my_family_gold_bg : R.mipmap.my_gold_bg);
    }

    public void setBtnClickListener(OnClickListener listener) {
        binding.btn.setOnClickListener(listener);
    }

    public void setBtnRes(int res) {
        binding.btn.setImageResource(res);
    }

    public void setCoinClickListener(OnClickListener listener) {
        binding.coin.setOnClickListener(listener);
    }
}
