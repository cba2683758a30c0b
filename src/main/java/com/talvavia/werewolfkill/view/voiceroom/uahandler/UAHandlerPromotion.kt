/*
 * Shows a dismissible promotion banner in the voice room, built from the configured blood_voice
 * icons whose scene is "leisure" or empty. bind loads the first icon and wires a tap that opens
 * the current icon's h5 page, or preselects its gift and triggers the bottom bar's gift button.
 * With more than one icon it also builds one indicator dot per icon and starts a 3-second timer
 * that advances pageIndex, swaps the image and moves the highlight. pageIndex is shared by the
 * timer and the tap handler, so a tap acts on whichever icon the timer last showed.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler

import android.view.View
import android.widget.LinearLayout

import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig.ExtraBean.VoiceBean.IconBean
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 广告语音
 */
class UAHandlerPromotion(activity: VoiceRoomActivity?) : BaseUAHandler(activity) {

    private var autoPlayDisposable: Disposable? = null

    override fun bind() {
        val voiceBean = ConfigProvider.getInstance().getValue()?.extra?.blood_voice
        // Keeps icons whose scene is "leisure", null or empty; the result is null when the config,
        // extra, blood_voice or icons is missing.
        val iconBeans = voiceBean?.icons?.filter { it.scene == "leisure" || it.scene.isNullOrEmpty() }
        // With no matching icons, bind returns before touching the banner, so its visibility stays
        // as the layout left it and no listeners or timer are set up.
        if (CollectionUtil.isEmpty(iconBeans)) {
            return
        }
        activity.binding.voiceRoomPromotion.root.visibility = View.VISIBLE
        activity.binding.voiceRoomPromotion.imgClosePromotion.setOnClickListener {
            activity.binding.voiceRoomPromotion.root.visibility = View.GONE
            // Hands the timer to FreeUtil.dispose so the hidden banner stops cycling; with a
            // single icon no timer was started and the field is still null.
            FreeUtil.dispose(autoPlayDisposable)
        }
        ImageLoadUtils.loadImage(
                CollectionUtil.getAt(iconBeans, 0).img,
                activity.binding.voiceRoomPromotion.imgPromotion)
        activity.binding.voiceRoomPromotion.imgPromotion.setOnClickListener {
            // pageIndex is read at tap time, not captured at bind, so the tap follows the
            // auto-play; if getAt yields null the tap does nothing.
            val bean = CollectionUtil.getAt(iconBeans, pageIndex) ?: return@setOnClickListener
            // h5 wins over gift_id; the gift path runs only when h5 is empty and gift_id is
            // positive.
            if (StringUtil.isNotEmpty(bean.h5)) {
                WebViewLauncher.openUrlFromApp(bean.h5)
            } else if (bean.gift_id > 0) {
                // The reset comes first so the preselected gift assigned next is the last write
                // before the simulated tap on the send-gift button opens the usual gift flow.
                SendGiftDialog.resetState()
                SendGiftDialog.selectedGift = ConfigProvider.getInstance().getGiftList(bean.gift_id)
                activity.binding.voiceRoomBottom.imgSendGift.performClick()
            }
        }

        // With exactly one icon the indicator is hidden and no timer starts, so the first image
        // stays fixed.
        if (CollectionUtil.listSize(iconBeans) > 1) {
            activity.binding.voiceRoomPromotion.pageIndicator.visibility = View.VISIBLE
            if (iconBeans != null) {
                buildIndicator(iconBeans)
                startAutoPlay(iconBeans)
            }
        } else {
            activity.binding.voiceRoomPromotion.pageIndicator.visibility = View.GONE
        }
    }

    /**
     * Index of the icon currently shown; it starts at 0 to match the image loaded in bind and the
     * dot highlighted in buildIndicator.
     */
    private var pageIndex = 0
    private fun buildIndicator(beans: List<IconBean>) {
        // Clears earlier dots so a repeated bind does not append a second set.
        activity.binding.voiceRoomPromotion.pageIndicator.removeAllViews()
        val count = CollectionUtil.listSize(beans)
        for (i in 0 until count) {
            val view = View(activity)
            // Zero width with weight 1 splits the indicator evenly; with 4 icons each dot takes a
            // quarter of its width.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            view.layoutParams = params

            // Only dot 0 starts highlighted, matching pageIndex 0; resource 0 leaves the other
            // dots without a background.
            view.setBackgroundResource(if (i == 0) R.drawable.oval_e52a1a else 0)
            activity.binding.voiceRoomPromotion.pageIndicator.addView(view)
        }
    }

    private fun highlightIndicator(selectIndex: Int) {
        // Walks the dots actually present, so highlighting needs no icon list.
        val count = activity.binding.voiceRoomPromotion.pageIndicator.childCount
        for (i in 0 until count) {
            val child = activity.binding.voiceRoomPromotion.pageIndicator.getChildAt(i)
            child.setBackgroundResource(if (selectIndex == i) R.drawable.oval_e52a1a else 0)
        }
    }

    private fun startAutoPlay(iconBeans: List<IconBean>) {
        val count = CollectionUtil.listSize(iconBeans)

        // Ticks on the main thread every 3000 ms, the first after one full period. The index wraps
        // to 0 past the end. With 3 icons the shown index cycles 0, 1, 2, 0…
        val disposable = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { t: Long? ->
                    pageIndex++
                    if (pageIndex >= count) {
                        pageIndex = 0
                    }
                    highlightIndicator(pageIndex)
                    ImageLoadUtils.loadImage(CollectionUtil.getAt(iconBeans, pageIndex).img,
                            activity.binding.voiceRoomPromotion.imgPromotion);
                }

        // Kept in a field so the close button can stop this timer; also added to the activity's
        // disposables so the activity's container holds it.
        autoPlayDisposable = disposable
        activity.disposables.add(disposable)
    }
}
