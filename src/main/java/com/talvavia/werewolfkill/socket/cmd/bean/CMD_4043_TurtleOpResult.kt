/*
 * Holds the result of a Turtle operation read from "soup_name", "soup_base" and "clue_list". Each
 * list entry is parsed as a CMD_4043_TurtleClueInfo, and absent keys leave empty strings or an
 * empty list.
 */
package com.talvavia.werewolfkill.socket.cmd.bean

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.CmdRespAnnotation

@CmdRespAnnotation
data class CMD_4043_TurtleOpResult(        @SerializedName("soup_name")
                                           val soupName: String = "", //汤名
                                           @SerializedName("soup_base")
                                           val soupBase: String = "", //汤底内容

                                           @SerializedName("clue_list")
                                           val clueList: List<CMD_4043_TurtleClueInfo> = ArrayList() //发布线索列表
) : AbsCmdInBody()
