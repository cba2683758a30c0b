/*
 * Gson model carrying a single button name, an empty string by default.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class BtnStatusInfo(
    @SerializedName("btn_name")
    val btn_name: String = ""
)
