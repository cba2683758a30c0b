package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 用户设置相关信息
 */
@AntiProGuard
public class UserSettingInfo {
    /**
     * can_pop_act_window starts true, so popups stay allowed unless it is set to false.
     */
    public boolean game_mic_switch; //语音消息开关: true: 开, false: 关
    public boolean show_blood_mode; //车队模式下是否正常显示身份标签: true: 允许, false: 不允许
    /**
     * 是否可以弹出活动弹窗
     */
    public boolean can_pop_act_window = true;
}
