/*
 * Carries a mic-ban push read from the JSON keys "uid" and "seconds" and is tagged as a Voice
 * command; a missing key leaves its field at 0.
 */
package com.talvavia.werewolfkill.socket.cmd.bean

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.CmdRespAnnotation
import com.talvavia.werewolfkill.parse.CmdType
import com.talvavia.werewolfkill.parse.CmdTypeEnum

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
data class CMD_3048_ForbiddenMicPush(
        @SerializedName("uid")
        val uid: Long = 0,
    @SerializedName("seconds")
        val seconds: Long = 0) : AbsCmdInBody()
