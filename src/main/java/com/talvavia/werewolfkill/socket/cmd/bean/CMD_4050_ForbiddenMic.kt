/*
 * Carries a single Long read from the JSON key "remain_forbidden_time" and is tagged as a Voice
 * command; a missing key leaves it at 0.
 */
package com.talvavia.werewolfkill.socket.cmd.bean

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.CmdRespAnnotation
import com.talvavia.werewolfkill.parse.CmdType
import com.talvavia.werewolfkill.parse.CmdTypeEnum

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
data class CMD_4050_ForbiddenMic(@SerializedName("remain_forbidden_time")
                                 val remainForbiddenTime: Long = 0) : AbsCmdInBody()
