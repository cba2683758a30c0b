/*
 * Runs the recharge screen. On create it requests recharge info from the account service, and each
 * successful response goes through bindData, which caches it in rechargeInfo and fills the user
 * header, the flipping notice strip, the bonus section, the goods list and the tips. Tapping a
 * good opens a PayDialog with this activity as listener, and onPaySuccess then shows a
 * PrizeDialog. A first-recharge dialog is limited to once per calendar day by a date string stored
 * in MMKV. initView must run before the request so the adapter and its callbacks exist when data
 * arrives.
 */
package com.talvavia.werewolfkill.view.mall.recharge

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.ContextUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.common.dialog.PrizeDialog
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.pay.PayDialog
import com.talvavia.werewolfkill.common.webview.WebViewActivity
import com.talvavia.werewolfkill.databinding.RechargeActivityLayoutBinding
import com.talvavia.werewolfkill.databinding.RechargeBroadcastNoticeItemBinding
import com.talvavia.werewolfkill.databinding.RechargeTipsItemBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods
import com.talvavia.werewolfkill.view.mall.dress.dialog.FirstRechargeDialog
import com.talvavia.werewolfkill.view.mall.dress.model.Noble
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData
import com.talvavia.werewolfkill.view.mall.recharge.dialog.RechargePreviewDialog
import com.talvavia.werewolfkill.view.profile.UserProfileActivity

/**
 * Implements PayDialog.OnPayListener so the PayDialog opened from a goods row can report a
 * completed payment back here.
 */
class RechargeActivity : BaseTitleActivity_New<RechargeActivityLayoutBinding>(), PayDialog.OnPayListener {

    /**
     * Stays null until the first successful response, so the adapter's retry action does nothing
     * before then.
     */
    private var rechargeInfo: RechargeInfoData? = null

