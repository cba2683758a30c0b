/*
 * Defines the room phases of an Avalon game, each with a numeric code, a description and a display
 * title, and maps a received code back to a phase through fromStateValue.
 */
package com.talvavia.werewolfkill.view.avalon.enum_

import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * 阿瓦隆房间状态
 *
 * @param stateValue 状态值
 * @param explain 状态的描述
 * @param title 状态的标题
 */
@AntiProGuard
enum class AvalonGameState(
    val stateValue: Int,
    val explain: String,
    val title: String
) {
    Unknown(0, "未知", ""),

    StateWaiting(1, "流程开始", ""),

    StateAssign(10, "分配身份", "分配身份中"),

    StateCaptainSelect(20, "队长选人", "队长组队中"),

    StateCaptainUnSelect(21, "队长放弃选人", "队长放弃组队"),

    StatePlayerExpress(30, "选人发言", "号发言中"),

    StateCaptionEnsure(40, "确认人选", "队长确认组队中"),

    StatePlayerVote(50, "队员表决", "组队投票中"),

    StatePlayerVoteResult(60, "队员表决结果", "投票结果展示"),

    StateTaskVote(70, "任务表决", "做任务中"),

    StateTaskVoteResult(80, "任务结果展示", "任务结果展示"),

    StateGoddessInspect(90, "女神验人", "女神验人中"),

    /**
     * Its title matches StateGoddessInspect's, so only stateValue or explain tells these two
     * phases apart.
     */
    StateGoddessInspectResult(91, "女神验人结果", "女神验人中"),

    StateAssassinateExpress(100, "刺杀发言", "号发言中"),

    StateAssassinateSelect(110, "刺杀选人", "刺客刺杀中"),

    StateAssassinateResult(120, "刺杀结果", "刺杀结果展示中");

    companion object {
        fun fromStateValue(stateValue: Int): AvalonGameState {
            // Scans every constant in declaration order; an unmatched code such as 15 yields
            // Unknown, never null.
            return AvalonGameState.values().find { it.stateValue == stateValue } ?: Unknown
        }
    }
}
