/*
 * A microphone button with Enable, Disable and Speaking states; it switches between a static mic
 * image and an animated speaking layout. A tap only asks the owner to act: in Enable it requests
 * audio permission and calls onSpeakStart once granted, in Speaking it calls onSpeakStop, and in
 * Disable it does nothing. The owner then calls startSpeaking, enableSpeak or disableSpeak to set
 * the state and the visuals.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.wkPermission.WKPermission
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.databinding.VoiceRoomSpeakBtnBinding

/**
 * 麦克风按钮控件
 *
 */
class SpeakButton : FrameLayout, View.OnClickListener {
    // 麦克风状态
    enum class State {
        // 可开麦
        Enable,
        // 禁止开麦
        Disable, Speaking
    }

    interface SpeakMicListener {
        fun onSpeakStart()
        fun onSpeakStop()
    }

    interface SpeakLossListener {
        fun onSpeakLoss()
    }

    private lateinit var binding: VoiceRoomSpeakBtnBinding
    /**
     * Changed only by startSpeaking, enableSpeak and disableSpeak. A tap never changes it
     * directly.
     */
    var speakState: State = State.Enable
        private set

    var micListener: SpeakMicListener? = null
        set
        get
    private var lossListener: SpeakLossListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // Inflated with attachToRoot true, so the button layout becomes a child of this view.
        binding = VoiceRoomSpeakBtnBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (speakState == State.Disable) {
            return
        } else if (speakState == State.Enable) {
            startSpeak()
        } else if (speakState == State.Speaking) {
            stopSpeak()
        }
    }

    private fun startSpeak() {
        val latestActivity = ActivityHelper.getLatestActivity()
        // The most recent activity must be an AppCompatActivity, or this cast throws. A denied
        // permission leaves both the state and the listener untouched.
        WKPermission.requestAudioPermission(latestActivity as AppCompatActivity) { granted: Boolean ->
            if (granted) {
                micListener?.onSpeakStart()
            }
        }
    }

    private fun stopSpeak() {
        micListener?.onSpeakStop()
    }

    // mic是否开启
    fun isSpeaking(): Boolean {
        return this.speakState == State.Speaking
    }

    fun setSpeakLossListener(speakLossListener: SpeakLossListener) {
        lossListener = speakLossListener
    }

    // 禁止开麦
    // 会触发lossListener回调
    fun disableSpeak() {
        // Always fires, even when not speaking, and runs before the state changes, so the listener
        // still sees the previous speakState.
        lossListener?.onSpeakLoss()

        speakState = State.Disable
        binding.imgClickSpeak.visibility = View.VISIBLE
        binding.imgClickSpeak.setImageResource(R.mipmap.torvino_voice_img_room_mic_disable)
        binding.layoutSpeaking.visibility = View.GONE
        (binding.imgSpeaking.drawable as AnimationDrawable).stop()
    }

    // 可以开麦
    // 讲话中时会触发lossListener回调
    fun enableSpeak() {
        // Fires only when leaving Speaking. Going from Disable to Enable sends no callback.
        if (isSpeaking()) {
            lossListener?.onSpeakLoss()
        }

        speakState = State.Enable
        binding.imgClickSpeak.visibility = View.VISIBLE
        binding.imgClickSpeak.setImageResource(R.mipmap.torvino_voice_img_room_mic)
        binding.layoutSpeaking.visibility = View.GONE
        (binding.imgSpeaking.drawable as AnimationDrawable).stop()
    }

    fun enableIfNotSpeaking() {
        // Keeps an active mic on. Otherwise it acts like enableSpeak, which then sends no loss
        // callback.
        if (speakState == State.Speaking) {
            return
        }

        enableSpeak()
    }

    // 开始讲话
    fun startSpeaking() {
        // The speaking image must hold an AnimationDrawable. The casts here and in the two other
        // state methods rely on it.
        speakState = State.Speaking
        binding.imgClickSpeak.visibility = View.GONE
        binding.layoutSpeaking.visibility = View.VISIBLE
        (binding.imgSpeaking.drawable as AnimationDrawable).start()
    }
}
