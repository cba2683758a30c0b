/*
 * Converts socket result beans into TurtleInfo. toTurtleInfo copies the puzzle id, name, base and
 * uploader fields. opResultToTurtleInfo copies only the name, base and clues, so every other
 * TurtleInfo field keeps its default.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.utils

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3043_TurtleResult
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.Clue
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo

object DataTransFormUtil {
    fun toTurtleInfo(originData: CMD_3043_TurtleResult): TurtleInfo {
        return TurtleInfo(
            turtleId = originData.turtlePuzzleId,
            soupName = originData.soupName,
            soupBase = originData.soupBase,
            uid = originData.uid,
            uploaderAvatar = originData.uploaderAvatar
        )
    }

    fun opResultToTurtleInfo(originData: CMD_4043_TurtleOpResult): TurtleInfo {
        return TurtleInfo(
            soupName = originData.soupName,
            soupBase = originData.soupBase,
            clueList = originData.clueList.mapTo(ArrayList()) {
                Clue(isPublished = it.isPublished, clue = it.clueContent)
            }
        )
    }
}
