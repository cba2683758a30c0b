/*
 * Gson model mapping the "android" key to the Android audit settings.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class AuditConfig(
    @SerializedName("android")
    val androidConfig:AndroidAuditConfig = AndroidAuditConfig()
)
