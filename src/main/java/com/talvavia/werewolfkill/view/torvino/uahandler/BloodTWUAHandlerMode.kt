/*
 * Fills the room's game mode panel with the mode name, a coloured count of camps or roles for the
 * number of seated players, both camps' win conditions and a new-user tip. refreshPromotion is the
 * entry point: it picks the TorviNo or PartyWolf config by game type, sets the win texts, then
 * calls the matching show method. That method builds the spans and reapplies modeInfoVisible,
 * which clicks toggle, refreshPromotion clears and onReset restores. updateNewUserTips caches
 * newUser and newUserGames so onGameEnd can re-evaluate the tip. onStop hides both panels and
 * registers the click listeners, then refreshes once.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCampType
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.widget.BottomCloseLongImgDialog

/**
 * 模式信息，胜利条件
 */
class BloodTWUAHandlerMode(bloodTwActivity: TorviNoRoomActivity) :
    UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity), View.OnClickListener {
    private val binding = activity.binding
    private var newUser = false
    private var newUserGames = 0
    private var roleHelpUrl = ""
    private var modeInfoVisible = true

    /**
     * Takes the camp's first background colour string and falls back to a fixed hex when the list
     * is empty or that entry is null or empty; Color.parseColor throws on any other malformed
     * string.
     */
    private fun getCampColor(camp: TorviNoConfig.Camp) =
        Color.parseColor(camp.bgColors.firstOrNull().let { if (it.isNullOrEmpty()) "#32EAFF" else it })
    /**
     * Applies the same first-entry-or-fallback rule to a party wolf role's colours.
     */
    private fun getRoleColor(role: PartyWolfConfig.Role) =
        Color.parseColor(role.bgColors.firstOrNull().let { if (it.isNullOrEmpty()) "#32EAFF" else it })

    private fun hideModeInfo() {
        binding.layModeTitle.isGone = true
        binding.layModeInfo.isGone = true
    }

    /**
     * The ratio row is chosen by seated players (uid > 0) minus one, so 6 seated players read
     * campRoleRatio[5]. With nobody seated or no row for that count it returns early and leaves
     * the previous text and visibility untouched.
     */
    private fun showTorviNoMode(info: GameInfo, mode: TorviNoConfig.Mode, config: TorviNoConfig) {
        binding.tvModeName.text = mode.name
        val builder = SpannableStringBuilder()
        var start = builder.length
        val seats = info.seatInfoMap.values.filter { it.uid > 0 }
        val index = seats.size - 1
        if (index < 0) return
        val roleRatios = mode.campRoleRatio[index] ?: return

        // Each chunk gets its own span from start to the new length, and start then moves to that
        // end, so spans never overlap: entries (2, A) and (1, B) give "2A 1B " with spans 0–3 and
        // 3–6.
        roleRatios.forEach {
            // An unknown camp id falls back to a default Camp, so the count still appears with
            // whatever name and colour that default carries.
            val camp = config.getCamp(it.camp) ?: TorviNoConfig.Camp()
            builder.append("${it.num}${camp.name} ")
            val end = builder.length
            builder.setSpan(ForegroundColorSpan(getCampColor(camp)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }

        binding.tvModeConfigInfo.text = builder

        // Reapplying the stored flag keeps the rebuilt text collapsed if the user hid it.
        setModeInfoVisible(modeInfoVisible)
    }

    /**
     * Works like showTorviNoMode but reads fixedCampRoleRatio and uses each role's name and colour
     * instead of the camp's.
     */
    private fun showPartyWolfMode(info: GameInfo, mode: PartyWolfConfig.Mode, config: PartyWolfConfig) {
        binding.tvModeName.text = mode.name
        val builder = SpannableStringBuilder()
        var start = builder.length
        val seats = info.seatInfoMap.values.filter { it.uid > 0 }
        val index = seats.size - 1
        if (index < 0) return
        val roles = mode.fixedCampRoleRatio[index] ?: return

        roles.forEach {
            val role = config.getRole(it.role) ?: PartyWolfConfig.Role()
            builder.append("${it.num}${role.name} ")
            val end = builder.length
            builder.setSpan(ForegroundColorSpan(getRoleColor(role)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }

        binding.tvModeConfigInfo.text = builder

        setModeInfoVisible(modeInfoVisible)
    }

    override fun onStop() {
        binding.layModeTitle.isGone = true
        binding.layModeInfo.isGone = true
        // The same handler serves all four views and onClick tells them apart by identity.
        binding.layModeMoreRole.setOnClickListener(this)
        binding.ivHide.setOnClickListener(this)
        binding.layModeTitle.setOnClickListener(this)
        binding.layoutNewUserTips.setOnClickListener(this)
        refreshPromotion()
    }

    /**
     * Re-runs the tip check with the values cached by the last updateNewUserTips call, because the
     * game state has changed.
     */
    override fun onGameEnd(end: CMD_7006_BTGameEnd?) {
        super.onGameEnd(end)
        updateNewUserTips(newUser, newUserGames)
    }

    override fun onReset() {
        super.onReset()
        // Restores the expanded state so the next game shows the panel open.
        modeInfoVisible = true
        setModeInfoVisible(modeInfoVisible)
    }

    override fun refreshPromotion() {
        val info = activity.gameInfo
        val gameMode = info.gameType
        // With no mode or no started game, the panel is hidden only once the view model reports
        // synced. modeInfoVisible is also forced false, so later show calls keep it collapsed
        // until a click or onReset.
        if (gameMode == 0 || !activity.gameInfo.isGameStarted) {
            if (TorviNoRoomViewModel.instance.synced) {
                modeInfoVisible = false
                hideModeInfo()
            }
        } else if (GameType.isTorviNo(gameMode)) {
            binding.layModeTitle.isGone = false
            // Without a loaded config the method returns here, skipping the mode text and the
            // new-user check at the end.
            val config = BTConfigProvider.getInstance().value ?: return
            val mode = config.getMode(gameMode)
            val btCampGood = config.getWinCampInfo(BloodTwCampType.Good.type)
            if (btCampGood != null) {
                // superDesc is keyed by the mode number as a string, and a non-blank entry
                // replaces the generic win condition for that mode.
                val specialWinCondDesc = btCampGood.superDesc[gameMode.toString()]
                if (!specialWinCondDesc.isNullOrBlank()) {
                    binding.tvModeGoodWinTipInfo.text = specialWinCondDesc
                } else {
                    binding.tvModeGoodWinTipInfo.text = btCampGood.winCondDesc
                }
            }
            val btCampBad = config.getWinCampInfo(BloodTwCampType.Bad.type)
            if (btCampBad != null) {
                val specialWinCondDesc = btCampBad.superDesc[gameMode.toString()]
                if (!specialWinCondDesc.isNullOrBlank()) {
                    binding.tvModeEvilWinTipInfo.text = specialWinCondDesc
                } else {
                    binding.tvModeEvilWinTipInfo.text = btCampBad.winCondDesc
                }
            }
            if (mode == null) {
                hideModeInfo()
            } else {
                // Kept for the layModeMoreRole click, which opens the dialog with this URL.
                roleHelpUrl = mode.roleIntroduceUrl
                showTorviNoMode(info, mode, config)
            }
        } else if (GameType.isPartyWolf(gameMode)) {
            binding.layModeTitle.isGone = false
            val config = PartyWolfConfigProvider.getInstance().value ?: return
            val mode = config.getMode(gameMode)
            // Party wolf has no per-mode override and always shows the generic winCondDesc.
            val btCampGood = config.getWinCampInfo(BloodTwCampType.Good.type)
            if (btCampGood != null) {
                binding.tvModeGoodWinTipInfo.text = btCampGood.winCondDesc
            }
            val btCampBad = config.getWinCampInfo(BloodTwCampType.Bad.type)
            if (btCampBad != null) {
                binding.tvModeEvilWinTipInfo.text = btCampBad.winCondDesc
            }

            if (mode == null) {
                hideModeInfo()
            } else {
                roleHelpUrl = mode.roleIntroduceUrl
                showPartyWolfMode(info, mode, config)
            }
        }
        // This path can only hide the tip; showing it is left to updateNewUserTips.
        if (info.isGameStarted || !info.containsSelf()) {
            binding.layoutNewUserTips.isVisible = false
        }
    }

    fun setModeInfoVisible(visible: Boolean) {
        binding.layModeInfo.isGone = !visible
        // The icon background switches between the shown and hidden drawables to match the panel.
        binding.layModeIcon.setBackgroundResource(if (visible) R.drawable.room_imgbtn_look_shape else R.drawable.room_imgbtn_look_hide_shape)
    }

    fun updateNewUserTips(newUser: Boolean, newUserGames: Int) {
        this.newUser = newUser
        this.newUserGames = newUserGames

        // The tip shows only for a new user who is in the room, before the game starts and with
        // fewer than 5 games. For example, 2 games formats new_user with 2 and 5.
        if (newUser && activity.gameInfo.containsSelf() && !activity.gameInfo.isGameStarted && newUserGames < 5) {
            binding.layoutNewUserTips.isVisible = true
            binding.tvNewUserTips.text =
                ResUtil.getFormattedString(
                    R.string.new_user,
                    newUserGames,
                    5
                )
        } else {
            binding.layoutNewUserTips.isVisible = false
        }
    }

    override fun onClick(v: View) {
        // The title toggles the panel, while ivHide only collapses it.
        if (v == binding.layModeTitle) {
            modeInfoVisible = !modeInfoVisible
            setModeInfoVisible(modeInfoVisible)
        } else if (v == binding.ivHide) {
            modeInfoVisible = false
            setModeInfoVisible(modeInfoVisible)
        } else if (v == binding.layModeMoreRole) {
            // The dialog uses the last roleHelpUrl stored by refreshPromotion.
            BottomCloseLongImgDialog(v.context, roleHelpUrl).show()
        } else if (v == binding.layoutNewUserTips) {
            CommonTipsDialog.Builder()
                .setTitle(ResUtil.getString(R.string.exp_add))
                .setMessage(ResUtil.getString(R.string.blood_exp_extra_tip))
                .setConfirmText(ResUtil.getString(R.string.i_know))
                .setCancelVisible(false)
                .setCentered(true)
                .build(v.context).show()
        }
    }


}
