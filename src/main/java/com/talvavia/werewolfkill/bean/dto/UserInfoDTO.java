/*
 * Bundles one user's UserInfo with family, teen mode, follow and storyteller details, each held as
 * a separate nested object field.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.werewolfkill.bean.CareInfo;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class UserInfoDTO {

    public UserInfo user_info;
    public FamilyInfo family_info;

    public TeenMode teen_mode;
    public CareInfo care_info; // 关注信息
    public StoryTellerInfo storyteller_info; // 说书人信息
}
