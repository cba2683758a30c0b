/*
 * Gson-mapped banner description and url strings, both empty when absent.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName(value = "desc") val desc: String = "",
    @SerializedName(value = "url") val url: String = "",
)
