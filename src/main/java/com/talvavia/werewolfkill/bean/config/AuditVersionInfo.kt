/*
 * One audit entry pairing channel and version strings with an is_open flag, mapped by Gson.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class AuditVersionInfo(
        @SerializedName("channel")
        var channel:String,
        @SerializedName("is_open")
        var isOpen:Boolean,
        @SerializedName("version")
        var version:String
)
