/*
 * Shows the login screen for guest users and turns a finished mini-program login into a logged-in
 * session. One click listener handles every control, and both login entries are blocked until the
 * agreement checkbox is selected. The checkbox state is saved in MMKV and restored by setupViews.
 * A MiniProgramLoginEvent received on the main thread supplies uid and sid, and requestGuestLogin
 * exchanges them for user info. onLoginSuccess then stores the session, fetches user settings and
 * opens the main screen whether that fetch succeeds or fails.
 */
package com.talvavia.werewolfkill.view.guest

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.PkgUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.network.utils.LogUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.WKApplicationHelper
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.bean.UserSettingInfo
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO
import com.talvavia.werewolfkill.common.launcher.MainLauncher
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.stat.TDInst
import com.talvavia.werewolfkill.databinding.LoginActivityBinding
import com.talvavia.werewolfkill.event.MiniProgramLoginEvent
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.SidProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.provider.UserSettingProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity
import com.talvavia.werewolfkill.view.start.StartActivity
import com.talvavia.werewolfkill.wxapi.WX_SNS
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuestLoginActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: LoginActivityBinding

    /**
     * Views are matched by identity against binding views, so a click on any view not listed here
     * does nothing. Tapping the text beside the checkbox toggles its selection but does not write
     * it to MMKV, unlike tapping the checkbox itself.
     */
    override fun onClick(v: View?) {
        if (v === binding.tvRead) {
            binding.agreeCheckbox!!.setSelected(!binding.agreeCheckbox!!.isSelected)
        } else if (v === binding.userProtocol) {
            WebViewLauncher.openHelpDocs()
        } else if (v === binding.privacyPolicy) {
            WebViewLauncher.openGuideDocs()
        } else if (v === binding.childrenPolicyProtection) {
            WebViewLauncher.openSupportDocs()
        } else if (v === binding.agreeCheckbox) {
            // The new state is written under the same key that setupViews reads, so acceptance is
            // kept across launches.
            val isSelected = !binding.agreeCheckbox!!.isSelected
            binding.agreeCheckbox!!.setSelected(isSelected)
            MMKV.defaultMMKV().putBoolean("0__LOGIN_FLAG__", isSelected)
        } else if (v === binding.imgLoginWx) {
            // Logging in requires the agreement to be accepted first
            if (!binding.agreeCheckbox!!.isSelected) {
                ToastUtil.showById(R.string.str_login_agreement_tips)
                return
            }
            // This runs on every WeChat or phone login tap that passes the agreement check, just
            // before that login flow starts.
            ensureAppReady()
            WX_SNS.getInstance().launchMiniProgram()
        } else if (v === binding.imgLoginPhone) {
            if (!binding.agreeCheckbox!!.isSelected) {
                ToastUtil.showById(R.string.str_login_agreement_tips)
                return
            }
            ensureAppReady()
            PhoneLoginActivity.launch(this, false)
        } else if (v === binding.backIcon) {
            finish()
        } else if (v === binding.guestPrivateSetting) {
            ActivityLaunchUtil.launch(this, GuestSettingActivity::class.java)
        } else if (v === binding.contactCustomerTv) {
            FeedbackUtil.openService(this, "登录页面")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setupViews because every listener and the restored
        // checkbox state come from its views.
        this.binding = LoginActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(this.binding.root)
        QMUIStatusBarHelper.translucent(this)
        setupViews()
    }

    /**
     * The back and settings entries are shown and the guest-login text is hidden. Clicks from
     * every listed view are then routed to onClick. With no stored value, the checkbox starts
     * unselected because the default passed to getBoolean is false.
     */
    private fun setupViews() {
        binding.backIcon!!.visibility = View.VISIBLE
        binding.guestPrivateSetting!!.visibility = View.VISIBLE
        binding.guestLoginTv!!.visibility = View.GONE
        binding.layoutAction!!.visibility = View.VISIBLE
        binding.tvRead!!.setOnClickListener(this)
        binding.userProtocol!!.setOnClickListener(this)
        binding.privacyPolicy!!.setOnClickListener(this)
        binding.childrenPolicyProtection!!.setOnClickListener(this)
        binding.imgLoginWx!!.setOnClickListener(this)
        binding.imgLoginPhone!!.setOnClickListener(this)
        binding.guestLoginTv!!.setOnClickListener(this)
        binding.backIcon!!.setOnClickListener(this)
        binding.guestPrivateSetting!!.setOnClickListener(this)
        binding.contactCustomerTv!!.setOnClickListener(this)
        binding.agreeCheckbox!!.setSelected(MMKV.defaultMMKV().getBoolean("0__LOGIN_FLAG__", false))
        binding.agreeCheckbox!!.setOnClickListener(this)
    }

    /**
     * The privacy flag is only written when it is not already set, but initServices is called on
     * every invocation.
     */
    private fun ensureAppReady() {
        if (!WKApplicationHelper.isPrivacyAgreed(this)) {
            WKApplicationHelper.setPrivacyAgreed(this)
        }
        WKApplicationHelper.initServices()
    }

    // Receives the login result returned by the mini program
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MiniProgramLoginEvent) {
        // event.code is parsed as a JSON object carrying uid, sid and an optional is_new_user. Any
        // exception while reading is_new_user is caught and printed, and isNewUser stays false.
        val json = JSON.parseObject(event.code)
        val uid = json.getString("uid")
        val sid = json.getString("sid")
        var isNewUser = false
        try {
            isNewUser = json.getBoolean("is_new_user")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The registration stat is reported right after the request is started, before its result
        // is known.
        requestGuestLogin(uid, sid)
        if (isNewUser) {
            TDInst.onRegister(uid)
        }
    }

    /**
     * sid is passed through to onLoginSuccess, so it is stored only once the server returns user
     * info. On failure, the error message is toasted and nothing is stored.
     */
    private fun requestGuestLogin(uid: String, sid: String) {
        ApiHelper.request<BaseResponse<UserInfoDTO>>(
            WKNetWorkApi.getAccountService().getUserInfo(uid, sid),
            object : BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
                override fun onSuccess(response: BaseResponse<UserInfoDTO>) {
                    this@GuestLoginActivity.onLoginSuccess(response, sid)
                }

                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }
            })
    }

    /**
     * sid and user info are set first because LogUtil.userInit and TDInst.onLogin below read the
     * uid back from UserInfoProvider. The settings request is asynchronous, so the logging and
     * stats calls after it normally run before its callbacks.
     */
    private fun onLoginSuccess(response: BaseResponse<UserInfoDTO>, sid: String) {
        SidProvider.getInstance().setValue(sid)
        UserInfoProvider.getInstance().setValue(response.data)
        // The observer is tied to this activity's disposables. Both callbacks open the main
        // screen, so a failed settings fetch does not block login.
        UserSettingProvider.getInstance().requestUserSetting(object :
            BaseAutoObserver<BaseResponse<UserSettingInfo>>(disposables) {
            override fun onSuccess(userSettingInfoBaseResponse: BaseResponse<UserSettingInfo>) {
                UserSettingProvider.getInstance().setValue(userSettingInfoBaseResponse.data)
                this@GuestLoginActivity.launchMainAndFinish()
            }

            override fun onFailure(e: NetworkThrowable) {
                this@GuestLoginActivity.launchMainAndFinish()
            }
        })
        LogUtil.userInit(
            UserInfoProvider.getInstance().getUid(),
            DeviceIdUtil.getDeviceId(),
            PkgUtil.getVersionName(this)
        )
        StatInst.login(response.data.user_info)
        TDInst.onLogin(UserInfoProvider.getInstance().getUid())
        StartActivity.reportDeviceInfo(this)
    }

    private fun launchMainAndFinish() {
        MainLauncher.launchMain(this)
        this.finish()
    }

    /**
     * Every close path, including the back icon and launchMainAndFinish, goes through this
     * override and plays the vertical exit animation.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(
            R.anim.common_no_anim,
            R.anim.common_finish_anim_slide_vertical_enter
        )
    }

    companion object {
        /**
         * The opening animation mirrors finish: the new screen slides in while the calling screen
         * is not animated.
         */
        fun start(context: Activity) {
            context.startActivity(
                ActivityLaunchUtil.buildIntent(
                    context,
                    GuestLoginActivity::class.java
                )
            )
            context.overridePendingTransition(
                R.anim.common_anim_slide_vertical_enter,
                R.anim.common_no_anim
            )
        }
    }
}
