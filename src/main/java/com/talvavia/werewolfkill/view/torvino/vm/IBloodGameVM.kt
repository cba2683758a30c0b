package com.talvavia.werewolfkill.view.torvino.vm

import androidx.lifecycle.LiveData
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.bean.PrivateRoom
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.torvino.IBloodGameView
import com.talvavia.werewolfkill.view.torvino.bean.DeployRoleData
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

/**
 * Operations and observable state of the blood tower room view model used by the room view.
 */
interface IBloodGameVM {
    /**
     * Until the first room info arrives, the LiveData value is null.
     */
    val roomInfo: LiveData<RoomSimpleInfo>
    val gameInfoLiveData: LiveData<GameInfo>
    val conversations: LiveData<Map<Long, GameConversationData>>
    val torviNoTags: LiveData<Map<Int, List<TorviNoConfig.Tag>>>
    val partyWolfTags: LiveData<Map<Int, List<PartyWolfConfig.Tag>>>
    val micLocked: LiveData<Boolean>
    val privateRoom: LiveData<PrivateRoom>
    /**
     * This is a direct reference to the current game info. Observe gameInfoLiveData to be notified
     * of changes.
     */
    val gameInfo: GameInfo
    val userInfoMap: Map<Long, UserInfoMini>
    val rid: Long
    fun bindActivity(activity: BaseActivity)
    fun attachView(view: IBloodGameView)
    fun detachView()
    fun selectSeat(seat: Int)
    fun startGame()
    fun leaveSeat(seat: Int)
    fun refreshRoomInfo()
    fun refreshUserInfo()
    fun selectSeats(mode: Int, seats: List<Int>)
    fun unselectSeats(mode: Int, seats: List<Int>)
    fun sendChatMessage(msg: String)
    fun setBloodTag(source: Long, tag: TorviNoConfig.Tag)
    fun getTagsForUser(uid: Long): List<TorviNoConfig.Tag>
    fun getTagsOfUser(uid: Long, type: Int): List<TorviNoConfig.Tag>
    fun addBloodTag(uid: Long, tag: TorviNoConfig.Tag)
    /**
     * The listener is nullable, so a caller may send the request without receiving the result.
     */
    fun requestSeatChange(targetUid: Long, seat: Int, listener: CmdListener<AbsCmdInBody>?)
    fun getTags(): List<TorviNoConfig.Tag>
    fun getPartyWolfTagsFor(sourceUid: Long, targetUid: Int): List<PartyWolfConfig.Tag>
    fun setPartyWolfTag(sourceUid: Long, tag: PartyWolfConfig.Tag)
    val gameMessages: LiveData<List<GameMsg>>
    val gameType: Int
    /**
     * The command handler calls this after it has set any display flags on the message.
     */
    fun addGameMsg(msg: GameMsg)
    fun isGameStarted(): Boolean
    fun isHost(): Boolean
    fun setSeatLocked(mode: Int, locked: Boolean)
    fun getUserNickname(uid: Long): String
    /**
     * The listener may be null, in which case the server result is not reported to the caller.
     */
    fun sendGameAction(action: String, flag: Int, target: Long, role: String, listener: CmdListener<AbsCmdInBody>?)
    fun sendDanmaku(text: String)
    fun cancelAction(uid: Long)
    fun resetGame()
    fun setGameMode(mode: Int)
    fun setDeployRoles(roles: List<DeployRoleData>)
    fun sendGift(uid: Long, giftId: Long)
    fun sendMsgToUser(uid: Long, text: String)
    fun stopGame()
    fun reset()
    fun followUser(uid: Long)
    fun unmuteUser(uid: Long)
    fun requestActionTable(listener: CmdListener<CMD_6003_BTRspActionTable>)
    fun removePartyWolfTag(uid: Long, tag: PartyWolfConfig.Tag)
    /**
     * The callback defaults to null and may be left out.
     */
    fun requestPrivateRoom(room: RoomSimpleInfo, callback: (() -> Unit)? = null)
    fun sendTextMsg(text: String, flag: Int, target: Long)
    fun updateRoomCover(url: String, callback: DataCallback<String>)
    /**
     * The speaker volume handler uses this only to log speakers who are off seat.
     */
    fun isUserOnSeat(uid: Long): Boolean
    /**
     * Under Kotlin rules, overriding implementations cannot redeclare these default values. Calls
     * through this interface always use force = false.
     */
    fun quitRoom(force: Boolean = false, callback: (() -> Unit)? = null)
    /**
     * The default here is showQuitDialog = false. It comes from this declaration and applies to
     * every implementation.
     */
    fun quitRoomWithoutDialog(showQuitDialog: Boolean = false, callback: (() -> Unit)? = null)
    fun kickOutUser(uid: Long)
    fun release()
    /**
     * Exposed so the command handler can route song list, music state and progress commands
     * directly to it.
     */
    val musicHelper: MusicHelper
    fun showSystemTip(text: String)
    fun setSeatMuted(uid: Int, muted: Boolean)
}
