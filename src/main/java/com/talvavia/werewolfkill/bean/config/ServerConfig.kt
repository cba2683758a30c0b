package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 服务器配置
 */
data class ServerConfig(
    @SerializedName("audit")
    val audit: AuditConfig = AuditConfig(),

    //风控开关
    @SerializedName("risk_switch")
    val riskSwitch: RiskSwitchConfig = RiskSwitchConfig()
)
