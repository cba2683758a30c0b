/*
 * Callback contract that a blood-tower game screen implements to receive in-game events. These
 * cover danmu, seat and player changes, votes and their results, countdowns, team scores, gifts,
 * round and game start and end, room notices and room close. onGameEnd may receive null settlement
 * data. Vote updates and vote results share the same VoteInfo type.
 */
package com.talvavia.werewolfkill.view.torvino

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean

/**
 * 监听血塔游戏内事件回调
 */
interface IBloodGameView {

    /**
     * 接收到弹幕消息
     */
    fun onDanmu(danmu: CMD_2009_Danmu)

    /**
     * 游戏部分数据更新
     */
    fun onPlayerUpdate(roomId: Long, gameId: Int, uid: Long)

    /**
     * 投票更新
     */
    fun onVoteUpdate(voteInfo: CMD_6001_BTRspSync.VoteInfo)

    /**
     * 倒计时更新
     */
    fun onCountdown(sec: Int)

    /**
     * 收到礼物
     */
    fun onGiftReceived(giftInfo: CMD_2012_ReceiveGift)

    /**
     * 房间座位数据更新
     */
    fun onSeatsChanged(isEnabled: Boolean, seatList: List<Int>)

    /**
     * 队伍分数锁定更新
     */
    fun onScoreChanged(teamType: Int, score: Int, addScore: Int)

    /**
     * 房间关闭
     */
    fun onClose()

    /**
     * 游戏结束，拿到结算数据
     */
    fun onGameEnd(result: CMD_7006_BTGameEnd?)

    /**
     * 房间通知 弹幕之外的房间通知
     */
    fun onRoomNotify(bean: RoomNotifyBean)

    /**
     * 开始游戏
     */
    fun onStart2()

    /**
     * 新一轮开始
     */
    fun onRoundStart()

    fun onMessage(content: String)

    /**
     * 有玩家上座/离座
     */
    fun onPlayerJoin(seat: Int, uid: Long, type: Int)

    fun onRoundEnd()

    fun onError()

    fun onVoteResult(voteInfo: CMD_6001_BTRspSync.VoteInfo)

    fun onResume2()

    /**
     * The parameters are named `bone` and `roomId`, and roomId here is an Int while onPlayerUpdate
     * takes a Long room id.
     */
    fun onReadyChanged(bone: Boolean, roomId: Int)

    fun onPause2()

    fun onDismiss()

}
