package com.talvavia.werewolfkill.view.game_common.vm

/**
 * 每个Game VM都应实现的接口
 */
interface IGameVM {

    /**
     * @param isExternal 是否为外部主动退出
     * @param onExit 退出完毕的回调
     */
    fun exitRoom(isExternal: Boolean = false, onExit: (() -> Unit)? = null)
}
