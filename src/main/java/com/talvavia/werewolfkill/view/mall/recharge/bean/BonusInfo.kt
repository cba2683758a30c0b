/*
 * Gson-mapped bonus block that groups activity time, bonus counts and a banner; each defaults to
 * an instance with zero or empty fields.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

data class BonusInfo(
    @SerializedName(value = "act_time_info") val actTimeInfo: ActTimeInfo = ActTimeInfo(),
    @SerializedName(value = "bonus_times") val bonusTimes: BonusTimes = BonusTimes(),
    @SerializedName(value = "banner_info") val bannerInfo: BannerInfo = BannerInfo(),
)
