/*
 * Response payload for the care ranking: the ranked users plus an optional removal request, which
 * may be null.
 */
package com.talvavia.werewolfkill.view.giftrecord.bean;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class GiftRankList {
    public List<UserInfoMini> list;

    public CareDelApply del_apply;
}
