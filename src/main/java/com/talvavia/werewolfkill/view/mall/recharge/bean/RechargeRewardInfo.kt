/*
 * One reward entry of a recharge option; RechargeGoodVH looks up type and id in ConfigProvider and
 * shows image and num.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

data class RechargeRewardInfo(
    @SerializedName(value = "type") val type: Int = 0,
    @SerializedName(value = "id") val id: Int = 0,
    @SerializedName(value = "num") val num: Int = 0,
    @SerializedName(value = "image") val image: String = "",
    @SerializedName(value = "reward_name") val rewardName: String = "",
)
