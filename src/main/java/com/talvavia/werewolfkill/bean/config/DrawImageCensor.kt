/*
 * Gson model holding the integer list read from the drawguess key.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

data class DrawImageCensor(
    @SerializedName("drawguess")
    val drawGuess:List<Int> = listOf()
)
