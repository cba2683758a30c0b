package com.talvavia.werewolfkill.view.family.mine.setting;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * Field names are kept as they are because they must match the server response keys.
 */
@AntiProGuard
public class SettingBean {
    // 家族申请审核 1=需要 0=不需要
    public int need_approval;
    // 是否赠送开关 1=开启 2=关闭
    public int allow_gifts;
    // 每周赠送上限，-1=无限制
    public int max_gift_week_power;
}
