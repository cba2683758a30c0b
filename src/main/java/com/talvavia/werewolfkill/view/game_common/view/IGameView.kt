/*
 * Declares what a game screen offers its view models: loading, room notices, gifts and danmu
 * display, closing, refreshing, its disposable bundle, and a by-class instance lookup that may
 * return null.
 */
package com.talvavia.werewolfkill.view.game_common.view

import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.view.game_common.model.GameGiftInfo
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean

/**
 * 游戏内View
 */
interface IGameView {

    fun showLoading()

    fun showRoomNotify(bean: RoomNotifyBean)

    fun showGiftInfo(info: GameGiftInfo)

    fun showDanmu(danmu: CMD_2009_Danmu)

    fun dismiss()

    fun refresh()

    fun getDisposables(): DisposableBundle

    /**
     * 根据class查找对应的实例，找不到时返回null
     */
    fun <T> findByClass(clazz: Class<T>): T?
}
