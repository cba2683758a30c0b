/*
 * Gson model grouping the store, task and treasure family configs, each null when absent.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class FamilyConfigData(
    @SerializedName("store")
    val storeConfig:FamilyStoreConfig? = null,
    @SerializedName("task")
    val taskConfig:FamilyTaskConfig? = null,
    @SerializedName("treasure")
    val treasureConfig:FamilyTreasureConfig? = null
)
