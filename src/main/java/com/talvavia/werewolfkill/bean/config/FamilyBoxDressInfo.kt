package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * 家族宝箱数据实体类
 */
data class FamilyBoxDressInfo(
    @SerializedName("box_type")
    val boxType:Int = 0,
    @SerializedName("box_level")
    val boxLevel:Int = 0,
    @SerializedName("rewards")
    val rewards:List<AppConfig.RewardItem> = ArrayList()
) : FamilyBaseDressInfo()
