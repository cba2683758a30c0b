/*
 * Rank list of UserInfoMini entries inherited from RankList, plus a separate my_rank_info entry.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.rank.bean.RankList;

@AntiProGuard
public class VoiceRoomRank extends RankList<UserInfoMini> {
    public UserInfoMini my_rank_info;
}