    private val goodAdapter = RechargeGoodAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        setTitleText(ResUtil.getString(R.string.recharge_title))
        initView()
        requestRechargeInfo()
    }

    private fun initView() {
        contentBinding.rechargeGoodsRv.layoutManager = LinearLayoutManager(this@RechargeActivity)
        contentBinding.rechargeGoodsRv.adapter = goodAdapter
        // Each tapped row is converted to Goods, and a row with state 2 is flagged as carrying the
        // first-recharge reward.
        goodAdapter.setItemClickListener {
            val goods = it.toGoods().apply {
                hasFirstReward = (it.state == 2)
            }
            // Unverified users get the real-name auth dialog instead of the payment dialog, and
            // the click ends there.
            if (!UserInfoProvider.getInstance().userInfo.verified) {
                ContextUtil.getActivity(this@RechargeActivity)?.run {
                    RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(this)
                }
                return@setItemClickListener
            }
            PayDialog(this@RechargeActivity, goods, this@RechargeActivity).show()
        }

        // Retry reopens the preview dialog from the cached response; it does not repeat the
        // network request.
        goodAdapter.setRetryAction {
            rechargeInfo?.run {
                showPreview(this)
            }
        }

        contentBinding.userInfoLayout.icRechargeCardHelp.setOnClickListener {
            showHelpToast(it)
        }

        contentBinding.rechargeContactCustom.setOnClickListener {
            openFeedback(it)
        }
    }

    fun requestRechargeInfo() {
        ApiHelper.request(WKNetWorkApi.getAccountService().rechargeInfo, object : BaseActivityObserver<BaseResponse<RechargeInfoData>>(this) {
            override fun onSuccess(t: BaseResponse<RechargeInfoData>?) {
                // A response that is unsuccessful or has null data is ignored, so the screen keeps
                // whatever it showed before.
                if (t?.isSuccessful == true) {
                    t.data?.run {
                        bindData(this)
                    }
                }
            }

            override fun onFailure(e: NetworkThrowable?) {
                super.onFailure(e)
            }
        })
    }

    /**
     * Caches the response first so that later preview and retry actions use the latest data.
     */
    private fun bindData(data: RechargeInfoData) {
        rechargeInfo = data
        bindUserInfo(data)
        bindBroadcast(data)
        bindBonus(data)
        showFirstRechargeIfNeeded(data)
        bindTips(data)
    }

    private fun showFirstRechargeIfNeeded(data: RechargeInfoData) {
        // The adapter is filled here even when the list is empty, but only the first good's state
        // can trigger the dialog.
        goodAdapter.setItems(data.goodsList)
        if (data.goodsList.isNotEmpty()) {
            data.goodsList[0].let {
                // For example, if the first good has state 1 or 2 the dialog is considered, while
                // state 3 skips it.
                if ((it.state == 1) || (it.state == 2)) {
                    showFirstRechargeDialog(data)
                }
            }
        }
    }

    private fun showFirstRechargeDialog(data: RechargeInfoData) {
        // The date is derived from server-elapsed time, so the daily limit follows server time
        // rather than the device clock.
        val today = TimeUtil.formatDashDate(TimeUtil.getElapsedSinceServerTime())
        // Show the first-recharge dialog at most once per day
        if (!StringUtil.equalsStr(
                MMKV.defaultMMKV().getString("__MALL_FIRST_RECHARGE_SHOW_DATE__", ""),
                today)
        ) {
            val dialog = FirstRechargeDialog(this, data, this)
            dialog.show()
            // The date is stored only after the dialog is shown, so opening the screen again the
            // same day skips the dialog.
            MMKV.defaultMMKV().putString("__MALL_FIRST_RECHARGE_SHOW_DATE__", today)
        }
    }

    private fun bindUserInfo(data: RechargeInfoData) {
        contentBinding.userInfoLayout.userAvatar.setAvatar(data.avatar, data.currentAvatar)
        contentBinding.userInfoLayout.userName.text = data.nickname
        contentBinding.userInfoLayout.userName.setNobleLevel(data.nobleLevel)

        // For example, charm 1500 uses the userCharm widget and hides the plain text, while 800
        // shows the formatted text and hides userCharm.
        if (data.charm >= 1000) {
            contentBinding.userInfoLayout.userCharm.updateCharm(data.charm, true)
            contentBinding.userInfoLayout.userGeneralCharm.visibility = View.GONE
        } else {
            contentBinding.userInfoLayout.userGeneralCharm.text = ResUtil.getFormattedString(R.string.recharge_activity_user_charm, data.charm)
            contentBinding.userInfoLayout.userGeneralCharm.visibility = View.VISIBLE
            contentBinding.userInfoLayout.userCharm.visibility = View.GONE
        }
        contentBinding.userInfoLayout.userNoble.setNobleLevel(data.nobleLevel)
        contentBinding.userInfoLayout.tvUserCoin.text = data.coin.toString()

        // The card count, its icon and its help icon appear together only for a positive count,
        // and zero hides all three.
        if (data.rechargeCardNum > 0) {
            contentBinding.userInfoLayout.tvRechargeCard.text = ResUtil.getFormattedString(R.string.recharge_activity_recharge_card_num, data.rechargeCardNum)
            contentBinding.userInfoLayout.tvRechargeCard.visibility = View.VISIBLE
            contentBinding.userInfoLayout.icRechargeCard.visibility = View.VISIBLE
            contentBinding.userInfoLayout.icRechargeCardHelp.visibility = View.VISIBLE
        } else {
            contentBinding.userInfoLayout.tvRechargeCard.visibility = View.GONE
            contentBinding.userInfoLayout.icRechargeCard.visibility = View.GONE
            contentBinding.userInfoLayout.icRechargeCardHelp.visibility = View.GONE
        }
        // The listener is replaced on every bind, so it opens the profile for the uid from the
        // latest response.
        contentBinding.userInfoLayout.userAvatar.setOnClickListener {
            openUserProfile(data, it)
        }
    }

    private fun openUserProfile(data: RechargeInfoData, view: View) {
        UserProfileActivity.start(this@RechargeActivity, data.uid)
    }

    private fun showPreview(data: RechargeInfoData) {
        val dialog = RechargePreviewDialog(this@RechargeActivity, data)
        // The dialog is built either way but shown only while the activity is not finishing.
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun onBroadcastPreviewClick(data: RechargeInfoData, view: View) {
        showPreview(data)
    }

    private fun openBonusPage(data: RechargeInfoData, view: View) {
        val url = data.bonus?.bannerInfo?.url
        // Opens the bonus banner URL from the response through WebViewLauncher.appendParams,
        // started from the application instance.
        WebViewActivity.startWithBgColor(WKApplication.getInstance(), WebViewLauncher.appendParams(url), R.string.mall_title_recharge_bonus)
    }

    private fun openRechargeRules(view: View) {
        WebViewLauncher.openVip()
    }

    private fun bindBroadcast(data: RechargeInfoData) {
        // Stopping and clearing first means a repeated bind replaces the old notices instead of
        // adding to them.
        if (contentBinding.userBroadcastLayout.rechargeNoticeFlipper.isFlipping) {
            contentBinding.userBroadcastLayout.rechargeNoticeFlipper.stopFlipping()
        }
        contentBinding.userBroadcastLayout.rechargeNoticeFlipper.removeAllViews()
        // A random noble level is picked on each bind, so whether the "next noble" text appears
        // can differ between binds.
        val randomNoble = Noble.getRandom()
        var flipViewCount = 0
        // Shared by the noble notice and the bonus notice
        val arrowDrawable = ResUtil.getDrawable(R.drawable.ic_arrow_right_16)
        RechargeBroadcastNoticeItemBinding.inflate(LayoutInflater.from(this), contentBinding.rootLay, false).apply {
            if (data.nobleLevel < randomNoble.level) {
                // Example: at level 2 with a random level of 5, the next noble is level 3; with
                // price 1000 and current value 300, the text shows 700 needed.
                val nextNoble = Noble.findByLevel(data.nobleLevel + 1)
                // A missing noble value counts as 0, so the whole price of the next level is
                // shown.
                val curNoneValue = UserInfoProvider.getInstance()?.userInfo?.noble_info?.noble_value ?: 0
                val needNobleValue = nextNoble.price - curNoneValue
                tvBroadcastContent.text = ResUtil.getFormattedString(R.string.mall_nobel_broadcast_content, needNobleValue, nextNoble.name)
            } else {
                tvBroadcastContent.text = ResUtil.getString(R.string.recharge_noble_broadcast_content)
            }
            // Bounds are set on the shared drawable, which the bonus notice below reuses without
            // setting them again.
            arrowDrawable.setBounds(0, 0, DimenUtil.dp2px(16f), DimenUtil.dp2px(16f))
            icBroadcastRightArrow.setImageDrawable(arrowDrawable)
            tvBroadcastExtraTips.visibility = View.VISIBLE
            rechargeItemLayout.visibility = View.VISIBLE
            rechargeItemLayout.setOnClickListener {
                openRechargeRules(it)
            }
            // The noble notice is always added, so the count is at least 1 from here on.
            flipViewCount++
            contentBinding.userBroadcastLayout.rechargeNoticeFlipper.addView(root)
        }

        // Elvis binds tighter than the comparison, so a missing bonus or max counts as 0 and this
        // notice is skipped.
        if (data.bonus?.bonusTimes?.max ?: 0 > 0) {
            RechargeBroadcastNoticeItemBinding.inflate(LayoutInflater.from(this), contentBinding.rootLay, false).apply {
                rechargeItemLayout.visibility = View.VISIBLE
                tvBroadcastContent.text = data.bonus?.bannerInfo?.desc

                tvBroadcastExtraTips.visibility = View.VISIBLE
                tvBroadcastExtraTips.setTextColor(ResUtil.getColorById(R.color.color_666666))
                tvBroadcastExtraTips.text = ResUtil.getString(R.string.mall_recharge_bonus_goto_view)
                icBroadcastRightArrow.setImageDrawable(arrowDrawable)

                rechargeItemLayout.setOnClickListener {
                    openBonusPage(data, it)
                }
                flipViewCount++
                contentBinding.userBroadcastLayout.rechargeNoticeFlipper.addView(root)
            }
        }

        // The preview notice is added only when at least one good has a state other than 3, and an
        // empty list adds none.
        if (data.goodsList.find { it.state != 3 } != null) {
            RechargeBroadcastNoticeItemBinding.inflate(LayoutInflater.from(this), contentBinding.rootLay, false).apply {
                tvBroadcastContent.text = ResUtil.getString(R.string.mall_recharge_preview)
                // This local drawable shadows the shared one, so this notice gets its own
                // instance.
                val arrowDrawable = ResUtil.getDrawable(R.drawable.ic_arrow_right_16)
                arrowDrawable.setBounds(0, 0, DimenUtil.dp2px(16f), DimenUtil.dp2px(16f))
                icBroadcastRightArrow.setImageDrawable(arrowDrawable)
                tvBroadcastExtraTips.visibility = View.GONE
                rechargeItemLayout.setOnClickListener {
                    onBroadcastPreviewClick(data, it)
                }
                flipViewCount++
                contentBinding.userBroadcastLayout.rechargeNoticeFlipper.addView(root)
            }
        }
        // Flipping starts only with two or more notices, switching every 2000 ms, and a single
        // notice stays still.
        if (flipViewCount > 1) {
            contentBinding.userBroadcastLayout.rechargeNoticeFlipper.setFlipInterval(2000)
            contentBinding.userBroadcastLayout.rechargeNoticeFlipper.startFlipping()
        }
    }

    private fun bindBonus(data: RechargeInfoData) {
        // Uses the same gate as the bonus notice, so the bonus section and the bonus notice appear
        // or hide together.
        if (data.bonus?.bonusTimes?.max ?: 0 > 0) {
            contentBinding.bonusLay.visibility = View.VISIBLE
            contentBinding.bonusTv.text =
                    getString(R.string.mall_recharge_bonus_num, data.bonus?.bonusTimes?.cur.toString(), data.bonus?.bonusTimes?.max.toString())
            contentBinding.bonusTimeTv.text =
                    getString(R.string.mall_recharge_bonus_time,
                            TimeUtil.formatMonthDaySlashTime((data.bonus?.actTimeInfo?.start ?: 0) * 1000L),
                            TimeUtil.formatMonthDaySlashTime((data.bonus?.actTimeInfo?.end ?: 0) * 1000L))
        } else {
            contentBinding.bonusLay.visibility = View.GONE
        }
    }


    private fun bindTips(data: RechargeInfoData) {
        // Clears the old rows so a refresh does not duplicate them, and an empty rechargeDesc
        // leaves the area empty.
        contentBinding.rechargeTipsLay.removeAllViews()
        for (s in data.rechargeDesc) {
            // Inflated against rootLay only for layout params, without attaching, then added to
            // rechargeTipsLay below.
            val rechargeTipBinding = RechargeTipsItemBinding.inflate(LayoutInflater.from(this), contentBinding.rootLay, false)
            rechargeTipBinding.rechargeTipsTv.text = s
            contentBinding.rechargeTipsLay.addView(rechargeTipBinding.root)
        }
    }

    private fun showHelpToast(view: View) {
        ToastUtil.showById(R.string.recharge_recharge_card_tips)
    }

    private fun openFeedback(view: View) {
        FeedbackUtil.openServiceWithLog(this, ResUtil.getString(R.string.recharge_title))
    }

    override fun createContentBinding(parent: ViewGroup): RechargeActivityLayoutBinding {
        // attachToParent is true, so the layout is added straight into the parent supplied by the
        // base class.
        return RechargeActivityLayoutBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    /**
     * A null goods shows no prize dialog.
     */
    override fun onPaySuccess(goods: Goods?) {
        goods?.let { PrizeDialog(this@RechargeActivity, it).show() }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Same as startFromCocos with the flag set to false.
            startFromCocos(context, false)
        }

        @JvmStatic
        fun startFromCocos(context: Context, isFromCocos: Boolean) {
            val intent = ActivityLaunchUtil.createIntent(context, RechargeActivity::class.java)
            // The flag travels as an intent extra, and nothing in this class reads it back.
            intent.putExtra("isFromCocos", isFromCocos)
            context.startActivity(intent)
        }

    }
}
