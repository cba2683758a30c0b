/*
 * Declares what a blood game room view model offers its screen: read-only LiveData streams for
 * room info, game info, conversations, game messages, seat tags, private room and mic state,
 * alongside plain accessors and commands for seats, the mic, chat, game actions, custom tags,
 * music, drafts and room settings. A view observes the LiveData members and calls the commands.
 * Commands that talk to the server report their outcome through a listener or callback parameter
 * rather than a return value.
 */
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

interface IBloodGameVM {
    /**
     * Read directly, with no change notification; code that must react to changes observes
     * gameInfoLiveData instead.
     */
    val gameInfo: GameInfo
    /**
     * Until the first room info arrives, the LiveData value is an empty room info.
     */
    val roomInfo: LiveData<RoomSimpleInfo>
    val gameInfoLiveData: LiveData<GameInfo>
    val conversations: LiveData<Map<Long, GameConversationData>>
    val gameMsgsData: LiveData<List<GameMsg>>
    val torviNoTags: LiveData<Map<Int, List<TorviNoConfig.Tag>>>
    val partyWolfSeatTagsLive: LiveData<Map<Int, List<PartyWolfConfig.Tag>>>
    val privateRoom: LiveData<PrivateRoom?>
    val musicHelper: MusicHelper
    /**
     * Exposed as a MutableMap, so callers can add or replace entries directly, and such writes
     * raise no LiveData notification.
     */
    val userInfoMap: MutableMap<Long, UserInfoMini>
    val micOpened: LiveData<Boolean>
    val rid: Long
    val isHost: Boolean
    fun isSelfInGame(): Boolean
    fun getMarkedSeat(): Int
    fun getAllCustomTags(): List<TorviNoConfig.Tag>
    fun setDeployRoles(deployRoleList: List<DeployRoleData>)
    /**
     * Under Kotlin rules, overriding implementations cannot redeclare these default values. Calls
     * through this interface use isClose = false unless told otherwise.
     */
    fun quitRoom(isClose: Boolean = false, onQuitEnd: (() -> Unit)? = null)
    /**
     * Takes the same defaults as quitRoom, under the same rule that implementations cannot restate
     * them.
     */
    fun confirmQuit(isClose: Boolean = false, onQuitEnd: (() -> Unit)? = null)
    fun getDraft(uid: Long): String
    fun saveDraft(uid: Long, draft: String)
    fun setSeatTags(seatNo: Int, labelIdList: List<Int>)
    fun setPartyWolfSeatTags(seatNo: Int, labelIdList: List<Int>)
    /**
     * Returns a MutableList, while addCustomTag and removeCustomTag give a separate, explicit way
     * to change a user's custom tags.
     */
    fun getCustomTags(uid: Long): MutableList<TorviNoConfig.Tag>
    fun getPartyWolfCustomTags(uid: Long): MutableList<PartyWolfConfig.Tag>
    /**
     * Unlike the custom-tag getters, these also take a gameType, so the result can depend on the
     * game type as well as the uid.
     */
    fun getPartyWolfTags(uid: Long, gameType: Int): List<PartyWolfConfig.Tag>
    fun getBloodTags(uid: Long, gameType: Int): List<TorviNoConfig.Tag>
    fun addCustomTag(uid: Long, customTag: TorviNoConfig.Tag)
    fun removeCustomTag(uid: Long, customTag: TorviNoConfig.Tag)
    fun addPartyWolfCustomTag(uid: Long, customTag: PartyWolfConfig.Tag)
    fun removePartyWolfCustomTag(uid: Long, customTag: PartyWolfConfig.Tag)
    fun requestPrivateRoom(simpleInfo: RoomSimpleInfo, onPrivateRoomResult: (() -> Unit)? = null)
    fun followRoom(roomId: Long, follow: Long)
    fun attachView(gameView: IBloodGameView)
    fun shareRoom(activity: BaseActivity)
    fun nextDayOrNight()
    fun clearUnread(uid: Long)
    fun sendTextMsg(msg: String, type: Int, targetUid: Long)
    /**
     * The action table comes back through the listener, typed to the 6003 response body, not as a
     * return value.
     */
    fun getActionTable(listener: CmdListener<CMD_6003_BTRspActionTable>)
    /**
     * The listener is nullable, so a caller that does not need the server reply can pass null;
     * kickOut follows the same pattern.
     */
    fun sendGameAction(
        content: String, type: Int, targetUid: Long,
        extra: String, listener: CmdListener<AbsCmdInBody>?,
    )
    fun kickOut(targetUid: Long, kickOutType: Int, listener: CmdListener<AbsCmdInBody>?)
    fun endGame(winCamp: Int)
    fun requestMusic(musicId: Long)
    fun pickUp(targetUid: Long)
    fun openMic()
    fun closeMic()
    fun sendRoomMsg(msg: String)
    fun modifyNotice(notice: String)
    fun isUserOnSeat(uid: Long): Boolean
    fun addGameMsg(msg: GameMsg)
    fun updateFloatWindow()
    fun startGame()
    fun exitRoom()
    fun onSuspend()
    /**
     * The outcome, a String on success or an error, is reported through dataCallback;
     * RoomCoverUpdateObserver shows one path that reports the new cover url this way.
     */
    fun updateRoomCover(localPath: String, dataCallback: DataCallback<String>)
    fun standUp()
    fun modifyRoomName(name: String)
    fun changeNumMode(numMode: Int)
    fun init(roomId: Long)
    /**
     * These seat commands address a seat by its number, not by a user id.
     */
    fun forbidMic(seatNum: Int, forbid: Boolean)
    fun sitDown(seatNum: Int)
    fun lockSeat(seatNum: Int, lock: Boolean)
}
