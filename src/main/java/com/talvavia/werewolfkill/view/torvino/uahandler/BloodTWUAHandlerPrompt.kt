/*
 * Shows a rotating promotion banner in the room screen's promotion layout, built from the
 * configured blood voice icons. refreshPromotion is the entry point: it waits for a positive room
 * id, keeps the icons whose scene matches the game type, shows the first image and wires the close
 * and image clicks. With more than one icon it builds one dot per icon and starts a timer that
 * moves pageIndex, the dot highlight and the image together. The image click reads the same
 * pageIndex, so it acts on the icon currently on screen.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import android.view.View
import android.widget.LinearLayout
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BloodTWUAHandlerPrompt(bloodTwActivity: TorviNoRoomActivity) : UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity), View.OnClickListener {

    /**
     * Index into the filtered prompt list of the image on screen; the auto-play timer writes it
     * and the image click handler reads it.
     */
    private var pageIndex = 0
    private var autoPlayDisposable: Disposable? = null

    /**
     * Set only after a full setup, so calls made before the room id is known, or with no matching
     * icons, can run again later.
     */
    private var hasRefreshed = false

    private fun addPageIndicators(prompts: List<AppConfig.ExtraBean.VoiceBean.IconBean>) {
        val view = activity.binding.promotionLayout
        view.pageIndicator.removeAllViews()
        val size = CollectionUtil.listSize(prompts)
        for (i in 0 until size) {
            val dot = View(activity)
            // Each dot gets zero width and weight 1, so the dots split the indicator's width
            // equally; the first starts selected to match the first image.
            val dotLp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            dotLp.weight = 1f
            dot.layoutParams = dotLp
            dot.setBackgroundResource(if (i == 0) R.drawable.shape_dot_indicator_selected else 0)
            view.pageIndicator.addView(dot)
        }
    }

    /**
     * A background resource of 0 clears every other dot, so only the dot at index stays selected.
     */
    private fun highlightIndicator(index: Int) {
        val view = activity.binding.promotionLayout
        val count = view.pageIndicator.childCount
        for (i in 0 until count) {
            view.pageIndicator.getChildAt(i).setBackgroundResource(if (index == i) R.drawable.shape_dot_indicator_selected else 0)
        }
    }

    private fun startAutoPlay(voicePrompts: List<AppConfig.ExtraBean.VoiceBean.IconBean>) {
        val view = activity.binding.promotionLayout
        val size = CollectionUtil.listSize(voicePrompts)
        // Ticks every 3000 ms on the main thread, the first after one full period. Each tick
        // advances pageIndex and wraps it, so 3 prompts show 0, 1, 2, 0 and so on.
        autoPlayDisposable = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    pageIndex++
                    if (pageIndex >= size) {
                        pageIndex = 0
                    }
                    highlightIndicator(pageIndex)

                    val item: AppConfig.ExtraBean.VoiceBean.IconBean = CollectionUtil.getAt(voicePrompts, pageIndex)
                    ImageLoadUtils.loadImage(item.img, view.imgPromotion)
                }
                .also { activity.disposables.add(it) }
    }

    override fun refreshPromotion() {
        // Without a positive room id nothing is set up, and hasRefreshed stays false.
        if ((activity.viewModel.roomInfo.getValue()?.rid ?: 0L) <= 0L) {
            return
        }
        if (hasRefreshed) return
        val voices = ConfigProvider.getInstance().value.extra.blood_voice.icons
        // Party wolf rooms keep scene "wolf" and other rooms keep "blood"; icons with a null or
        // empty scene show in both. For example, scenes wolf, blood and null in a party wolf room
        // keep the first and third.
        val voicePrompts = if (GameType.isPartyWolf(activity.viewModel.roomInfo.getValue()?.gameType ?: 0)) {
            voices.filter { it.scene == "wolf" || it.scene.isNullOrEmpty() }
        } else {
            voices.filter { it.scene == "blood" || it.scene.isNullOrEmpty() }
        }

        val view = activity.binding.promotionLayout

        // With no matching icon the whole banner is hidden, and hasRefreshed stays false here too.
        if (CollectionUtil.isEmpty(voicePrompts)) {
            view.root.visibility = View.GONE
            return
        } else {
            view.root.visibility = View.VISIBLE
        }
        // Closing stops the rotation but leaves pageIndex unchanged.
        view.imgClosePromotion.setOnClickListener {
            view.root.visibility = View.GONE
            FreeUtil.dispose(autoPlayDisposable)
        }

        val firstVoice = CollectionUtil.getAt(voicePrompts, 0)
        ImageLoadUtils.loadImage(firstVoice.img, view.imgPromotion)

        view.imgPromotion.setOnClickListener {
            // getAt can yield null, and then the click does nothing.
            val item = CollectionUtil.getAt(voicePrompts, pageIndex) ?: return@setOnClickListener
            // A page link wins over a gift: the gift path runs only when h5 is empty and gift_id
            // is positive.
            if (StringUtil.isNotEmpty(item.h5)) {
                WebViewLauncher.openUrl(activity, item.h5)
            } else if (item.gift_id > 0) {
                // The gift is preselected in SendGiftDialog's shared state before the send-gift
                // button's own click handler runs.
                SendGiftDialog.resetState()
                SendGiftDialog.selectedGift = ConfigProvider.getInstance().getGiftList(item.gift_id)
                activity.binding.bottomLayout.imgSendGift.performClick()
            }
        }

        // A single icon stays static, with no dots and no timer.
        if (CollectionUtil.listSize(voicePrompts) > 1) {
            view.pageIndicator.visibility = View.VISIBLE
            addPageIndicators(voicePrompts)
            startAutoPlay(voicePrompts)
        } else {
            view.pageIndicator.visibility = View.GONE
        }
        hasRefreshed = true
    }

    override fun onStop() {}

    override fun onClick(v: View?) {

    }
}
