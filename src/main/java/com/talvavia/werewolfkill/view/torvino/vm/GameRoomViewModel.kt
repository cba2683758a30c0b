/*
 * Contract for the state holder behind a game room screen. It exposes room, loading, message, tag,
 * conversation, game-info and private-room data as LiveData for observers, and current values such
 * as rid, player count and the user map as plain members. Its commands send socket commands, track
 * votes, roles, tags, the mic and room membership. bindActivity and bindGameView attach the
 * hosting activity and an IGameView, and release is the teardown hook.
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
import com.talvavia.werewolfkill.view.torvino.IGameView
import com.talvavia.werewolfkill.view.torvino.bean.DeployRoleData
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

interface GameRoomViewModel {
    val roomInfoLiveData: LiveData<RoomSimpleInfo?>
    val loadingLiveData: LiveData<Boolean?>
    val messageLiveData: LiveData<MutableList<GameMsg>>
    val isInRoom: Boolean
    val isConnected: Boolean
    fun getRid(): Long
    val musicHelper: MusicHelper

    fun release()

    fun setRoomName(name: String)
    val playerCount: Int

    val tags: MutableList<TorviNoConfig.Tag>
    fun getTagsByRid(rid: Long): MutableList<TorviNoConfig.Tag>
    /**
     * Both the map and its keys and lists are nullable, so observers must handle a null map and
     * null entries.
     */
    val tagsByRoleLiveData: LiveData<MutableMap<Int?, MutableList<TorviNoConfig.Tag>?>?>
    fun getTagsForRole(roleId: Long, phases: Int): MutableList<TorviNoConfig.Tag>
    val conversationLiveData: LiveData<MutableMap<Long?, GameConversationData?>?>
    val gameInfoLiveData: LiveData<GameInfo?>
    val gameInfo: GameInfo
    fun useTag(rid: Long, tag: TorviNoConfig.Tag)
    fun selectTag(rid: Long, tag: TorviNoConfig.Tag)
    fun startGame()

    /**
     * Both parameters have defaults, so a plain quitRoom() call is valid. The callback is optional
     * and may be null.
     */
    fun quitRoom(force: Boolean = false, callback: (() -> Unit)? = null)
    /**
     * It takes the same parameters and defaults as quitRoom.
     */
    fun quitRoomWithoutDialog(force: Boolean = false, callback: (() -> Unit)? = null)
    fun refreshData()
    /**
     * The listener may be null. sendSimpleCommand below takes no type and no listener.
     */
    fun sendCommand(cmd: String, state: Int, rid: Long, type: String, listener: CmdListener<AbsCmdInBody>?)
    fun sendSimpleCommand(cmd: String, state: Int, rid: Long)
    fun append(msg: GameMsg)
    fun setPrivateText(text: String)
    fun setPhase(phase: Int)
    fun setStatusText(text: String)
    fun setTimer(timer: Int)
    fun setVoted(seat: Int, voted: Boolean)
    /**
     * Target lists may hold null seats, and setVoteResult's executeList may as well.
     */
    fun setVoteTargets(seat: Int, targets: MutableList<Int?>)
    fun clearVotes()
    fun setVoteResult(state: Int, executeList: MutableList<Int?>)
    fun transferOwner(oldOwnerId: Long, newOwnerId: Long)

    fun dismissDialog()

    fun reset()
    fun sendReaction(seat: Long, type: String)
    fun deployRoles(msgList: MutableList<DeployRoleData>)
    fun setRoleEnabled(roleId: Int, enabled: Boolean)
    fun requestAction(rid: Long, state: Int, listener: CmdListener<AbsCmdInBody>?)
    fun setMicEnabled(enabled: Boolean)
    fun applyToBecome(rid: Long)
    /**
     * Listeners here are typed to the action-table command, while unsubscribe takes no argument.
     */
    fun subscribeActionTable(listener: CmdListener<CMD_6003_BTRspActionTable>)
    fun unsubscribe()
    fun fetchData(key: String, callback: DataCallback<String>)

    fun acceptInvite(rid: Long)

    fun selectTarget(targetId: Long)

    fun getNickname(uid: Long): String

    val userMap: MutableMap<Long?, UserInfoMini?>

    fun kickPlayer(userId: Long)

    /**
     * The callback defaults to null, and the result shows up through privateRoomLiveData.
     */
    fun requestPrivateRoom(roomInfo: RoomSimpleInfo, callback: (() -> Unit)? = null)
    val privateRoomLiveData: LiveData<PrivateRoom?>

    fun bindActivity(activity: BaseActivity)

    fun bindGameView(view: IGameView)

    /**
     * The party-wolf tag map allows null keys, null lists and null tags inside them, unlike the
     * non-null list getPartyWolfTags returns.
     */
    val partyWolfTagsLiveData: LiveData<MutableMap<Int?, MutableList<PartyWolfConfig.Tag?>?>?>
    fun usePartyTag(rid: Long, tag: PartyWolfConfig.Tag)
    fun getPartyWolfTags(rid: Long, targetRid: Int): MutableList<PartyWolfConfig.Tag>
    fun chooseTag(rid: Long, tag: PartyWolfConfig.Tag)
}
