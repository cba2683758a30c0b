/*
 * Gson model of client configuration: a version string plus draw image censor settings, both
 * defaulted.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class ClientConfig(
        @SerializedName("version")
        val version:String = "",
        @SerializedName("draw_image_censor")
        val drawImageCensor:DrawImageCensor = DrawImageCensor()
)
