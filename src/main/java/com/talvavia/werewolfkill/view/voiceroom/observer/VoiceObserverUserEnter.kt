/*
 * Queues voice-room user-entry events and plays them one at a time. Each event can show an SVGA
 * entrance banner with the user's name, an MP4 vehicle animation, or both. Events come from the
 * engine's backlog at construction and later from onValueChanged. playNext starts the head of the
 * queue only while playingCount is zero. Each animation it starts raises the counter, and each
 * finish path lowers it through onPlayFinished, which then asks for the next event. A ten-second
 * delayed clear, keyed by a view tag, releases an animation that never started, so the queue keeps
 * moving.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.model.UserEnterEvent
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * @description 语音房： 用户进入进房特效
 */
class VoiceObserverUserEnter(private val vra: VoiceRoomActivity) :
    BaseObserver1<UserEnterEvent>() {
    /**
     * Created the first time an event has an enter-effect config, then reused for later decodes.
     */
    private var svgaParser: SVGAParser? = null
    /**
     * Holds waiting events in arrival order; only events with a positive enterEffectId or vehicle
     * are added.
     */
    private val pendingEnters = CopyOnWriteArrayList<UserEnterEvent>()
    /**
     * Counts animations in flight for the current event: 1 for a banner or vehicle alone, 2 when
     * both run together.
     */
    private val playingCount = AtomicInteger(0)  // 0 表示当前没有正在播放的特效
    /**
     * 清除入场特效的延迟效果
     * @param tag 当前挂在 view 上的标识，用于判断视图是否已被复用/切换
     */
    private fun scheduleEffectClear(tag: String) {
        vra.binding.userEnterEffectView.postDelayed({
            // onStep resets the tag to "" at percentage 0, so a match means the banner never began
            // playing; h() is called on the view and its count is released here.
            if (vra.binding.userEnterEffectView.tag == tag) {
                vra.binding.userEnterEffectView.h()
                onPlayFinished(false)
            }
        }, 10000)

    }

    /**
     * 清除进场载具的延迟效果
     * @param tag 当前挂在 view 上的标识，用于判断视图是否已被复用/切换
     */
    private fun scheduleVehicleClear(tag: String) {
        vra.binding.layoutVehicleVap.postDelayed({
            // onVideoStart clears the tag, so the lookup finds the view only if its video has not
            // started.
            val vehicleView = vra.binding.layoutVehicleVap.findViewWithTag<AnimView>(tag)
            if (vehicleView != null) {
                vehicleView.stopPlay()
                onPlayFinished(true)
            }
        }, 10000)
    }

    init {
        // Set true here and false again in dispose.
        VoiceRoomEngine.getInstance().started = true
        // Moves the filtered backlog into the queue, then clears it so these events are not taken
        // again.
        for (userEnterEvent in VoiceRoomEngine.getInstance().userEnterEvents) {
            if ((userEnterEvent?.enterEffectId ?: 0) > 0 || (userEnterEvent?.vehicle ?: 0) > 0) {
                pendingEnters.add(userEnterEvent)
            }
        }
        VoiceRoomEngine.getInstance().userEnterEvents.clear()
        playNext()
    }

    /*
    * 播放下一个进房特效
    * */
    private fun playNext() {
        // 播放队列空闲，直接取下一个播放
        if (pendingEnters.size <= 0) return   // 队列为空
        if (playingCount.get() != 0) return  // 正在播放，等待播放结束

        // Taking index 0 keeps first-in, first-out order.
        val enter = pendingEnters.removeAt(0) ?: return
        val enterEffectConfig = ConfigProvider.getInstance().getEnterEffect(enter.enterEffectId)
        val vehicleConfig = ConfigProvider.getInstance().getVehicle(enter.vehicle)
        if (enterEffectConfig == null && vehicleConfig == null) {
            // An event whose ids match no config is skipped by recursing to the next one, so each
            // run of unmatched events adds that many frames of recursion.
            return playNext()
        }

        val name = StringUtil.ellipsize(enter.name, 4)
        val text = "  ${ResUtil.getFormattedString(R.string.entered_room, name)}"
        // The text starts with two spaces, so the bold span runs from index 2 to 2 plus the
        // ellipsized name's length. For example, a 4-character name gives the span 2 to 6.
        val start = 2
        val end = name.length + start

        // 进场皮肤, 从配置表中匹配进场特效&文案
        if (enterEffectConfig != null) {
            if (svgaParser == null) {
                svgaParser = SVGAParser(vra)
            }
            svgaParser?.let {
                showEnterEffect(
                    vra.binding.userEnterEffectView,
                    it,
                    enterEffectConfig.svga,
                    text,
                    enterEffectConfig.text_color,
                    start,
                    end
                )
            }
        }

        // 载具
        if (vehicleConfig != null) {
            showVehicle(vra.binding.layoutVehicleVap, vehicleConfig.mp4)
        }

    }

    /*
    * 播放完成结束
    * */
    private fun onPlayFinished(isVehicle: Boolean) {
        // Decrements before playNext so that the check there sees the updated count.
        playingCount.getAndDecrement()
        // Callbacks can arrive off the main thread. Both branches remove a finished vehicle view
        // before the next one may be added.
        if(ThreadUtil.isMainThread()) {
            if (isVehicle) {
                vra.binding.layoutVehicleVap.removeAllViews()
            }
            playNext()
        } else {
            ThreadUtil.runOnMainThread {
                if (isVehicle) {
                    vra.binding.layoutVehicleVap.removeAllViews()
                }
                playNext()
            }
        }
    }


    private fun showEnterEffect(
        svgaImageView: SVGAImageView, parser: SVGAParser,
        url: String, text: String, colorString: String,
        start: Int, end: Int
    ) {
        val colorVal = colorString
        // Counted before decoding starts. If decoding fails, only the delayed clear releases this
        // count.
        playingCount.getAndIncrement()
        svgaImageView.setCallback(object : SVGACallback {
            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {
                if (percentage == 0.0) {
                    svgaImageView.setTag("")
                }
            }

            override fun onFinished() {
                onPlayFinished(false)
            }
        })
        try {
            // 10秒后仍未开始播放则停止
            val tag = System.currentTimeMillis().toString() + "_" + url
            // Tags the view with the current time and the URL, so a delayed clear left over from
            // an earlier play does not match.
            svgaImageView.tag = tag
            scheduleEffectClear(tag)

            // A malformed colour string makes parseColor throw, and the catch below handles it.
            // The clear is already scheduled at that point, so the count is still released.
            val color = Color.parseColor(colorVal)
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    WSLogUtil.logErrorTagged("EnterEffect", "SVGA decode fail!")
                }

                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    val dynamicEntity = SVGADynamicEntity()
                    val drawable = SVGADrawable(svgaVideoEntity, dynamicEntity)
                    val textPaint = TextPaint().apply {
                        setColor(color)
                        textSize = 34f
                    }

                    val spannableStringBuilder = SpannableStringBuilder(text)
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val layout = StaticLayout(
                        spannableStringBuilder,
                        0,
                        spannableStringBuilder.length,
                        textPaint,
                        0,
                        Layout.Alignment.ALIGN_NORMAL,
                        1f,
                        0f,
                        false
                    )

                    // Draws the name layout into the SVGA element keyed "VipPlayerName".
                    dynamicEntity.setDynamicText(layout, "VipPlayerName")
                    svgaImageView.setImageDrawable(drawable)
                    // With one loop the animation stops after a single pass, which triggers
                    // onFinished and moves the queue on.
                    svgaImageView.loops = 1
                    svgaImageView.clearsAfterStop = true
                    svgaImageView.startAnimation()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showVehicle(layoutVap: FrameLayout, url: String) {
        // Counted before the download, so the queue stays blocked while the file is fetched.
        playingCount.getAndIncrement()

        val animView = AnimView(vra)
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
                animView.setTag("")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

            override fun onVideoComplete() {
                onPlayFinished(true)
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {}

        })
        val isUrl = StringUtil.isNotEmpty(url)
        if (isUrl) {
            val eventDir = FileConfig.getVehicleDir()
            DownloadUtil.downloadFile(url, eventDir) { fileName: String? ->
                val tag = System.currentTimeMillis().toString() + "_" + url
                animView.tag = tag
                scheduleVehicleClear(tag)

                layoutVap.addView(animView)
                animView.startPlay(File(fileName))
            }
        } else {
            // An empty URL releases its count at once, so a banner that shares this event still
            // controls when the next event plays.
            onPlayFinished(true)
        }
    }

    override fun dispose() {
        super.dispose()
        VoiceRoomEngine.getInstance().started = false
    }

    override fun onValueChanged(value: UserEnterEvent?) {
        if (value == null) return

        // Uses the same filter as init. playNext starts the new event only if nothing is playing;
        // otherwise it waits for onPlayFinished.
        if (value.enterEffectId > 0 || value.vehicle > 0) {
            pendingEnters.add(value)
        }
        playNext()

        // 消费事件
        VoiceRoomEngine.getInstance().userEnterEvent.clear()
    }

}
