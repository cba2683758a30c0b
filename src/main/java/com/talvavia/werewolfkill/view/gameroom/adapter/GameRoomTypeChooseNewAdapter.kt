/*
 * Shows the party wolf game modes from PartyWolfConfig as a list and turns a tap on a mode into
 * joining a match, creating a room or changing the room's game type. The adapter hands the same
 * strategy, roomId and activity to every view holder on each bind. The holder stores them in its
 * own fields, and the companion's click and reply handlers read them from there. Binding sets the
 * background and a lock overlay by comparing the user's level with the mode's create-room limit. A
 * tap goes through a real-name check before any socket request, and a reply finishes the activity
 * on success or shows a toast on error.
 */
package com.talvavia.werewolfkill.view.gameroom.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.PartyWolfModeAltCmdListener
import app.callback.PartyWolfModeCmdListener
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.UserInfo
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.bean.value_enum.TutorialType
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.GameRoomTypeItemLayoutBinding
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.game.tip.GameTipDialog

/**
 * Items are PartyWolfConfig.Mode entries. strategy decides what a tap does, and roomId is only
 * used by the Change strategy.
 */
class GameRoomTypeChooseNewAdapter(
    private val strategy: GameRoomStrategy,
    private val roomId: Int,
    private val activity: GameRoomCreateActivity,
) : BaseRecyclerAdapter<PartyWolfConfig.Mode, GameRoomTypeChooseNewAdapter.PartyWolfModeVH>() {

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyWolfModeVH {
        return PartyWolfModeVH(
            GameRoomTypeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PartyWolfModeVH, position: Int) {
        // The base bind runs first, then the mode is taken from items at this position.
        super.onBindViewHolder(holder, position)
        val mode = this.items[position]
        // A recycled holder has its mode, strategy, roomId and activity overwritten here, so its
        // handlers always act on the last bound position.
        holder.bindMode(mode, strategy, roomId, activity)
    }

    /**
     * Shows one party wolf mode; clicking it joins a match, creates a room or changes the room's game type,
     * depending on the strategy.
     */
    class PartyWolfModeVH(private val binding: GameRoomTypeItemLayoutBinding) :
        BaseRecyclerAdapter.BaseViewHolder<PartyWolfConfig.Mode>(binding.root) {

        /**
         * These fields are written only by bindMode and read later by the companion handlers, so
         * they stay null or 0 until the first bind.
         */
        private var mode: PartyWolfConfig.Mode? = null
        private var strategy: GameRoomStrategy? = null
        private var roomId: Int = 0
        private var activity: GameRoomCreateActivity? = null

        fun bindMode(
            mode: PartyWolfConfig.Mode,
            strategy: GameRoomStrategy,
            roomId: Int,
            activity: GameRoomCreateActivity
        ) {
            this.roomId = roomId
            this.strategy = strategy
            this.activity = activity
            this.mode = mode
            // The level is compared with limitLevel in the lock checks below. For example, level 5
            // with a limit of 10 shows the lock outside Match, and level 10 hides it.
            val level: Int = UserInfoProvider.getInstance().userInfo.level
            // mode was assigned on the line above, so the fallback of 0 never applies here.
            val gameType: Int = this.mode?.gameType ?: 0
            val limitLevel = PartyWolfConfigProvider.getInstance().config.getCreateRoomLimit(gameType)
            // The lock text is the key_lock string, then the limit number, then the
            // game_room_type_limit_level suffix, joined in that order.
            binding.lockTv.setText(
                ResUtil.getString(R.string.key_lock)
                    .toString() + limitLevel + ResUtil.getString(R.string.game_room_type_limit_level)
            )
            // The lock only shows outside matching, for users below the mode's level limit
            var h = false
            // Both are reset on every bind because a recycled holder may have been hidden by the
            // Change branch or locked by a previous mode. Unknown types keep the lock hidden.
            binding.root.setVisibility(View.VISIBLE)
            binding.layoutLock1.setVisibility(View.GONE)
            // Each listed type uses a local background drawable. Any other type loads mode.bgImg
            // from the network.
            when (mode.gameType) {
                GameType.NEW_6.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_6)
                    // This is equivalent to isNotMatchStrategy() && level < limitLevel: the lock
                    // is visible only outside Match and below the limit.
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.NEW_9_MIX_MIC.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_9_with_add_bad_guy)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.NORMAL_9.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_9_full)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.SHERIFF_10.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_10)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.GUARD_12.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_12_break)
                    // h is true exactly when isNotMatchStrategy() is, so GUARD_12 gets the same
                    // lock rule as the other types.
                    h = this.strategy != GameRoomStrategy.Match
                    binding.layoutLock1.setVisibility(if (h && level < limitLevel) View.VISIBLE else View.GONE)
                }

                GameType.KNIGHT_12.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_12_flash)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.NORMAL_12.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_12_full)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.GARGOYLE_12.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_12)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                GameType.WOLFBEAUTY_12.server_type_value -> {
                    binding.partyWolfModeBg.setImageResource(R.drawable.party_wolf_mode_bg_derived)
                    binding.layoutLock1.setVisibility(
                        if (!isNotMatchStrategy() || level >= limitLevel) View.GONE else View.VISIBLE
                    )
                }

                else -> {
                    // The image gets corner radius 8, with party_wolf_mode_bg_6 as the placeholder
                    // while it loads.
                    ImageLoadUtils.loadRoundedImageWithLoading(
                        mode.bgImg,
                        binding.partyWolfModeBg,
                        8,
                        R.drawable.party_wolf_mode_bg_6
                    )
                    // Under Change, modes outside the listed types are hidden, so only the listed
                    // types can be chosen as a new game type.
                    if (this.strategy == GameRoomStrategy.Change) {
                        binding.root.setVisibility(View.GONE)
                    }
                }
            }
            binding.partyWolfModeName.setText(mode.name)
            binding.partyWolfModeDesc.setText(mode.subtitle)
            // The tips icon opens the introduction and never starts a game, separately from the
            // background tap.
            binding.partyWolfModeTipsIv.setOnClickListener { view: View ->
                onTipsClick(
                    mode,
                    view
                )
            }
            // Only the background starts the mode action. The same listener is reused across binds
            // because it reads the holder's current fields.
            binding.partyWolfModeBg.setOnClickListener(clickListener)
        }

        companion object {
            private fun onTipsClick(mode: PartyWolfConfig.Mode, view: View?) {
                // Party wolf types open the mode's own introduceH5 page; every other type opens
                // the role tutorial.
                if (GameType.isPartyWolf(mode.gameType)) {
                    WebViewLauncher.openUrlFromApp(mode.introduceH5)
                } else {
                    WebViewLauncher.openTutorial(TutorialType.ROLE)
                }
            }

            /**
             * This is reached only for types not matched in onItemClick, and only after the
             * real-name check passes.
             */
            private fun onClickFallback(holder: PartyWolfModeVH) {
                if (holder.strategy == GameRoomStrategy.PartyWolfChange) {
                    holder.showConfirmDialog()
                } else {
                    holder.createRoom("party_wolf")
                }
            }

            private fun onItemClick(holder: PartyWolfModeVH, view: View) {
                // The lock overlay's visibility, set in bindMode, acts as the lock state. A tap on
                // a locked mode does nothing.
                if (holder.binding.layoutLock1.getVisibility() == View.VISIBLE) {
                    return
                }
                // If the holder was never bound, mode is null, no branch matches, and the tap
                // falls through to the else branch.
                val game = holder.mode
                when {
                    game?.gameType == GameType.NEW_6.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.NEW_6, "wolf_page")
                    }
                    game?.gameType == GameType.NEW_9_MIX_MIC.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.NEW_9_MIX_MIC, "wolf_page")
                    }
                    game?.gameType == GameType.NORMAL_9.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.NORMAL_9, "wolf_page")
                    }
                    game?.gameType == GameType.SHERIFF_10.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.SHERIFF_10, "wolf_page")
                    }
                    game?.gameType == GameType.GUARD_12.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.GUARD_12, "wolf_page")
                    }
                    game?.gameType == GameType.KNIGHT_12.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.KNIGHT_12, "wolf_page")
                    }
                    game?.gameType == GameType.NORMAL_12.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.NORMAL_12, "wolf_page")
                    }
                    game?.gameType == GameType.GARGOYLE_12.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.GARGOYLE_12, "wolf_page")
                    }
                    game?.gameType == GameType.WOLFBEAUTY_12.server_type_value -> {
                        holder.checkRealNameThenEnter(GameType.WOLFBEAUTY_12, "wolf_page")
                    }
                    else -> {
                        RealNameAuthErrorHandler.runIfRealNameVerified(holder.activity) {
                            onClickFallback(holder)
                        }
                    }
                }
            }

            /**
             * This asks for the game type change through TorviNoRoomViewModel. The reply is
             * handled in onUnlockResult.
             */
            private fun requestUnlock(type: Int, holder: PartyWolfModeVH) {
                // The listener carries the requested type and the holder, so the reply handler can
                // return that same type to the caller.
                TorviNoRoomViewModel.instance.changeGameType(type, PartyWolfModeAltCmdListener(type, holder))
            }

            @JvmStatic
            fun onUnlockResult(
                currentType: Int, holder: PartyWolfModeVH, code: CommandIn?, body: AbsCmdInBody?,
                error: CmdInError?
            ): Boolean {
                if (error != null) {
                    ToastUtil.show2(error.errStr)
                } else {
                    // On success, the activity finishes with RESULT_OK and the requested game type
                    // under the key from getKeyGameType, so the activity that opened it can read
                    // the new type.
                    val intent = Intent()
                    intent.putExtra(
                        GameRoomCreateActivity.Companion.getKeyGameType(), currentType
                    )
                    if (holder.activity != null) {
                        holder.activity?.setResult(Activity.RESULT_OK, intent)
                    }
                    if (holder.activity != null) {
                        holder.activity!!.finish()
                    }
                }
                return true
            }

            private fun createRoom(holder: PartyWolfModeVH, source: String) {
                val game = holder.mode
                // A null mode falls back to the PARTY_WOLF_HUNT server type.
                val currentType = game?.gameType ?: GameType.PARTY_WOLF_HUNT.server_type_value
                val command: CommandOut?
                if (holder.strategy == GameRoomStrategy.Match) {
                    command = CmdGenerator.joinGameRequest(
                        currentType,
                        false,
                        "partywolf_match"
                    )
                } else {
                    // The avatar becomes an empty string when the user info or its avatar is null.
                    val info: UserInfo? = UserInfoProvider.getInstance().userInfo
                    command = CmdGenerator.createRoomDefaultBlood(
                        currentType,
                        "狼人杀",
                        "",
                        info?.avatar ?: "",
                        source
                    )
                }
                // The reply is handled in onCreateRoomResult, which receives the same
                // currentType that was sent.
                SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_ROOM_HALL", PartyWolfModeCmdListener(holder, currentType))
            }

            /**
             * On success, it reconnects into the room whose id comes from the reply body, using
             * the type that was sent, then finishes the activity. On error, it shows a toast and
             * the activity stays open.
             */
            @JvmStatic
            fun onCreateRoomResult(
                holder: PartyWolfModeVH, currentType: Int, code: CommandIn?, body: AbsCmdInBody?,
                error: CmdInError?
            ): Boolean {
                if (error != null) {
                    ToastUtil.show2(error.errStr)
                } else {
                    GameRoomLauncher.reconnectActivity(holder.activity, body!!.rid, currentType)
                    holder.activity?.finish()
                }
                return true
            }

            /**
             * Change asks GameRoomLauncher to switch the stored room to this type and closes the
             * chooser. Any other strategy shows the tip dialog with the strategy and source
             * instead.
             */
            private fun enterGameOrShowTip(holder: PartyWolfModeVH, type: GameType, from: String) {
                if (holder.strategy == GameRoomStrategy.Change) {
                    GameRoomLauncher.requestGame(holder.roomId, type)
                    holder.activity?.finish()
                } else {
                    GameTipDialog.showIfNeeded(holder.activity, type, holder.strategy, from)
                }
            }
        }

        /**
         * Used only under PartyWolfChange. Confirming sends the unlock request for this mode's
         * type, and cancelling sends nothing.
         */
        private fun showConfirmDialog() {
            val game = mode
            // Without a mode, the dialog names PARTY_WOLF_HUNT and requests its server type.
            val gameName = game?.name ?: GameType.PARTY_WOLF_HUNT.type_name
            val sType = game?.gameType ?: GameType.PARTY_WOLF_HUNT.server_type_value
            val config = MessageDialog.Config()
            config.showCancel = true
            config.confirmText = ResUtil.getString(R.string.game_room_set_yes)
            config.confirmColor = ResUtil.getColorById(R.color.common_blue)
            config.cancelText = ResUtil.getString(R.string.common_cancel)
            config.showTitle = false
            config.message = ResUtil.getFormattedString(R.string.game_room_confirm_change, gameName)
            config.confirmListener = { requestUnlock(sType, holder = this@PartyWolfModeVH) }
            MessageDialog(activity, config).show()
        }

        /**
         * Forwards to the companion implementation with this holder, so onClickFallback can start
         * room creation from a holder reference.
         */
        private fun createRoom(source: String) = Companion.createRoom(this, source)

        /**
         * Every listed game type enters through here with the source "wolf_page". The action runs
         * only after RealNameAuthErrorHandler allows it.
         */
        private fun checkRealNameThenEnter(game: GameType, source: String) {
            RealNameAuthErrorHandler.runIfRealNameVerified(activity) {
                enterGameOrShowTip(this, game, source)
            }
        }

        /**
         * Returns true for any strategy other than Match, including null before the first bind.
         */
        private fun isNotMatchStrategy(): Boolean = strategy != GameRoomStrategy.Match

        /**
         * Created once per holder. It passes the holder itself, so the click always uses whatever
         * bindMode stored most recently.
         */
        private val clickListener: View.OnClickListener =
            View.OnClickListener { view: View -> onItemClick(this, view) }
    }
}
