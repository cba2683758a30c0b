/*
 * Collects a password of at least four characters and sends it to the server to turn teen mode on
 * or off. The direction is always the opposite of the current isTeenModeOn. Input callbacks keep
 * pendingPassword current and enable the submit button, and keyboard callbacks show, hide and size
 * a background view. The title, the button text and the contact link follow the mode as it was at
 * creation. On success, the cached teen_mode in UserInfoProvider is updated and the activity
 * finishes.
 */
package com.talvavia.werewolfkill.view.teen_mode

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.databinding.ActivityTeenModePasswordBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil
import com.talvavia.werewolfkill.widget.InputNumberView

class TeenModePasswordActivity : BaseTitleActivity_New<ActivityTeenModePasswordBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityLaunchUtil.createIntent(context, TeenModePasswordActivity::class.java))
        }
    }

    /**
     * Holds the latest input from the input view and stays empty until the first callback.
     */
    private var pendingPassword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("未成年模式")

        contentBinding.inputView.setCallback { onPasswordChanged(it) }
        contentBinding.inputView.setKeyBoardListener(object : InputNumberView.KeyBoardListener {
            override fun onKeyboardHidden() {
                contentBinding.keyBoardBg.visibility = View.GONE
            }

            override fun onKeyboardShown() {
                contentBinding.keyBoardBg.visibility = View.VISIBLE
            }

            override fun onKeyboardHeightChanged(height: Int) {
                // The background's height follows the reported keyboard height, so it covers the
                // same area as the keyboard.
                contentBinding.keyBoardBg.layoutParams.height = height
            }
        })
        contentBinding.bottomBtn.setOnClickListener { onSubmitClicked(it) }
        contentBinding.contactUs.setOnClickListener { onContactUsClicked(it) }
        // The contact text comes from a string resource and is parsed as HTML.
        contentBinding.contactUs.text = Html.fromHtml(ResUtil.getString(R.string.crash_ack_tips_2))

        if (UserInfoProvider.getInstance().isTeenModeOn()) {
            contentBinding.teenModePasswordTitle.text = "关闭未成年模式"
            contentBinding.bottomBtn.text = "关闭未成年模式"
            contentBinding.contactUs.visibility = View.VISIBLE
        } else {
            contentBinding.teenModePasswordTitle.text = "设置监护密码"
            contentBinding.bottomBtn.text = "开启未成年模式"
            contentBinding.contactUs.visibility = View.GONE
        }

        contentBinding.inputView.clearInput()
    }

    override fun initBackground() {
        titleBinding.ivBg.setImageResource(R.color.bg_activity)
    }

    override fun createContentBinding(root: ViewGroup?): ActivityTeenModePasswordBinding {
        return ActivityTeenModePasswordBinding.inflate(LayoutInflater.from(this), root, true)
    }

    private fun onPasswordChanged(password: String) {
        // Length counts characters: "123" gives alpha 0.3 and a button that cannot be clicked,
        // while "1234" enables it.
        if (password.length < 4) {
            contentBinding.bottomBtn.alpha = 0.3f
            contentBinding.bottomBtn.isClickable = false
        } else {
            contentBinding.bottomBtn.alpha = 1f
            contentBinding.bottomBtn.isClickable = true
        }
        // Input is stored whatever its length, so pendingPassword always equals the last value the
        // view reported.
        pendingPassword = password
    }

    private fun onSubmitClicked(view: View) {
        // The direction is read at click time: with the mode on, isOpen is false and the request
        // turns it off.
        val isOpen = !UserInfoProvider.getInstance().isTeenModeOn()
        updateTeenMode(isOpen, pendingPassword)
    }

    private fun updateTeenMode(mode: Boolean, password: String) {
        val isOpen = mode
        // Only onSuccess is overridden in the observer tied to this activity.
        ApiHelper.request(
            WKNetWorkApi.getSettingsService()
                .setTeenMode(isOpen, password),
            object : BaseActivityObserver<BaseResponse<Void>>(this) {
                override fun onSuccess(it: BaseResponse<Void>?) {
                    // A null teen_mode returns before finish, so the screen stays open and the
                    // cache is left unchanged.
                    val teenMode = (UserInfoProvider.getInstance().value as UserInfoDTO).teen_mode ?: return
                    teenMode.isOpen = isOpen
                    if (isOpen) {
                        // When the mode is turned on, the intercept flag comes from the current
                        // time check; when it is turned off, the flag is cleared.
                        teenMode.isTeenInterceptTime = TimeUtil.isInTeenModeRestrictedHours()
                    } else {
                        teenMode.isTeenInterceptTime = false
                    }
                    // When this screen was opened from TeenModeActivity, that screen's onResume
                    // then reads the updated cached values.
                    finish()
                }
            }
        )
    }

    private fun onContactUsClicked(view: View) {
        // The application instance is passed here, not this activity.
        FeedbackUtil.openServiceWithLog(WKApplication.getInstance(), "未成年模式")
    }
}
