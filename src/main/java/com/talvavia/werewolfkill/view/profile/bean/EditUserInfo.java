/*
 * Holds edits to a profile, where an empty string field means "not edited", and compares or merges
 * them against the stored UserInfo. isChanged reports whether any edit would alter the stored
 * profile. mergeUserInfo builds a new object that takes each edited field, or else the stored one,
 * using the same gender, area and social_status rules.
 */
package com.talvavia.werewolfkill.view.profile.bean;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.bean.AreaInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class EditUserInfo {
    public String avatar;

    public String nickname;

    public int gender;

    /**
     * Defaults to an empty province and city, which isAreaChanged treats as unedited.
     */
    public AreaInfo area = new AreaInfo("", "");

    public int social_status;

    public String signature;

    public String birthday;

    private boolean isAreaChanged(AreaInfo new_area) {
        // Only non-empty edited parts count, so an edited province with an empty city is still a
        // change.
        return StringUtil.isNotEmpty(area.province) && !StringUtil.equalsStr(area.province, new_area.province)
                || StringUtil.isNotEmpty(area.city) && !StringUtil.equalsStr(area.city, new_area.city);
    }

    /**
     * Example: stored gender 0 with an edit of Man is no change and merges as Man, while stored 0
     * with Woman is a change. An edited gender of 0 never counts.
     */
    private boolean isGenderChanged(UserInfo userInfo) {
        // 未设置的性别按男处理，所以只有改为女才算变化
        return userInfo.gender == 0 ? gender == GenderEnum.Woman.code
                : (gender > 0 && userInfo.gender != gender);
    }

    private boolean isWorthChanged(UserInfo userInfo) {
        // There is no "unedited" marker here, so any differing value, including 0, counts as
        // changed.
        return userInfo.social_status != social_status;
    }

    public boolean isChanged(UserInfo userInfo) {
        return StringUtil.isNotEmpty(avatar) && !StringUtil.equalsStr(userInfo.avatar, avatar)
                || StringUtil.isNotEmpty(nickname) && !StringUtil.equalsStr(userInfo.nickname, nickname)
                || isGenderChanged(userInfo)
                || isAreaChanged(userInfo.area)
                || isWorthChanged(userInfo)
                || StringUtil.isNotEmpty(signature) && !StringUtil.equalsStr(userInfo.signature, signature)
                || StringUtil.isNotEmpty(birthday) && !StringUtil.equalsStr(userInfo.birthday, birthday);
    }

    public EditUserInfo mergeUserInfo(UserInfo userInfo) {
        EditUserInfo user = new EditUserInfo();
        user.avatar = StringUtil.isEmpty(avatar) ? userInfo.avatar : avatar;
        user.nickname = StringUtil.isEmpty(nickname) ? userInfo.nickname : nickname;
        user.gender = isGenderChanged(userInfo) ? gender : (userInfo.gender > 0 ? userInfo.gender :
                GenderEnum.Man.code);
        // An edited area is shared by reference with this object, not copied.
        user.area = isAreaChanged(userInfo.area) ? this.area : userInfo.area;
        user.social_status = isWorthChanged(userInfo) ? social_status : userInfo.social_status;
        user.signature = StringUtil.isEmpty(signature) ? userInfo.signature : signature;
        user.birthday = StringUtil.isEmpty(birthday) ? userInfo.birthday : birthday;

        return user;
    }
}
