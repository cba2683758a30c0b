/*
 * Shows whether teen mode is on and offers a bottom button that opens the password screen to
 * switch it. Every resume reads the current state from UserInfoProvider to update the status text,
 * the colour and the back-press toast. When the mode is on, it also leaves every kind of room that
 * is still active. Two checks on UserInfoProvider control leaving the screen: while hasTeenMode
 * holds, back only shows a toast, and while isTeenIntercepting holds, finishing closes the other
 * activities first.
 */
package com.talvavia.werewolfkill.view.teen_mode

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.databinding.ActivityTeenModeBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager

class TeenModeActivity : BaseTitleActivity_New<ActivityTeenModeBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityLaunchUtil.createIntent(context, TeenModeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("未成年模式")
        // This runs only in onCreate, so the button's visibility reflects the state at creation,
        // while refreshStatus on each resume updates only its text.
        setupBottomButton()
    }

    override fun onResume() {
        super.onResume()
        refreshStatus()
        // Rooms are left on every resume, so turning the mode on in the password screen and coming
        // back here exits any open room.
        exitActiveRooms()
    }

    override fun finish() {
        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            // When interception applies, all other activities are finished before this one, so
            // finishing here does not return the user to them.
            ActivityHelper.finishOtherActivities(this)
        }
        super.finish()
    }

    override fun isNotStartOrLogin(): Boolean = false

    override fun onBackPressed() {
        // This uses hasTeenMode rather than isTeenModeOn, so back can be blocked even when the
        // status shows the mode as off.
        if (UserInfoProvider.getInstance().hasTeenMode()) {
            ToastUtil.show2("未成年模式无法退出")
        } else {
            finish()
        }
    }

    override fun initBackground() {
        titleBinding.ivBg.setImageResource(R.color.bg_activity)
    }

    override fun createContentBinding(root: ViewGroup?): ActivityTeenModeBinding {
        return ActivityTeenModeBinding.inflate(LayoutInflater.from(this), root, true)
    }

    private fun refreshStatus() {
        if (UserInfoProvider.getInstance().isTeenModeOn()) {
            contentBinding.teenModeStatus.text = "已开启"
            contentBinding.teenModeStatus.setTextColor(Color.parseColor("#9966FF"))
            contentBinding.teenModeBottomBtn.text = "关闭未成年模式"
        } else {
            contentBinding.teenModeStatus.text = "未开启"
            contentBinding.teenModeStatus.setTextColor(Color.parseColor("#9D94B4"))
            contentBinding.teenModeBottomBtn.text = "开启未成年模式"
        }
        // The toast text uses the same hasTeenMode check as onBackPressed, so the message and the
        // blocking stay in step.
        setBackPressToast(if (UserInfoProvider.getInstance().hasTeenMode()) "未成年模式无法退出" else "")
    }

    private fun setupBottomButton() {
        // The button is hidden only when isTeenModeVerified holds, meaning the mode is on and
        // teen_mode.isVerifyTeen is true.
        if (isTeenModeVerified()) {
            contentBinding.teenModeBottomBtn.visibility = View.GONE
            contentBinding.teenModeBottomBtn.isClickable = false
        } else {
            contentBinding.teenModeBottomBtn.visibility = View.VISIBLE
            contentBinding.teenModeBottomBtn.isClickable = true
        }
        contentBinding.teenModeBottomBtn.setOnClickListener {
            // The check runs again at click time because the state may have changed since the
            // listener was set.
            if (!isTeenModeVerified()) {
                TeenModePasswordActivity.start(this)
            }
        }
    }

    private fun isTeenModeVerified(): Boolean {
        // If teen_mode is null, this returns false and the button stays usable; for example, mode
        // on with isVerifyTeen false also gives false.
        val teenMode = (UserInfoProvider.getInstance().getValue() as UserInfoDTO).teen_mode ?: return false
        return UserInfoProvider.getInstance().isTeenModeOn() && teenMode.isVerifyTeen
    }

    // 开启未成年模式后退出所有正在进行的房间
    private fun exitActiveRooms() {
        // Each room type is checked on its own, so one call can leave several rooms, and each
        // guard keeps an inactive room from being touched.
        if (UserInfoProvider.getInstance().isTeenModeOn()) {
            if (VoiceRoomEngine.instance().engineState.value.isActive()) {
                VoiceRoomEngine.instance().leaveRoom()
            }
            val activity = ActivityHelper.getGameRoomActivity()
            // The static roomActive flag must be set and the tracked activity must really be a
            // GameRoomActivity; a null lookup fails the is-check.
            if (GameRoomActivity.roomActive && activity is GameRoomActivity) {
                activity.finish()
            }
            // exitRoom is called only when rid is above zero.
            if (TorviNoRoomViewModel.instance.rid > 0L) {
                TorviNoRoomViewModel.instance.exitRoom()
            }
            // The exit request is sent only while isCocosRelese reports false.
            if (!BombCatRoomManager.getInstance().isCocosRelese()) {
                BombCatRoomManager.getInstance().requestExitRoom(true)
            }
            val avalonActivity = ActivityHelper.getAvalonRoomActivity()
            // The Avalon room is left through its view model's exitRoom instead of by finishing
            // the activity.
            if (AvalonRoomActivity.roomActive && (avalonActivity is AvalonRoomActivity)) {
                (avalonActivity).viewModel.exitRoom()
            }
        }
    }
}
