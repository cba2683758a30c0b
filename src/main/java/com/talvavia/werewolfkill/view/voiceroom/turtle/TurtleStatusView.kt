/*
 * Shows a collapsible status panel for a turtle-soup round inside a voice room, driven by
 * CMD_3042_Turtle messages passed to updateTurtle. Each update records the uploader uid for the
 * avatar tap. It switches between the start and select-soup layouts, fills in the soup name,
 * avatar and content, and sets host-only controls. A single click listener dispatches taps by view
 * identity. The expanded flag is shared between that listener, updateExpandState and resetState.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.TurtleStateViewBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleDialogUtil

class TurtleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = TurtleStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts expanded. resetState sets it back to true, so the next round's content opens in full.
     */
    private var expanded = true
    /**
     * Disposed when the view leaves the window.
     */
    private val disposables = DisposableBundle()
    /**
     * Uploader uid taken from the last update, or 0 when that update had no turtle info; the
     * avatar tap opens this profile.
     */
    private var turtleId = 0L

    /**
     * One listener serves every clickable child and picks the action by reference equality with
     * the binding's views.
     */
    private val clickListener = OnClickListener { view ->
        when {
            view === binding.tvClose -> closeTurtle()

            // Only the host can open soup selection; a tap from anyone else does nothing.
            view === binding.tvSelect -> if (VoiceRoomEngine.instance().isHost) {
                openSoupSelect()
            }

            view === binding.ivHelp -> WebViewLauncher.openTurtleSoup()

            // Flips the flag and reapplies the line limit, label and arrow.
            view === binding.turtleExpandLay -> {
                expanded = !expanded
                updateExpandState()
            }

            view === binding.ivOption -> TurtleDialogUtil.showOptionDialog(
                context,
                VoiceRoomEngine.instance().isHost
            )

            view === binding.ivProfileIcon -> UserProfileActivity.startWithRoomFlag(context, turtleId, false)
        }
    }

    init {
        setClickListeners()
    }

    private fun logUpdate(msg: String) {
        WSLogUtil.logInfoTagged("TurtleStatusView", msg)
    }

    private fun closeTurtle() {
        TurtleCmdSender.sendVoiceRequest()
    }

    private fun openSoupSelect() {
        // Launches the picker with soupId 0 as its filter value.
        TurtleSoupNoodlesActivity.start(context, 0)
    }

    private fun setClickListeners() {
        binding.tvSelect.setOnClickListener(clickListener)
        binding.tvClose.setOnClickListener(clickListener)
        binding.ivHelp.setOnClickListener(clickListener)
        binding.turtleExpandLay.setOnClickListener(clickListener)
        binding.ivOption.setOnClickListener(clickListener)
        binding.ivProfileIcon.setOnClickListener(clickListener)
    }

    private fun updateExpandState() {
        if (expanded) {
            binding.tvSoupContent.setMaxLines(Int.MAX_VALUE)
            binding.tvTurtleExpand.text = ResUtil.getString(R.string.voice_turtle_collapse)
            binding.ivTurtleExpand.setImageResource(R.drawable.ic_turtle_up)
        } else {
            binding.tvSoupContent.setMaxLines(1)
            binding.tvTurtleExpand.text = ResUtil.getString(R.string.voice_turtle_expand)
            binding.ivTurtleExpand.setImageResource(R.drawable.ic_turtle_down)
        }
    }

    /**
     * A null turtle only updates the close button and leaves the layouts and texts unchanged.
     * State 2 shows the select-soup layout; every other state shows the start layout.
     */
    private fun showTurtleState(turtle: CMD_3042_Turtle?) {
        if (VoiceRoomEngine.instance().isHost) {
            binding.tvClose.visibility = View.VISIBLE
        } else {
            binding.tvClose.visibility = View.GONE
        }
        turtle?.let {
            if (it.state == 2) {
                binding.layStart.visibility = View.GONE
                binding.laySelectSoup.visibility = View.VISIBLE
            } else {
                binding.layStart.visibility = View.VISIBLE
                binding.laySelectSoup.visibility = View.GONE
            }
            val info = it.turtleInfo
            info?.let {
                binding.tvSoupName.text = it.soupName
                ImageLoadUtils.loadObjectImageWithSize(
                    it.uploaderAvatar,
                    binding.ivProfileIcon,
                    R.drawable.bg_gameroom_card_default,
                    R.drawable.bg_gameroom_card_default,
                    null
                )
                // The line limit is lifted to unlimited before the new text is set and its line
                // count is taken.
                binding.tvSoupContent.setMaxLines(Int.MAX_VALUE)
                binding.tvSoupContent.text = it.noodleSoup
                // Width available to the content text. For example, at 3x density a 1080 px screen
                // leaves 1080 − 450 − 48 = 582 px.
                val maxWidth = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(150f) - DimenUtil.dp2px(16f)
                val maxLine = StringUtil.getLimitedLineCount(binding.tvSoupContent, maxWidth)
                // Text longer than one line shows the toggle and applies the current expanded
                // state. Single-line text hides the toggle and keeps the unlimited limit.
                if (maxLine > 1) {
                    binding.turtleExpandLay.visibility = View.VISIBLE
                    updateExpandState()
                } else {
                    binding.turtleExpandLay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets close visibility, button background and label from the host flag, so it must follow
     * showTurtleState on each update.
     */
    private fun updateSelectButton() {
        if (VoiceRoomEngine.instance().isHost) {
            binding.tvClose.visibility = View.VISIBLE
            binding.tvSelect.background = ResUtil.getDrawable(R.drawable.bg_turtle_primary)
            binding.tvSelect.setText(R.string.voice_turtle_host_button)
        } else {
            binding.tvClose.visibility = View.GONE
            binding.tvSelect.background = ResUtil.getDrawable(R.drawable.bg_turtle_deactive)
            binding.tvSelect.setText(R.string.voice_turtle_mic_button)
        }
    }

    /**
     * Hides the panel and restores the start layout and expanded flag, without clearing the texts
     * or the stored uid.
     */
    fun resetState() {
        visibility = View.GONE
        expanded = true
        binding.layStart.visibility = View.VISIBLE
        binding.laySelectSoup.visibility = View.GONE
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    /**
     * Order matters here: turtleId is stored first, then the layouts and texts are filled, and
     * then the host-dependent buttons are set.
     */
    fun updateTurtle(turtle: CMD_3042_Turtle?) {
        logUpdate("onUpdate $turtle")
        turtleId = turtle?.turtleInfo?.uid ?: 0L
        showTurtleState(turtle)
        updateSelectButton()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
    }
}
