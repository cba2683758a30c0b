/*
 * Shows a room-settings dialog over a TorviNoRoomActivity, reading and writing room state through
 * the activity's viewModel and gameInfo. While attached to the window it observes the viewModel's
 * room info, so the cover and the mode12/mode15 highlight follow later updates; private-room data
 * is read once, at creation. Each edit takes its own path: the public switch sends a socket
 * command itself and flips back on error, a picked cover is copied to a temp file on an IO thread
 * and then uploaded through the viewModel, a new mode arrives as an activity result, and the room
 * name is saved only on dismiss. Most edits need gameInfo.isFirstSeatSelf; for other players,
 * shades over the name and password switch answer with a no-authority toast.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.app.Activity
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.PrivateRoom
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BloodTwRoomSettingDialogBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.StorageUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.BloodTwMatchActivity
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Takes the concrete TorviNoRoomActivity rather than a plain Context because it reads that
 * activity's viewModel and gameInfo throughout and uses it as the lifecycle owner for observing.
 */
class BloodTwRoomSettingDialog(val activity: TorviNoRoomActivity) :
    BaseAppCompatDialog(activity), View.OnClickListener {

    private val requestCode = 1000
    private lateinit var binding: BloodTwRoomSettingDialogBinding

    /**
     * Refreshes only the cover and the blood-num highlight on each room info emission; the name
     * field and the mode label are set once in bindRoomInfo, so later updates leave them alone.
     */
    private val roomInfoObserver = Observer<RoomSimpleInfo> {
        onRoomInfoChanged(it)
    }

    /**
     * The switch is checked when the room is public, so the command is sent with the inverse:
     * unchecking it asks for the private type for the current uid.
     */
    private val publicSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val cmdOut = CmdGenerator.setPrivateType(UserInfoProvider.getInstance().getUid(), !isChecked)
        SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_GAME", object : CmdListener<AbsCmdInBody> {
            override fun onCommand(inCmd: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
                // Only a failed reply changes the UI; on success the switch already shows the new
                // state. The revert puts the switch back and the toast shows the server's error
                // text.
                if (error != null) {
                    revertPublicSwitch(buttonView)
                    ToastUtil.showText(error.errStr)
                }
                return false
            }
        })
    }

    private fun onRoomInfoChanged(info: RoomSimpleInfo) {
        updateCover(info)
        updateBloodNumMode(info.bloodNumMode)
    }

    /**
     * Runs on every dismiss, whether from a tap outside, the close icon or a mode being applied.
     * Only the first-seat player's name is sent, and a blank or whitespace-only name is skipped so
     * it cannot clear the room name.
     */
    private fun onDismissSaveName(dialog: DialogInterface?) {
        if (activity.gameInfo.isFirstSeatSelf) {
            val newName = binding.roomName.text.toString()
            if (!newName.isBlank()) {
                activity.viewModel.modifyRoomName(binding.roomName.text.toString())
            }
        }
    }

    /**
     * Moves the cursor to the end of the name when the field gains focus, through
     * ThreadUtil.runOnMainThread; losing focus does nothing.
     */
    private fun onRoomNameFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ThreadUtil.runOnMainThread {
                moveCursorToEnd()
            }
        }
    }

    private fun moveCursorToEnd() {
        binding.roomName.setSelection(binding.roomName.text.toString().length)
    }

    /**
     * The loading view shown in openCoverPicker is hidden here on both success and error, so each
     * started upload ends the spinner either way.
     */
    private fun uploadCover(localUri: String) {
        activity.viewModel.updateRoomCover(localUri, object : DataCallback<String> {
            override fun onSuccess(t: String?) {
                binding.loadingView.hide()
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                binding.loadingView.hide()
            }
        })
    }

    /**
     * Requests one picture. The copy to a temp file under the cache directory runs on the IO
     * scheduler, and the result is delivered on the main thread because the upload and the loading
     * view touch views.
     */
    private fun openCoverPicker() {
        SelectPicLauncher.launchWithCallback(activity, 1, ActivityResultListener { _, resultCode, data ->
            if (resultCode != -1) {
                return@ActivityResultListener
            }
            val uri: Uri = CollectionUtil.getFirst(Matisse.obtainResult(data))
            binding.loadingView.show()
            Observable.just(uri)
                .map { StorageUtil.copyUriToTempFile(activity.contentResolver, uri, activity.cacheDir) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<String> {
                    override fun onSubscribe(d: Disposable) {}

                    // Only a non-empty temp path is uploaded.
                    override fun onNext(s: String) {
                        if (StringUtil.isNotEmpty(s)) {
                            uploadCover(s)
                        }
                    }

                    // A failed copy shows the exception message and hides the loading view, since
                    // no upload will follow to hide it.
                    override fun onError(e: Throwable) {
                        ToastUtil.showText(e.message)
                        binding.loadingView.hide()
                    }

                    override fun onComplete() {}
                })
        })
    }

    /**
     * Picks the mode screen by the current game type: party-wolf types open
     * GameRoomCreateActivity, all others BloodTwMatchActivity. With no room info yet the type is
     * 0, which is passed on as is.
     */
    private fun openModePicker() {
        var gameType: Int = activity.viewModel.roomInfo.value?.gameType ?: 0
        if (GameType.isPartyWolf(gameType)) {
            GameRoomCreateActivity.startForResult(activity, BloodTwMatchActivity.changeOptionType, ActivityResultListener { _, resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // A result without the extra falls back to PARTY_WOLF_HUNT. The chosen type is
                    // looked up in the party-wolf config, and only a type found there updates the
                    // label and closes the dialog; an unknown type leaves the dialog open with no
                    // change.
                    var gameType: Int = data?.getIntExtra(GameRoomCreateActivity.getKeyGameType(), GameType.PARTY_WOLF_HUNT.server_type_value) ?: GameType.PARTY_WOLF_HUNT.server_type_value
                    var mode = PartyWolfConfigProvider.getInstance().getConfig().getMode(gameType)
                    if (mode != null) {
                        applyPartyWolfMode(mode)
                        dismiss()
                    }
                }
            }, gameType)
        } else {
            BloodTwMatchActivity.launchForResult(activity, BloodTwMatchActivity.changeOptionType, ActivityResultListener { _, resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // The same flow for the blood-tower config, with BLOOD_TOWER as the fallback
                    // type when the result carries no type.
                    val gameType: Int = data?.getIntExtra(BloodTwMatchActivity.gameTypeKey, GameType.BLOOD_TOWER.server_type_value) ?: GameType.BLOOD_TOWER.server_type_value
                    val mode = BTConfigProvider.getInstance().getConfig().getMode(gameType)
                    if (mode != null) {
                        applyTorviNoMode(mode)
                        dismiss()
                    }
                }
            }, gameType)
        }
    }

    /**
     * Exactly one of the two buttons is highlighted: 1 selects mode12, and any other value, 2 or
     * an unexpected one, selects mode15.
     */
    private fun updateBloodNumMode(num: Int) {
        if (num == 1) {
            binding.mode12.setTextColor(Color.parseColor("#9966FF"))
            binding.mode12.paint.isFakeBoldText = true
            binding.mode12.setBackgroundResource(R.drawable.bg_blood_tower_filter_active)
            binding.mode15.setTextColor(Color.parseColor("#666666"))
            binding.mode15.paint.isFakeBoldText = false
            binding.mode15.setBackgroundResource(R.drawable.bg_blood_tower_filter)
        } else {
            binding.mode12.setTextColor(Color.parseColor("#666666"))
            binding.mode12.paint.isFakeBoldText = false
            binding.mode12.setBackgroundResource(R.drawable.bg_blood_tower_filter)
            binding.mode15.setTextColor(Color.parseColor("#9966FF"))
            binding.mode15.paint.isFakeBoldText = true
            binding.mode15.setBackgroundResource(R.drawable.bg_blood_tower_filter_active)
        }
    }

    /**
     * Hidden first, so the section stays gone when the viewModel has no private room. owner_type 2
     * selects the family layout; any other value, null included, selects the personal one. The
     * follower count is filled in both cases.
     */
    private fun updatePrivateRoom() {
        binding.privateRoomLayout.visibility = View.GONE
        val privateRoom: PrivateRoom? = activity.viewModel.privateRoom.value
        if (privateRoom != null) {
            binding.privateRoomLayout.visibility = View.VISIBLE
            if (privateRoom.room_info?.owner_type == 2) {
                binding.privateRoomTitle.text = ResUtil.getString(R.string.family_private_room)
                binding.layoutFamilyPrivateRoom.visibility = View.VISIBLE
                binding.layoutPersonalPrivateRoom.visibility = View.GONE
                val fInfo = privateRoom.family_info
                if (fInfo != null) {
                    binding.privateFamilyAvatar.setFamilyInfo(fInfo.icon, fInfo.current_accessory, fInfo.level)
                    binding.privateFamilyName.text = fInfo.name
                }
            } else {
                binding.privateRoomTitle.text = ResUtil.getString(R.string.personal_private_room)
                binding.layoutFamilyPrivateRoom.visibility = View.GONE
                binding.layoutPersonalPrivateRoom.visibility = View.VISIBLE
                val userInfoMini = privateRoom.user_info
                if (userInfoMini != null) {
                    binding.privateUserAvatar.setAvatar(userInfoMini.avatar, userInfoMini.current_avatar)
                    binding.privateUserCharm.setCharm(userInfoMini.charm)
                    binding.privateUserNoble.setLevel(userInfoMini.noble_level)
                    binding.privateUserName.text = userInfoMini.nickname
                    binding.privateUserName.setNobleLevel(userInfoMini.noble_level)
                }
            }
            binding.followCount.text = ResUtil.getFormatString(R.string.room_follow_jd, privateRoom.room_info?.follower_num)
        }
    }

    /**
     * Observing only while attached, with the activity as lifecycle owner, pairs with the removal
     * in onDetachedFromWindow, so a dismissed dialog stops getting room info.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity.viewModel.roomInfo.observe(activity, roomInfoObserver)
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.viewModel.roomInfo.removeObserver(roomInfoObserver)
    }

    /**
     * Dispatches on the clicked view. Several actions check gameInfo.isFirstSeatSelf. The cover
     * shows a toast when it is false, while tvRoomType ignores the tap.
     */
    override fun onClick(view: View?) {
        if (view == binding.root) {
            dismiss()
        } else if (view == binding.closeIcon) {
            dismiss()
        } else if (view == binding.layoutCover) {
            if (activity.gameInfo.isFirstSeatSelf) {
                openCoverPicker()
            } else {
                ToastUtil.show(R.string.error_not_have_authority)
            }
        } else if (view == binding.tvRule) {
            WebViewLauncher.openBloodTutorial()
        } else if (view == binding.roomNameShade || view == binding.passwordSwitchShade) {
            ToastUtil.show(R.string.error_not_have_authority)
        } else if (view == binding.tvRoomType) {
            if (activity.gameInfo.isFirstSeatSelf) {
                openModePicker()
            }
        } else if (view == binding.followCount) {
            WebViewLauncher.openFansList(activity.gameInfo.rid)
        } else if (view == binding.layoutFamilyPrivateRoom) {
            val privateRoom: PrivateRoom? = activity.viewModel.privateRoom.value
            if (privateRoom != null) {
                // Opens the user's own family screen when the private room belongs to their
                // family, or the detail screen for any other family id.
                if (privateRoom.family_info.fid.toLong() == UserInfoProvider.getInstance().getFamilyId()) {
                    ActivityLaunchUtil.launch(context, FamilyMineActivity::class.java)
                } else {
                    FamilyDetailActivity.launch(context, privateRoom.family_info.fid.toLong())
                }
            }
        } else if (view == binding.layoutPersonalPrivateRoom) {
            val privateRoom: PrivateRoom? = activity.viewModel.privateRoom.value
            if (privateRoom != null) {
                UserProfileActivity.startWithRoomFlag(context, privateRoom.user_info.uid, false)
            }
        } else if (view == binding.mode12) {
            if (activity.gameInfo.isGameStarted) {
                ToastUtil.show(R.string.error_room_in_game)
                return
            }
            if (activity.gameInfo.isFirstSeatSelf) {
                val roomInfo: RoomSimpleInfo? = activity.viewModel.roomInfo.value
                if (roomInfo?.bloodNumMode == 1) {
                    return
                }
                activity.viewModel.changeNumMode(1)
            }
        } else if (view == binding.mode15) {
            if (activity.gameInfo.isGameStarted) {
                ToastUtil.show(R.string.error_room_in_game)
                return
            }
            if (activity.gameInfo.isFirstSeatSelf) {
                val roomInfo: RoomSimpleInfo? = activity.viewModel.roomInfo.value
                if (roomInfo?.bloodNumMode == 1) {
                    activity.viewModel.changeNumMode(2)
                }
            }
        }
    }

    /**
     * Order matters at the end: room info is bound and the switch's initial checked state is set
     * before its listener is attached, so filling the UI does not send a privacy command.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodTwRoomSettingDialogBinding::class.java)
        setContentView(binding.root)
        binding.root.setOnClickListener(this)
        binding.tvRule.visibility = View.VISIBLE

        setOnDismissListener { dialog -> onDismissSaveName(dialog) }
        binding.tvTitle.setText(R.string.bt_hint_room_settings)
        binding.roomName.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onRoomNameFocusChanged(view, hasFocus) }

        binding.tvRoomType.setOnClickListener(this)
        binding.layoutPublic.visibility = View.VISIBLE
        binding.layoutCover.setOnClickListener(this)
        binding.layoutRoomType.visibility = View.VISIBLE
        binding.tvRule.setOnClickListener(this)
        binding.roomNameShade.setOnClickListener(this)
        binding.passwordSwitchShade.setOnClickListener(this)
        binding.followCount.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.layoutFamilyPrivateRoom.setOnClickListener(this)
        binding.layoutPersonalPrivateRoom.setOnClickListener(this)
        binding.mode12.setOnClickListener(this)
        binding.mode15.setOnClickListener(this)

        // Room info may not have arrived yet. Then the fields stay empty until an observer update,
        // and that update only fills the cover and mode highlight.
        val roomInfo: RoomSimpleInfo? = activity.viewModel.roomInfo.value
        if (roomInfo != null) {
            bindRoomInfo(roomInfo)
        }
        updatePrivateRoom()
        // Null room info compares unequal, so the switch starts unchecked.
        binding.switchPublic.isChecked = activity.viewModel.roomInfo.value?.privateType == PrivateTypeEnum.TypePublic.server_value
        binding.switchPublic.setOnCheckedChangeListener(publicSwitchListener)
    }

    /**
     * Fills the whole form from one RoomSimpleInfo. Shades are hidden only for the first-seat
     * player, and the mode label comes from the party-wolf or the blood-tower config depending on
     * the game type. A type missing from its config leaves the label untouched.
     */
    private fun bindRoomInfo(roomInfo: RoomSimpleInfo) {
        binding.roomName.setText(roomInfo.roomName)
        // Puts the cursor after the set name so that typing appends.
        binding.roomName.setSelection(binding.roomName.text.length)
        updateCover(roomInfo)
        binding.roomNameShade.visibility = if (activity.gameInfo.isFirstSeatSelf) View.GONE else View.VISIBLE
        binding.passwordSwitchShade.visibility = if (activity.gameInfo.isFirstSeatSelf) View.GONE else View.VISIBLE
        // 绑定模式文本
        if (GameType.isPartyWolf(roomInfo.gameType)) {
            PartyWolfConfigProvider.getInstance().getConfig().getMode(roomInfo.gameType)?.let { this.applyPartyWolfMode(it) }
        } else {
            BTConfigProvider.getInstance().getConfig().getMode(roomInfo.gameType)?.let { this.applyTorviNoMode(it) }
        }
        updateBloodNumMode(roomInfo.bloodNumMode)
    }

    /**
     * 应用血塔模式到房间设置UI
     */
    private fun applyTorviNoMode(mode: TorviNoConfig.Mode) {
        // Sets the label text every time. An empty fontBgColors list keeps whatever background the
        // label already had.
        binding.tvRoomType.text = mode.name
        // 应用背景渐变
        val colors = mode.fontBgColors
        if (colors.isNotEmpty()) {
            // Only the first and last colours are used, left to right. A one-entry list gives a
            // flat fill of that colour. Each entry must be a string Color.parseColor accepts, or
            // it throws IllegalArgumentException.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(colors.first()),
                    Color.parseColor(colors.last())
                )
            )
            // The 8dp corner radius is converted to pixels for the current density.
            gradient.cornerRadius = DimenUtil.dp2px(8f).toFloat()
            binding.tvRoomType.background = gradient
        }
    }

    /**
     * 应用派对狼人模式到房间设置UI
     */
    private fun applyPartyWolfMode(mode: PartyWolfConfig.Mode) {
        // Same steps as applyTorviNoMode, for a PartyWolfConfig mode: text always set, gradient
        // from the first and last colours only when the list is not empty.
        binding.tvRoomType.text = mode.name
        // 应用背景渐变
        val colors = mode.fontBgColors
        if (colors.isNotEmpty()) {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(colors.first()),
                    Color.parseColor(colors.last())
                )
            )
            gradient.cornerRadius = DimenUtil.dp2px(8f).toFloat()
            binding.tvRoomType.background = gradient
        }
    }

    /**
     * An empty room cover falls back to the current user's avatar. When there is no user info, an
     * empty source is passed to the loader. Either way the image gets 2dp rounded corners.
     */
    private fun updateCover(roomInfo: RoomSimpleInfo) {
        val src = if (roomInfo.roomCover.isEmpty()) {
            UserInfoProvider.getInstance().getUserInfo()?.avatar ?: ""
        } else {
            roomInfo.roomCover
        }
        ImageLoadUtils.loadRoundedImage(src, binding.coverImg, DimenUtil.dp2px(2f))
    }

    /**
     * Called from the socket reply with the switch that triggered the request. The listener is
     * removed while the state is flipped back and set again afterwards, so the revert does not
     * send a second setPrivateType command.
     */
    fun revertPublicSwitch(buttonView: CompoundButton) {
        binding.switchPublic.setOnCheckedChangeListener(null)
        buttonView.isChecked = !buttonView.isChecked
        binding.switchPublic.setOnCheckedChangeListener(publicSwitchListener)
    }

}
