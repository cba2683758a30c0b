package com.talvavia.werewolfkill.view.torvino.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 重新部署角色消息
 */
data class DeployRoleData(
    @SerializedName("id")
    private var id: Int = 0,
    @SerializedName("fake_id")
    private var fake_id: Int = 0,
)
