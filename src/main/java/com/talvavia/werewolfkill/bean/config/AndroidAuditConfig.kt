/*
 * Gson model holding the Android list of audit version entries, empty by default.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class AndroidAuditConfig(
        @SerializedName("audit_version")
        val auditVersionList:MutableList<AuditVersionInfo> = ArrayList()
)
