/*
 * Drives the room screen's header strip and the option popup that drops down from it.
 * refreshPromotion takes game state from activity.gameInfo and room data from the view model's
 * roomInfo. From these it sets the background, the mode label, the room name, id and head count,
 * and which header icons and popup buttons show for a first-seat player, another seated player or
 * someone not seated. Every header and popup click goes into the single onClick, which opens a
 * dialog, sends a socket command or calls a view model action. The popup binding is inflated in
 * onStop; before that it is null and the update methods skip their popup part.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.Observer

import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.CommonEditDialog
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.PrivateRoom
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.databinding.TorviNoHostOptionLayoutBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameStatus
import com.talvavia.werewolfkill.view.torvino.dialog.BloodLegendSelectDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTwGameOverDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTwRoomSettingDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodVoteSelectUserDialog
import com.talvavia.werewolfkill.view.torvino.dialog.PartyWolfVoteDialog
import com.talvavia.werewolfkill.view.torvino.dialog.online.BtOnlineDialog
import com.talvavia.werewolfkill.view.convene.ConveneDialog
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1

class BloodTWUAHandlerHead(bloodTwActivity: TorviNoRoomActivity) : UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity), View.OnClickListener {
    /**
     * Views of the option popup. This is null until onStop inflates it, so every use either checks
     * it first or goes through ?. calls.
     */
    private var binding: TorviNoHostOptionLayoutBinding? = null
    /**
     * Created on the first showHostOptionPopup call and reused after that, so its dismiss listener
     * is set only once.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Repaints the music button's text, colour and icon each time the music helper reports a new
     * state.
     */
    private val musicStateObserver: BaseObserver1<MusicState> = object : BaseObserver1<MusicState>() {
        override fun onValueChanged(value: MusicState) {
            updateMusicButton(value.isOpen)
        }
    }

    /**
     * Sends each private room value, null included, through the companion to updateFavorIcons,
     * which hides both header icons on null.
     */
    private val roomObserver = Observer { value: PrivateRoom? -> onPrivateRoomChanged(this@BloodTWUAHandlerHead, value) }

    /**
     * Detaches both observers from their sources; onStop attaches the same pair.
     */
    override fun onStart() {
        super.onStart()
        activity.viewModel.musicHelper.getMusicStateLiveData().removeObserver(musicStateObserver)
        activity.viewModel.privateRoom.removeObserver(roomObserver)
    }

    /**
     * Makes this handler the click listener for each header view and popup button, so onClick must
     * tell the sender apart by reference. Inflating here replaces any earlier binding; a
     * popupWindow that already exists still holds the root view of the binding it was built with.
     */
    override fun onStop() {
        activity.binding.headLayout.imgQuite.setOnClickListener(this)
        activity.binding.headLayout.tvRoomId.setOnClickListener(this)
        activity.binding.headLayout.tvOnlineNum.setOnClickListener(this)
        activity.binding.headLayout.hostOptionLayout.setOnClickListener(this)
        activity.binding.headLayout.imgMoreBtn.setOnClickListener(this)
        activity.binding.headLayout.imgQuickClose.setOnClickListener(this)
        activity.binding.headLayout.imgConvene.setOnClickListener(this)
        activity.binding.headLayout.ivFavorRoom.setOnClickListener(this)
        activity.binding.headLayout.imgNoticeAudience.setOnClickListener(this)
        binding = TorviNoHostOptionLayoutBinding.inflate(LayoutInflater.from(activity))
        binding!!.settingOptionBtn.setOnClickListener(this)
        binding!!.noticeOptionBtn.setOnClickListener(this)
        binding!!.musicOptionBtn.setOnClickListener(this)
        binding!!.damuOptionBtn.setOnClickListener(this)
        binding!!.voteOptionBtn.setOnClickListener(this)
        binding!!.legendOptionBtn.setOnClickListener(this)
        binding!!.inviteShareOptionBtn.setOnClickListener(this)
        binding!!.gameOverOptionBtn.setOnClickListener(this)
        binding!!.exitOptionBtn.setOnClickListener(this)
        // observeForever keeps roomObserver attached, with no lifecycle owner involved, until
        // removeObserver is called.
        activity.viewModel.musicHelper.getMusicStateLiveData().addObserver(musicStateObserver)
        activity.viewModel.privateRoom.observeForever(roomObserver)
        // Loads the configured day background, with the bundled day image as placeholder;
        // refreshPromotion later chooses between day and night.
        ImageLoadUtils.loadImageWithPlaceholder(BTConfigProvider.getInstance().get().config.common.dayBg,
                activity.binding.roomBg,
                R.drawable.game_bg_daytime
        )
    }

    /**
     * Rebuilds the whole header from the current game and room state and can be called again after
     * any change. It ends by refreshing the music, legend, notice and danmaku parts, so those
     * follow the same state.
     */
    override fun refreshPromotion() {
        //背景图
        val gameInfo = activity.gameInfo
        val useDefaultRes: Int
        val useDefaultBgUrl: String?
        if (gameInfo.isNight && gameInfo.isGameStarted) {
            useDefaultRes = R.drawable.game_bg_nighttime
            useDefaultBgUrl = BTConfigProvider.getInstance().get().config.common.nightBg
        } else {
            useDefaultRes = R.drawable.game_bg_daytime
            useDefaultBgUrl = BTConfigProvider.getInstance().get().config.common.dayBg
        }
        ImageLoadUtils.loadImageWithPlaceholder(useDefaultBgUrl, activity.binding.roomBg, useDefaultRes)

        //房间信息
        val info = activity.viewModel.roomInfo.value
        // When roomInfo is null the game type becomes 0 and privateType becomes null, so the
        // private badge stays hidden.
        val gameType = info?.gameType ?: 0
        val privateType = info?.privateType
        activity.binding.headLayout.ivRoomPublic.visibility = if (privateType != null && privateType == PrivateTypeEnum.TypePrivate.server_value) View.VISIBLE else View.GONE
        // Both mode branches work the same way with different config providers. With no mode
        // config the label is hidden. Otherwise its name is shown and, when colours exist, a
        // left-to-right gradient built from the list's first and last colour, with 8dp corners,
        // becomes its background. Color.parseColor throws on a malformed colour string. If neither
        // mode check matches, tvRoomType keeps what it showed before.
        if (GameType.isTorviNo(gameType)) {
            val bloodModeInfo = BTConfigProvider.getInstance().get().getMode(gameType)
            if (bloodModeInfo == null) {
                activity.binding.headLayout.tvRoomType.visibility = View.GONE
            } else {
                activity.binding.headLayout.tvRoomType.text = bloodModeInfo.name
                if (bloodModeInfo.fontBgColors != null && bloodModeInfo.fontBgColors.size > 0) {
                    val colors = intArrayOf(Color.parseColor(CollectionUtil.getFirst(bloodModeInfo.fontBgColors)), Color.parseColor(CollectionUtil.getLast(bloodModeInfo.fontBgColors)))
                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    gradientDrawable.cornerRadius = DimenUtil.dp2px(8f).toFloat()
                    activity.binding.headLayout.tvRoomType.background = gradientDrawable
                }
                activity.binding.headLayout.tvRoomType.visibility = View.VISIBLE
            }
        } else if (GameType.isPartyWolf(gameType)) {
            val partyWolfModeInfo = PartyWolfConfigProvider.getInstance().get().getMode(gameType)
            if (partyWolfModeInfo == null) {
                activity.binding.headLayout.tvRoomType.visibility = View.GONE
            } else {
                activity.binding.headLayout.tvRoomType.text = partyWolfModeInfo.name
                if (partyWolfModeInfo.fontBgColors != null && partyWolfModeInfo.fontBgColors.size > 0) {
                    val colors = intArrayOf(Color.parseColor(CollectionUtil.getFirst(partyWolfModeInfo.fontBgColors)), Color.parseColor(CollectionUtil.getLast(partyWolfModeInfo.fontBgColors)))
                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    gradientDrawable.cornerRadius = DimenUtil.dp2px(8f).toFloat()
                    activity.binding.headLayout.tvRoomType.background = gradientDrawable
                }
                activity.binding.headLayout.tvRoomType.visibility = View.VISIBLE
            }
        }

        activity.binding.headLayout.tvRoomName.text = gameInfo.roomName
        activity.binding.headLayout.tvRoomId.text = gameInfo.rid.toString()
        activity.binding.headLayout.tvOnlineNum.text = ResUtil.getFormattedString(R.string.room_people_num, gameInfo.roomUserNum)
        // Three cases. The first-seat player gets the host option layout with setting, notice and
        // music, plus vote and game-over once the game has started. Another seated player gets the
        // more button, with invite and exit. Someone not seated gets the quick-close icon and no
        // invite. The danmaku button is not touched in any of these branches.
        if (gameInfo.containsSelf()) {
            //自己在座
            activity.binding.headLayout.imgQuickClose.visibility = View.GONE
            binding?.inviteShareOptionBtn?.visibility = View.VISIBLE
            if (gameInfo.isFirstSeatSelf) {
                activity.binding.headLayout.hostOptionLayout.visibility = View.VISIBLE
                activity.binding.headLayout.imgMoreBtn.visibility = View.GONE
                binding?.settingOptionBtn?.visibility = View.VISIBLE
                binding?.noticeOptionBtn?.visibility = View.VISIBLE
                binding?.musicOptionBtn?.visibility = View.VISIBLE
                binding?.legendOptionBtn?.visibility = View.GONE
                binding?.exitOptionBtn?.visibility = View.GONE
                if (gameInfo.isGameStarted) {
                    binding?.voteOptionBtn?.visibility = View.VISIBLE
                    binding?.gameOverOptionBtn?.visibility = View.VISIBLE
                } else {
                    binding?.voteOptionBtn?.visibility = View.GONE
                    binding?.gameOverOptionBtn?.visibility = View.GONE
                }
            } else {
                activity.binding.headLayout.hostOptionLayout.visibility = View.GONE
                activity.binding.headLayout.imgMoreBtn.visibility = View.VISIBLE
                binding?.settingOptionBtn?.visibility = View.GONE
                binding?.noticeOptionBtn?.visibility = View.GONE
                binding?.musicOptionBtn?.visibility = View.GONE
                binding?.legendOptionBtn?.visibility = View.GONE
                binding?.voteOptionBtn?.visibility = View.GONE
                binding?.gameOverOptionBtn?.visibility = View.GONE
                binding?.exitOptionBtn?.visibility = View.VISIBLE
            }
        } else {
            // The more button is hidden only when not in the first seat; otherwise it keeps
            // whatever visibility it had before.
            if (!gameInfo.isFirstSeatSelf) {
                activity.binding.headLayout.imgMoreBtn.visibility = View.GONE
            }
            binding?.inviteShareOptionBtn?.visibility = View.GONE
            activity.binding.headLayout.hostOptionLayout.visibility = View.GONE
            activity.binding.headLayout.imgQuickClose.visibility = View.VISIBLE
        }

        //节律狼屏蔽传奇魔术按钮
        if (GameType.isPartyWolf(gameType)) {
            binding?.legendOptionBtn?.visibility = View.GONE
        }
        if (gameInfo.isGameStarted) {
            activity.binding.headLayout.imgConvene.visibility = View.GONE
        } else {
            activity.binding.headLayout.imgConvene.visibility = View.VISIBLE
        }
        // getValue() is read directly, so the music state source must already hold a value when
        // this runs.
        updateMusicButton(activity.viewModel.musicHelper.getMusicStateLiveData().getValue().isOpen)
        // A null roomInfo counts as legend closed.
        updateLegendButton(if (info != null) info.isLegendOpen else false)
        updateLegendView()
        updateNoticeAudienceVisibility()
        updateDamuButton()
    }

    /**
     * Refreshes the private room data first and opens the settings dialog only in the callback,
     * skipping it if the activity is finishing by then. Without roomInfo nothing happens.
     */
    private fun showRoomSettingDialog() {
        val roomInfo = activity.viewModel.roomInfo.value
        if (roomInfo != null) {
            activity.viewModel.requestPrivateRoom(roomInfo) {
                if (!activity.isFinishing) {
                    BloodTwRoomSettingDialog(activity).show()
                }
            }
        }
    }

    /**
     * Switches the host arrow to its open icon before showing. The dismiss listener set at
     * creation switches it back on every close. showAsDropDown places the popup below anchorView,
     * 8dp down and shifted sideways by xOffset; the negative offsets used by onClick move it left.
     */
    private fun showHostOptionPopup(anchorView: View?, xOffset: Int) {
        if (binding != null) {
            activity.binding.headLayout.ivHostOption.setImageResource(R.drawable.ic_common_arrow_open_2)
            if (popupWindow == null) {
                popupWindow = PopupWindow(binding!!.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow!!.setBackgroundDrawable(null)
                popupWindow!!.setOnDismissListener { BloodTWUAHandlerHead.onPopupDismissed(this@BloodTWUAHandlerHead) }
            }
            popupWindow!!.showAsDropDown(anchorView, xOffset, DimenUtil.dp2px(8f))
        }
    }

    /**
     * Prefills the current notice, or empty text when there is none, and caps input at 500
     * characters. modifyNotice is sent only when the confirm came from the button; any other
     * confirm path, and cancel, does nothing.
     */
    private fun showNoticeEditDialog() {
        val roomInfo = activity.viewModel.roomInfo.value
        val notice = roomInfo?.notice ?: ""
        val dialog = CommonEditDialog.Builder()
                .setTitle(ResUtil.getString(R.string.blood_tower_host_option_notice))
                .setCancelVisible(true)
                .setContent(notice)
                .setHint(ResUtil.getString(R.string.blood_tower_notice_hint))
                .setHeight(DimenUtil.dp2px(134f))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.cancel))
                .setConfirmStr(ResUtil.getString(R.string.save))
                .setFocusable(true)
                .create(activity)
        dialog.setInputListener(object : CommonEditDialog.InputListener {
            override fun onConfirm(content: String, isButtonClick: Boolean) {
                if (isButtonClick) {
                    activity.viewModel.modifyNotice(content)
                }
            }

            override fun onCancel() {}
        })
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Read-only view of the notice. A null notice shows the empty-notice placeholder text, but an
     * empty string is shown as it is.
     */
    private fun showNoticeTipsDialog() {
        val roomInfo = activity.viewModel.roomInfo.value
        val notice = roomInfo?.notice ?: ResUtil.getString(R.string.torviNo_noticeTipEmpty)
        val dialog = CommonTipsDialog.Builder()
                .setTitle(ResUtil.getString(R.string.blood_tower_host_option_notice))
                .setMessage(notice)
                .setConfirmText(ResUtil.getString(R.string.i_know))
                .setMaxHeight(DimenUtil.dp2px(308f))
                .setCentered(false)
                .setScrollable(true)
                .setCancelVisible(false)
                .setExtraTipsVisible(false)
                .build(activity)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Same flow as showRoomSettingDialog: refresh the private room, then show the online list only
     * if the activity is not finishing.
     */
    private fun showOnlineDialog() {
        val roomInfo = activity.viewModel.roomInfo.value
        if (roomInfo != null) {
            activity.viewModel.requestPrivateRoom(roomInfo) {
                if (!activity.isFinishing) {
                    BtOnlineDialog(activity).show()
                }
            }
        }
    }

    /**
     * Reads the danmaku switch from default MMKV storage, where a missing key counts as on. The
     * button shows the action a tap would take: the close label in the highlight colour when on,
     * the open label in the dark colour when off. setBounds is needed because setCompoundDrawables
     * draws with the bounds already set on the drawable.
     */
    private fun updateDamuButton() {
        if (binding == null) return
        val open = MMKV.defaultMMKV().getBoolean("___ROOM_DAMU_SWITCH_", true)
        binding!!.damuOptionBtn.text = ResUtil.getString(if (open) R.string.torviNo_closeDanmaku else R.string.torviNo_openDanmaku)
        binding!!.damuOptionBtn.setTextColor(if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
        val drawable = ResUtil.getTintedDrawable(R.drawable.ic_room_damu_option_btn, if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding!!.damuOptionBtn.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Same pattern as updateDamuButton, but the caller supplies the state instead of storage.
     */
    private fun updateMusicButton(open: Boolean) {
        if (binding == null) return
        binding!!.musicOptionBtn.text = ResUtil.getString(if (open) R.string.torviNo_closeMusic else R.string.torviNo_openMusic)
        binding!!.musicOptionBtn.setTextColor(if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
        val drawable = ResUtil.getTintedDrawable(R.drawable.partywolf_music_normal, if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding!!.musicOptionBtn.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Both icons are hidden first, so a null room leaves them hidden. Otherwise the follow icon
     * reflects is_follower, and the second icon picks its image by whether owner_type is 2 or
     * anything else.
     */
    private fun updateFavorIcons(value: PrivateRoom?) {
        //顶部图标
        activity.binding.headLayout.ivFavorRoom.visibility = View.GONE
        activity.binding.headLayout.privateRoomImg.visibility = View.GONE
        if (value != null) {
            activity.binding.headLayout.ivFavorRoom.visibility = View.VISIBLE
            activity.binding.headLayout.privateRoomImg.visibility = View.VISIBLE
            activity.binding.headLayout.ivFavorRoom.setImageResource(if (value.room_info?.is_follower == true) R.drawable.bg_room_head_collected else R.drawable.bg_room_head_collet)
            activity.binding.headLayout.privateRoomImg.setImageResource(if (value.room_info?.owner_type == 2) R.drawable.room_player_type_all_special else R.drawable.room_player_type_firm_soldier)
        }
    }

    /**
     * Compares v against each known view in turn. While binding is null, every binding?.
     * comparison is false, so popup buttons cannot match.
     */
    override fun onClick(v: View?) {
        if (v == activity.binding.headLayout.imgQuite) {
            handleQuit()
        } else if (v == activity.binding.headLayout.tvRoomId || v == activity.binding.headLayout.tvOnlineNum) {
            showOnlineDialog()
        } else if (v == activity.binding.headLayout.hostOptionLayout) {
            // Host layout: the danmaku button is hidden once a party wolf game has started, but it
            // is not made visible again here when the game has not started.
            showHostOptionPopup(v, -DimenUtil.dp2px(68f))
            //节律狼进度状态下隐藏弹幕开关
            if (GameType.isPartyWolf(activity.gameInfo.gameType) && activity.gameInfo.isGameStarted) binding?.damuOptionBtn?.visibility = View.GONE
        } else if (v == activity.binding.headLayout.imgMoreBtn) {
            showHostOptionPopup(v, -DimenUtil.dp2px(90f))
            // This branch takes the game type from roomInfo, not gameInfo, and treats a missing
            // roomInfo as 0. It shows or hides the danmaku button by whether the game has started.
            if (GameType.isPartyWolf(activity.viewModel.roomInfo.value?.gameType ?: 0)) {
                if (activity.gameInfo.isGameStarted) {
                    binding?.damuOptionBtn?.visibility = View.GONE
                } else {
                    binding?.damuOptionBtn?.visibility = View.VISIBLE
                }
            }
        } else if (v == binding?.settingOptionBtn) {
            showRoomSettingDialog()
            popupWindow?.dismiss()
        } else if (v == binding?.noticeOptionBtn) {
            showNoticeEditDialog()
            popupWindow?.dismiss()
        } else if (v == binding?.musicOptionBtn) {
            // Sends the negated music state and, when turning music on, opens the music dialog
            // right away without waiting for a reply. The button text is not changed here; it
            // follows musicStateObserver.
            val musicOpen = activity.viewModel.musicHelper.getMusicStateLiveData().getValue().isOpen
            val cmdOut = CmdGenerator.setAccountOpenOne(!musicOpen)
            SocketInstance.getInstance().sendCommand(cmdOut)
            if (!musicOpen) {
                //打开音乐界面
                KTVDialog(activity.getKtvHelper(), 1).show()
            }
            popupWindow?.dismiss()
        } else if (v == binding?.damuOptionBtn) {
            // Flips the stored switch, commits it, then repaints the button. Turning danmaku off
            // also removes every view from the activity's container; turning it on adds nothing
            // back here. The popup stays open.
            val open = MMKV.defaultMMKV().getBoolean("___ROOM_DAMU_SWITCH_", true)
            MMKV.defaultMMKV().putBoolean("___ROOM_DAMU_SWITCH_", !open).commit()
            updateDamuButton()
            if (open) {
                activity.getContainer().removeAllViews()
            }
        } else if (v == binding?.voteOptionBtn) {
            // Voting is refused at night and while the status is already voting, each with a toast
            // and with the popup left open. Otherwise the popup closes and the game type decides
            // which vote dialog opens.
            val gameInfo = activity.gameInfo
            if (gameInfo.isNight) {
                ToastUtil.showById(R.string.torviNo_voteTipNightNow)
            } else if (gameInfo.gameStatus == GameStatus.Voting.value) {
                ToastUtil.showById(R.string.torviNo_alreadyVoted)
            } else {
                popupWindow?.dismiss()
                if (GameType.isPartyWolf(gameInfo.gameType)) {
                    PartyWolfVoteDialog(activity).show()
                } else {
                    BloodVoteSelectUserDialog(activity).show()
                }
            }
        } else if (v == binding?.gameOverOptionBtn) {
            popupWindow?.dismiss()
            // The popup binding itself is handed to the game-over dialog.
            BloodTwGameOverDialog(activity, binding).show()
        } else if (v == binding?.legendOptionBtn) {
            // Requests the opposite of the current legend state, counting a missing roomInfo as
            // closed. Unlike music, this uses sendRequest with a tag and a HeadCmdListener built
            // from the state before the toggle, and the popup is not dismissed at this point.
            val info = activity.viewModel.roomInfo.value
            val legendOpen = info?.isLegendOpen == true
            //直接请求取反的结果
            val cmdOut = CmdGenerator.setAccountOpenTwo(!legendOpen)
            SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_BLOOD_TOWER", HeadCmdListener(legendOpen, this@BloodTWUAHandlerHead))
        } else if (v == binding?.inviteShareOptionBtn) {
            popupWindow?.dismiss()
            //分享
            activity.viewModel.shareRoom(activity)
        } else if (v == activity.binding.headLayout.imgQuickClose || v == binding?.exitOptionBtn) { //非房主点击退出直接退出房间，不显示二次确认
            // quitRoom runs first, and exitRoom runs only in its callback.
            activity.viewModel.quitRoom {
                activity.exitRoom()
            }
        } else if (v == activity.binding.headLayout.imgConvene) {
            // Convening is allowed only when the room's private type is the public value; a
            // missing roomInfo disallows it.
            ConveneDialog(activity, object : ConveneDialog.CanConveneCallBack {
                override fun canConvene(): Boolean {
                    val info = activity.viewModel.roomInfo.value
                    val privateType = info?.privateType
                    return privateType != null && privateType == PrivateTypeEnum.TypePublic.server_value
                }
            }).show()
        } else if (v == activity.binding.headLayout.ivFavorRoom) {
            val privateRoom = activity.viewModel.privateRoom.value
            // The target type is 2 when the room is already followed and 1 otherwise; a missing
            // rid falls back to 0.
            val targetType = (if (privateRoom?.room_info?.is_follower == true) 2 else 1).toLong()
            activity.viewModel.followRoom(activity.viewModel.privateRoom.value?.room_info?.rid?.toLong() ?: 0L, targetType)
        } else if (v == activity.binding.headLayout.imgNoticeAudience) {
            showNoticeTipsDialog()
        }
    }

    fun handleQuit() {
        // Unlike the quick-close path, this goes through confirmQuit with false and exits only in
        // its callback.
        activity.viewModel.confirmQuit(false) { activity.exitRoom() }
    }

    /**
     * Repaints the legend button the same way as the other toggles when the popup exists, and
     * hides bloodLegendView in every case, whatever the value of open.
     */
    fun updateLegendButton(open: Boolean) {
        if (binding != null) {
            binding!!.legendOptionBtn.text = ResUtil.getString(if (open) R.string.torviNo_closeLegendRules else R.string.torviNo_openLegendRules)
            binding!!.legendOptionBtn.setTextColor(if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
            val drawable = ResUtil.getTintedDrawable(R.drawable.partywolf_legend_normal, if (open) Color.parseColor("#9966FF") else Color.parseColor("#333333"))
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding!!.legendOptionBtn.setCompoundDrawables(drawable, null, null, null)
        }
        activity.binding.bloodLegendView.visibility = View.GONE
    }

    /**
     * Maps each legend rule id of the room to its config entry, dropping ids the config lacks, so
     * the result can be shorter than legendRules. For example, ids [3, 7] where only 3 is
     * configured give one entry. toInt truncates any non-integer Number. The add button shows only
     * for the first-seat player.
     */
    fun updateLegendView() {
        val roomInfo = activity.viewModel.roomInfo.value
        val legendRule: List<Number> = roomInfo?.legendRules ?: ArrayList()
        val legendRuleInfos: MutableList<TorviNoConfig.LegendRuleInfo> = ArrayList()
        for (item in legendRule) {
            val rule = item.toInt()
            val legendRuleInfo = BTConfigProvider.getInstance().get().getLegendRule(rule)
            if (legendRuleInfo != null) {
                legendRuleInfos.add(legendRuleInfo)
            }
        }
        activity.binding.bloodLegendView.setAddButtonVisible(activity.gameInfo.isFirstSeatSelf)
        activity.binding.bloodLegendView.setLegendRules(legendRuleInfos)
    }

    fun updateNoticeAudienceVisibility() {
        val roomInfo = activity.viewModel.roomInfo.value
        // A null roomInfo counts as an empty notice, which hides the icon.
        val notice = if (roomInfo != null) roomInfo.notice else ""

        //围观者进入该房间且房间设置过房间提示内容
        if (!(activity.gameInfo.isFirstSeatSelf) && !TextUtils.isEmpty(notice)) {
            activity.binding.headLayout.imgNoticeAudience.visibility = View.VISIBLE
        } else {
            activity.binding.headLayout.imgNoticeAudience.visibility = View.GONE
        }
    }

    /**
     * Lighter than refreshPromotion: it updates only the id and head count, then asks the player
     * update provider, if one is set, to refresh.
     */
    fun refreshRoomHeader() {
        val gameInfo = activity.gameInfo
        activity.binding.headLayout.tvRoomId.setText("" + gameInfo.rid)
        activity.binding.headLayout.tvOnlineNum.setText(ResUtil.getFormattedString(R.string.room_people_num, gameInfo.roomUserNum))
        //尝试更新userGrid
        activity.playerUpdateProvider?.onPlayersUpdated()
    }

    companion object {
        /**
         * On error, shows the error text and leaves the popup open. On success, opens the legend
         * selection dialog only when isLegendOpen is false, then dismisses the popup. Returns true
         * in every case.
         */
        @JvmStatic
        fun onCmdResult(isLegendOpen: Boolean, hand: BloodTWUAHandlerHead, t: CommandIn?, other: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
            } else {
                if (!isLegendOpen) {
                    BloodLegendSelectDialog(hand.activity).show()
                }
                hand.popupWindow?.dismiss()
            }
            return true
        }

        /**
         * Companion helper that takes the handler explicitly, so the observer lambda passes it in.
         */
        private fun onPrivateRoomChanged(hand: BloodTWUAHandlerHead, privateRoom: PrivateRoom?) {
            hand.updateFavorIcons(privateRoom)
        }

        /**
         * Restores the closed arrow icon. It is set as the popup's dismiss listener, so it runs
         * whichever way the popup closes.
         */
        private fun onPopupDismissed(hand: BloodTWUAHandlerHead) {
            hand.activity.binding.headLayout.ivHostOption.setImageResource(R.drawable.ic_head_gameinfo_more_nor)
        }
    }
}
