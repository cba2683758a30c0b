/*
 * Shows a promotion banner in the avalon room, built from config icons whose scene is avalon or
 * blank, and hides it when none are left. refresh loads the first icon, sets up the close and tap
 * listeners and, when more than one icon exists, builds the indicator row and starts a timer. The
 * timer and the tap listener share pageIndex, so a tap always acts on the icon currently shown.
 * The timer's Disposable is registered with the activity and is also disposed when the banner is
 * closed.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * Handler for the room's promotion banner; all its work happens in refresh, and its start and stop
 * hooks do nothing.
 */
class PromptUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra) {

    // Index of the promotion currently shown
    private var pageIndex = 0

    /**
     * Null until startAutoPlay runs; kept so the close button can stop the rotation.
     */
    private var autoPlayDisposable: Disposable? = null

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Clears the indicator row and adds one view per icon, marking only the first as selected to
     * match the image refresh loads first.
     */
    private fun buildPageIndicator(iconBeans: List<AppConfig.ExtraBean.VoiceBean.IconBean>) {
        val promotionLayout = activity.binding.promotionLayout
        promotionLayout.pageIndicator.removeAllViews()

        val size = CollectionUtil.listSize(iconBeans)
        for (i in 0 until size) {
            val indicatorView = View(activity)
            // Zero width with weight 1 splits the row evenly, so three icons give three equal
            // thirds.
            val indicatorLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            indicatorLayoutParams.weight = 1f
            indicatorView.layoutParams = indicatorLayoutParams
            // Resource 0 clears the background, leaving unselected dots blank.
            indicatorView.setBackgroundResource(if (i == 0) R.drawable.bg_dot_select_radiu else 0)
            promotionLayout.pageIndicator.addView(indicatorView)
        }
    }

    /**
     * Walks the dots built by buildPageIndicator and selects only the one at index; an index past
     * the child count leaves every dot unselected.
     */
    private fun highlightIndicator(index: Int) {
        val promotionLayout = activity.binding.promotionLayout
        for (i in 0 until promotionLayout.pageIndicator.childCount) {
            promotionLayout.pageIndicator.getChildAt(i).setBackgroundResource(if (index == i) R.drawable.bg_dot_select_radiu else 0)
        }
    }

    private fun startAutoPlay(iconBeans: List<AppConfig.ExtraBean.VoiceBean.IconBean>) {
        // Switch to the next promotion every 3 seconds
        val promotionLayout = activity.binding.promotionLayout
        // Used below to wrap pageIndex back to the first icon.
        val size = CollectionUtil.listSize(iconBeans)
        // The first tick fires after one full period, so with three icons the shown index runs
        // 0, 1, 2, 0, ...
        val observable = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        // The interval emits on the main thread, so the views can be changed directly in the
        // consumer.
        autoPlayDisposable = observable.subscribe(Consumer {
            // Advances, then wraps: with three icons, index 2 becomes 3, which is reset to 0.
            ++pageIndex
            if (pageIndex >= size) {
                pageIndex = 0
            }

            highlightIndicator(pageIndex)
            val iconBean = CollectionUtil.getAt(iconBeans, pageIndex)
            ImageLoadUtils.loadImage(iconBean.img, promotionLayout.imgPromotion)
        })
        // Registering with the activity's disposables lets the activity end the timer along with
        // its other subscriptions.
        activity.disposables.add(autoPlayDisposable)
    }

    override fun refresh() {
        // Reads the current app config; the icons sit under extra.blood_voice.
        val beans = ConfigProvider.getInstance().value.extra.blood_voice.icons
        // Keep the icons meant for avalon rooms or for every scene
        val iconBeans = beans.filter { t ->
            t.scene == "avalon" || t.scene.isNullOrEmpty()
        }

        val promotionLayout = activity.binding.promotionLayout
        // An empty filtered list hides the whole banner and sets up nothing else.
        if (CollectionUtil.isEmpty(iconBeans)) {
            promotionLayout.root.visibility = View.GONE
        } else {
            promotionLayout.root.visibility = View.VISIBLE
            // Closing hides the banner and stops the rotation; the icon list and listeners stay in
            // place.
            promotionLayout.imgClosePromotion.setOnClickListener {
                promotionLayout.root.visibility = View.GONE
                FreeUtil.dispose(autoPlayDisposable)
            }
            ImageLoadUtils.loadImage(CollectionUtil.getAt(iconBeans, 0).img, promotionLayout.imgPromotion)

            // A web page takes precedence over a gift
            promotionLayout.imgPromotion.setOnClickListener {
                // Reads pageIndex at tap time, so the tap opens the icon currently shown; a null
                // entry ignores the tap.
                val iconBean = CollectionUtil.getAt(iconBeans, pageIndex)
                        ?: return@setOnClickListener

                if (StringUtil.isNotEmpty(iconBean.h5)) {
                    WebViewLauncher.openUrl(activity, iconBean.h5)
                } else if (iconBean.gift_id > 0) {
                    // Clears the gift dialog state, preselects the promoted gift, then clicks the
                    // send-gift button so the usual dialog opens with that gift chosen.
                    SendGiftDialog.resetState()
                    SendGiftDialog.selectedGift = ConfigProvider.getInstance().getGiftList(iconBean.gift_id)
                    activity.binding.bottomLayout.imgSendGift.performClick()
                }
            }

            // With one icon there is no indicator and no timer, so pageIndex stays 0.
            if (CollectionUtil.listSize(iconBeans) > 1) {
                promotionLayout.pageIndicator.visibility = View.VISIBLE
                buildPageIndicator(iconBeans)
                startAutoPlay(iconBeans)
            } else {
                promotionLayout.pageIndicator.visibility = View.GONE
            }
        }
    }
}
