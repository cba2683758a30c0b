/*
 * Bottom bar for the mall with an image button and a coin label, inflated into this frame. Hosts
 * attach click listeners, then use isBtn and isCoin to tell which child a shared listener
 * received. The checked flag mirrors the coin label's highlighted background: setCoinHighlighted
 * sets both, and setCoin is the same call with highlighting off.
 */
package com.talvavia.werewolfkill.view.mall.dress.view;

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
    private boolean checked = false;

    /**
     * Only the XML-inflation constructor exists, so the view is built from layouts.
     */
    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        binding = MallBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public boolean isBtn(View v) {
        return v == binding.btn;
    }

    public boolean isCoin(View v) {
        return v == binding.coin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCoin(long coin) {
        setCoinHighlighted(coin, false);
    }

    public void setCoinHighlighted(long coin, boolean highlighted) {
        // Stored before the label is updated, so isChecked matches the background chosen below.
        checked = highlighted;
        binding.coin.setText(String.valueOf(coin));
        if (highlighted) {
            binding.coin.setBackgroundResource(R.mipmap.mall_bottom_bg_pressed);
        } else {
            binding.coin.setBackgroundResource(R.mipmap.mall_bottom_bg_normal);
        }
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
