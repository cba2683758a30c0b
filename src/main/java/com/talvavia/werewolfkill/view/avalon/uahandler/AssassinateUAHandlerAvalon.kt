/*
 * Controls the room's assassinate button. Its visibility is set in onStop: the button is shown
 * only when the room reports a game in progress and the current user's role in the game info is
 * Assassin. refresh attaches the click listener, and a click asks the DialogUAHandler to show the
 * action dialog.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.view.View
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole

//游戏进行中且自己是刺客时显示刺杀按钮
class AssassinateUAHandlerAvalon(vra: AvalonRoomActivity) :
    UAHandlerAvalon<AvalonRoomActivity>(vra), View.OnClickListener {

    override fun onStart() {

    }

    override fun onStop() {
        val gameInfo = activity.gameInfo

        val roomInfo = activity.roomInfo
        val isGaming = roomInfo?.isGaming() ?: false
        // Missing game info or a missing player falls back to the Unknown role, so the button is
        // hidden.
        val isAssassin = gameInfo != null && (gameInfo.findPlayerByUid(UserInfoProvider.getInstance().uid)?.role ?: AvalonRole.Unknown.roleValue) == AvalonRole.Assassin.roleValue

        if (isGaming && isAssassin) {
            activity.binding.tvAssassinate.visibility = View.VISIBLE
        } else {
            activity.binding.tvAssassinate.visibility = View.GONE
        }
    }

    override fun refresh() {
        activity.binding.tvAssassinate.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val dialogUAHandler = activity.findByClass(DialogUAHandler::class.java)
        dialogUAHandler?.showAssassinateActionDialog()
    }

    fun hideAssassinateButton() {
        activity.binding.tvAssassinate.visibility = View.GONE
    }
}
