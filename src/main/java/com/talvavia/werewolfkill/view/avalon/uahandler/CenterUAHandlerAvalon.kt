/*
 * Fills the center panel of the Avalon room from the activity's room and game info and handles
 * taps on it. refresh() registers this handler as the click listener. onStop() rebuilds the mode
 * label, then either the mode description (before a game) or the per-camp role chips (during one),
 * then both win conditions. updateStatusTime() and setStatusText() drive the status strip. The
 * strip is hidden by onStop() when no game is running, and by updateStatusTime() while the game
 * state is at or below waiting.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.AvalonRoomCenterBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonConfig
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.widget.BottomCloseLongImgDialog

/**
 * Avalon 房间（中间布局）处理器
 */
class CenterUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra),
    View.OnClickListener {

    /**
     * Read once when the handler is constructed, so the activity's binding must already exist at
     * that point.
     */
    private val binding: AvalonRoomCenterBinding = vra.binding.centerLayout

    /**
     * All four views share this listener, and onClick() tells them apart by reference.
     */
    override fun refresh() {
        binding.layoutGameModeHide.setOnClickListener(this)
        binding.tvGameModeShow.setOnClickListener(this)
        binding.tvGameModeShowClickable.setOnClickListener(this)
        binding.tvGameModeMore.setOnClickListener(this)
    }

    override fun onStart() {
    }

    override fun onStop() {
        val roomInfo = activity.roomInfo
        // A missing roomInfo counts as not gaming, so the pre-game layout is shown.
        val isGaming: Boolean = roomInfo?.isGaming() ?: false

        // Both the expanded and collapsed headers get the same label. Any other gameType,
        // including a null room, falls back to the normal label.
        if (activity.roomInfo?.gameType == GameType.AVALON_FAST.server_type_value) {
            binding.tvGameModeShow.text = ResUtil.getString(R.string.room_type_avalon_fast)
            binding.tvGameModeHide.text = ResUtil.getString(R.string.room_type_avalon_fast)
        } else {
            binding.tvGameModeShow.text = ResUtil.getString(R.string.room_type_avalon_normal)
            binding.tvGameModeHide.text = ResUtil.getString(R.string.room_type_avalon_normal)
        }

        if (isGaming) {
            binding.gameModeNumTitle.visibility = View.GONE
            binding.gameModeNumContent.visibility = View.GONE
            binding.gameModeRoleTitle.visibility = View.VISIBLE
            binding.gameModeGoodRoleLayout.visibility = View.VISIBLE
            binding.gameModeBadRoleLayout.visibility = View.VISIBLE

            // 清空角色列表
            binding.gameModeGoodRoleLayout.removeAllViews()
            // Each onStop() call rebuilds the chips, so old chips are removed first. Without this
            // they would pile up as duplicates.
            binding.gameModeBadRoleLayout.removeAllViews()

            binding.gameModeGoodRoleLayout.setChildHorizontalSpacing(DimenUtil.dp2px(4f))
            binding.gameModeGoodRoleLayout.setChildVerticalSpacing(DimenUtil.dp2px(4f))
            binding.gameModeBadRoleLayout.setChildHorizontalSpacing(DimenUtil.dp2px(4f))
            binding.gameModeBadRoleLayout.setChildVerticalSpacing(DimenUtil.dp2px(4f))

            // The player count is 0 when the room or its player list is missing. The role map
            // comes straight from AvalonConfig for that count.
            val totalPlayers = activity.roomInfo?.playerList?.size ?: 0
            val rolesWithCount: Map<Int, Int> = AvalonConfig.getRoleCounts(totalPlayers)
            // Chips are added in the map's iteration order, one chip per role entry.
            for ((roleValue, count) in rolesWithCount) {
                val role = AvalonRole.fromRoleValue(roleValue)
                val roleTextView = TextView(activity).apply {
                    setPadding(DimenUtil.dp2px(4f), DimenUtil.dp2px(2f), DimenUtil.dp2px(4f), DimenUtil.dp2px(2f))
                    // For example, a role with count 2 is shown as its roleName followed by "·2".
                    text = role.roleName + "·" + count
                    setTextColor(Color.parseColor("#FFFFFF"))
                    setTypeface(null, Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                }

                // Blue-camp roles go to the good layout and red-camp roles to the bad layout. A
                // role of any other camp is built but never added.
                if (role.camp == AvalonCamp.CampBlue) {
                    roleTextView.setBackgroundResource(R.drawable.center_ua_handler_avalon_drawable_2)
                    binding.gameModeGoodRoleLayout.addView(roleTextView)
                } else if (role.camp == AvalonCamp.CampRed) {
                    roleTextView.setBackgroundResource(R.drawable.center_ua_handler_avalon_drawable)
                    binding.gameModeBadRoleLayout.addView(roleTextView)
                }
            }
        } else {
            // 未开始游戏：隐藏状态通知
            binding.statusTitleLayout.visibility = View.GONE

            binding.gameModeNumTitle.visibility = View.VISIBLE
            binding.gameModeNumContent.visibility = View.VISIBLE
            binding.gameModeRoleTitle.visibility = View.GONE
            binding.gameModeGoodRoleLayout.visibility = View.GONE
            binding.gameModeBadRoleLayout.visibility = View.GONE

            if (activity.roomInfo?.gameType == GameType.AVALON_FAST.server_type_value) {
                binding.gameModeNumContent.text = ResUtil.getString(R.string.avalon_mode_fast)
            } else {
                binding.gameModeNumContent.text = ResUtil.getString(R.string.avalon_mode_normal)
            }
        }

        // The win conditions are set in both branches, whatever the game state.
        binding.gameModeRedWinCondition.text = AvalonCamp.CampRed.winCondition
        binding.gameModeBlueWinCondition.text = AvalonCamp.CampBlue.winCondition
    }

    /**
     * 更新状态通知的时间显示
     * 只有游戏状态超过等待阶段后才显示状态区域
     *
     * @param renderTime 剩余时间（毫秒）
     */
    fun updateStatusTime(renderTime: Long) {
        val gameInfo = activity.gameInfo
        // A null gameInfo gives status 0, and the strip is shown only when the status is strictly
        // above the waiting state's value.
        val gameStatus = gameInfo?.gameStatus ?: 0
        if (gameStatus > AvalonGameState.StateWaiting.stateValue) {
            binding.statusTitleLayout.visibility = View.VISIBLE
            // Integer division truncates: 5999 ms shows "5s", and anything under 1000 ms shows
            // "0s".
            binding.tvStatusTime.text = (renderTime / 1000).toString() + "s"
        } else {
            binding.statusTitleLayout.visibility = View.GONE
        }
    }

    /**
     * 更新状态通知的标题显示
     *
     * @param stateTitle 状态标题文本
     */
    fun setStatusText(stateTitle: String) {
        binding.tvStatus.text = stateTitle
    }

    /**
     * Tapping the collapsed layout expands the panel, and tapping either "show" text collapses it
     * again. The "more" view opens the tutorial image in a bottom dialog.
     */
    override fun onClick(v: View?) {
        if (v === binding.layoutGameModeHide) {
            binding.layoutGameModeHide.visibility = View.GONE
            binding.layoutGameModeShow.visibility = View.VISIBLE
        } else if (v === binding.tvGameModeShow || v === binding.tvGameModeShowClickable) {
            binding.layoutGameModeHide.visibility = View.VISIBLE
            binding.layoutGameModeShow.visibility = View.GONE
        } else if (v === binding.tvGameModeMore) {
            // 查看游戏玩法说明图
            BottomCloseLongImgDialog(
                v.context,
                "https://static.example/awlGame_tutorial.png"
            ).show()
        }
    }
}
