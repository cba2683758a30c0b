/*
 * Shows a player's death or offline marker from two independent flags. Each public method changes
 * one flag or both, then recomputes the display in refreshStatus.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.databinding.WkPlayerStatusViewBinding;

/**
 * @description: 玩家游戏状态控件
 */
public class PlayerStatusView extends FrameLayout {
    private WkPlayerStatusViewBinding binding;
    private boolean dead = false;
    private boolean offline = false;

    public PlayerStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WkPlayerStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The editor preview shows the death icon.
        if (isInEditMode()) {
            binding.imgDeath.setVisibility(VISIBLE);
        }
    }

    /**
     * Dead takes priority over offline, and with neither flag set the whole view is gone. For
     * example, setOffline then setDead shows only the death icon. A later clearDead brings the
     * offline icon back because offline is still set.
     */
    private void refreshStatus() {
        if (dead) {
            setVisibility(VISIBLE);
            binding.imgDeath.setVisibility(VISIBLE);
            binding.imgOffline.setVisibility(GONE);
        } else if (offline) {
            setVisibility(VISIBLE);
            binding.imgDeath.setVisibility(GONE);
            binding.imgOffline.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void clearOffline() {
        this.offline = false;
        refreshStatus();
    }

    public void setDead() {
        dead = true;
        refreshStatus();
    }

    public void clearStatus() {
        dead = false;
        offline = false;
        refreshStatus();
    }

    public void setOffline() {
        offline = true;
        refreshStatus();
    }

    public void clearDead() {
        this.dead = false;
        refreshStatus();
    }
}
