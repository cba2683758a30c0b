/*
 * Lets the user turn background music on or off; the switch and the static isBgMusicEnabled check
 * share one MMKV key, which defaults to on.
 */
package com.talvavia.werewolfkill.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.databinding.GeneralSettingActivityBinding;

public class GeneralSettingActivity extends BaseTitleActivity_New<GeneralSettingActivityBinding> implements CompoundButton.OnCheckedChangeListener {

    /**
     * 判断是否打开了背景音乐
     */
    public static boolean isBgMusicEnabled() {
        // While the key has never been written the default true applies, so music counts as
        // enabled on a fresh install.
        return MMKV.defaultMMKV().getBoolean("__GAME_NIGHT_BG_MUSIC_PLAY_STATE__", true);
    }

    @Override
    public GeneralSettingActivityBinding createContentBinding(ViewGroup parent) {
        return GeneralSettingActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle is written immediately and followed by a success toast; there is no
        // separate save step.
        MMKV.defaultMMKV().putBoolean("__GAME_NIGHT_BG_MUSIC_PLAY_STATE__", isChecked);
        ToastUtil.showById(R.string.toast_setting_success);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_bg_primary));
        setTitle(R.string.string_setting_general);

        // The stored value is applied before the listener is attached, so this initial setChecked
        // neither writes back nor shows the toast.
        contentBinding.layoutSwitch.setChecked(isBgMusicEnabled());
        contentBinding.layoutSwitch.setOnCheckedChangeListener(this);
    }
}
