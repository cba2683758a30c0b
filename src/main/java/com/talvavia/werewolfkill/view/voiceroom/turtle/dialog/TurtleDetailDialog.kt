/*
 * Shows a bottom sheet with a turtle soup's name, its answer and its clue list, and lets the owner
 * publish the answer or single clues or switch soups. The sheet height is set in initViews, then
 * onCreate builds the owner-only views and fills them from turtleInfo. While the sheet is attached
 * it listens on EventBus for TurtleUpdateEvent, and non-owners either rebind to new info or close.
 * Publish requests go through TurtleCmdSender with a listener, and onOpResult and onClueOpResult
 * react to the outcome with a toast on error or a close or button restyle on success.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.databinding.TurtleDetailClueLayoutBinding
import com.talvavia.werewolfkill.databinding.TurtleDetailDialogBinding
import com.talvavia.werewolfkill.event.TurtleUpdateEvent
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction
import com.talvavia.werewolfkill.view.voiceroom.turtle.TurtleSoupNoodlesActivity
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.Clue
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleDialogUtil
import com.talvavia.werewolfkill.widget.BoldSpan
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TurtleDetailDialog(context: Context, private val isOwner : Boolean, info: TurtleInfo) :
    BaseSheetDialog(context) {

    /**
     * Replaced by updateInfo when a non-owner receives new info, and read again on every bindData.
     */
    private var turtleInfo: TurtleInfo = info
    /**
     * Starts expanded and is toggled only by the expand view; it is kept when bindData runs again,
     * so a rebind restores the user's last choice.
     */
    private var expanded = true
    private lateinit var binding: TurtleDetailDialogBinding

    /**
     * Placeholder row for an empty clue list: owners are asked to add clues and others are told to
     * wait, and it has no publish button.
     */
    private fun createEmptyClueView(): View {
        val binding = TurtleDetailClueLayoutBinding.inflate(LayoutInflater.from(context))
        if (isOwner) {
            binding.clueContentTv.text = ResUtil.getString(R.string.turtle_commit_clue)
        } else {
            binding.clueContentTv.text = ResUtil.getString(R.string.turtle_wait_commit_clue)
        }
        binding.cluePublishBtn.visibility = View.GONE
        return binding.root
    }

    /**
     * One row per clue, with a bold white label numbered from one. For index 0 the label shows 1
     * and the publish request sends clue number 1, so the number shown and the number sent always
     * match.
     */
    private fun createClueView(clue: Clue, index: Int): View {
        val binding = TurtleDetailClueLayoutBinding.inflate(LayoutInflater.from(context))
        if (clue.isPublished) {
            binding.cluePublishBtn.text = ResUtil.getString(R.string.turtle_has_publish)
            // Published clues get partly transparent white text, while unpublished ones use opaque
            // white.
            binding.cluePublishBtn.setTextColor(Color.parseColor("#4DFFFFFF"))
            binding.cluePublishBtn.setBackgroundResource(R.drawable.voice_room_tutle_btn_white_blue_bg)

        } else {
            binding.cluePublishBtn.text = ResUtil.getString(R.string.turtle_clue_publish)
            binding.cluePublishBtn.setTextColor(Color.parseColor("#FFFFFF"))
            binding.cluePublishBtn.setBackgroundResource(R.drawable.voice_room_tutle_btn_blue_bg)
        }

        val clueIndex = ResUtil.getFormattedString(R.string.turtle_clue_index, NumberUtil.formatNumber((index + 1).toLong()))
        val spannableString = SpannableString("$clueIndex：${clue.clue}")
        // The span end is the label length plus one so the full-width colon is styled with the
        // label; a six-character label styles characters 0 to 6.
        spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, clueIndex.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(BoldSpan(), 0, clueIndex.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.clueContentTv.text = spannableString

        binding.cluePublishBtn.setOnClickListener {
            // Once a clue is marked published, here or by onClueOpResult, taps are ignored.
            if (clue.isPublished) return@setOnClickListener

            TurtleDialogUtil.showPublishClueTips(context) {

                TurtleCmdSender.sendTurtleAction(TurtleAction.PublishClue, 0, index + 1, TurtleClueCmdListener(clue, binding))
            }
        }
        return binding.root
    }

    /**
     * Needs binding, so initViews must have run before onCreate calls this.
     */
    private fun initView() {
        if (isOwner) {
            binding.turtleChangeTv.visibility = View.VISIBLE
            binding.turtleAnswerTitle.visibility = View.VISIBLE
            binding.turtleExpandView.visibility = View.VISIBLE
            binding.turtleAnswerContent.visibility = View.VISIBLE
            binding.turtlePublishBtn.visibility = View.VISIBLE
        } else {
            binding.turtleChangeTv.visibility = View.GONE
            binding.turtleAnswerTitle.visibility = View.GONE
            binding.turtleExpandView.visibility = View.GONE
            binding.turtleAnswerContent.visibility = View.GONE
            binding.turtlePublishBtn.visibility = View.GONE
        }

        binding.turtleExpandView.setOnClickListener {
            expanded = !expanded
            updateExpandState()
        }
        binding.turtlePublishBtn.setOnClickListener {
            TurtleDialogUtil.showPublishAnswerTips(context) {
                TurtleCmdSender.sendTurtleAction(TurtleAction.PublishResult, 0, 0, TurtleDetailCmdListener(this))
            }
        }
        binding.turtleChangeTv.setOnClickListener {
            // Uses the soup id held by VoiceRoomEngine, not turtleInfo, and falls back to 0 when
            // the engine has none; the sheet closes after the activity starts.
            val turtleId = VoiceRoomEngine.getInstance().turtleInfo.value?.turtleInfo?.turtleId ?: 0L
            TurtleSoupNoodlesActivity.start(context, turtleId)
            dismiss()
        }
    }

    /**
     * Result of publishing the answer.
     */
    fun onOpResult(cmd: CommandIn?, result: CMD_4043_TurtleOpResult?, error: CmdInError?): Boolean {
        // Always reports the result as handled; on error the sheet stays open so the owner can try
        // again.
        if (error != null) {
            ToastUtil.show(error.errStr)
        } else {
            dismiss()
        }
        return true
    }

    private fun bindData() {
        binding.turtleNameTv.text = turtleInfo.soupName
        // Lines are unlimited before the text is set so that lineCount in the pre-draw check
        // counts the full answer and not an earlier one-line collapse.
        binding.turtleAnswerContent.setMaxLines(Int.MAX_VALUE)
        binding.turtleAnswerContent.text = turtleInfo.soupBase
        // The line count is only known after layout, so the check runs just before the next draw.
        binding.turtleAnswerContent.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The toggle shows only for answers longer than one line, and updateExpandState
                // then applies the current expanded flag.
                if (binding.turtleAnswerContent.lineCount > 1) {
                    binding.turtleExpandView.visibility = View.VISIBLE
                    updateExpandState()
                } else {
                    binding.turtleExpandView.visibility = View.GONE
                }
                // Removed at once so the check runs one time per bindData; returning false skips
                // this frame so the next one is drawn with the new line limit.
                binding.turtleAnswerContent.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

        // clue
        binding.turtleClueLayout.removeAllViews()
        // The layout is cleared first, so rebinding from updateInfo replaces rows and does not
        // append to them.
        if (turtleInfo.clueList.isEmpty()) {
            createEmptyClueView().let {
                binding.turtleClueLayout.addView(it)
                // addView gives the child its container's default layout params, and the cast
                // expects LinearLayoutCompat ones; the 8dp top margin is set after adding.
                val layoutParams = it.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.topMargin = DimenUtil.dpToPx(8f)
                it.layoutParams = layoutParams
            }
        } else {
            for (index in 0 until turtleInfo.clueList.size) {
                createClueView(turtleInfo.clueList[index], index).let {
                    binding.turtleClueLayout.addView(it)
                    val layoutParams = it.layoutParams as LinearLayoutCompat.LayoutParams
                    layoutParams.topMargin = DimenUtil.dpToPx(8f)
                    it.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Collapsed shows one line of the answer, expanded shows all of it; the label and icon show
     * the action that the next tap will take.
     */
    private fun updateExpandState() {
        if (expanded) {
            binding.turtleAnswerContent.setMaxLines(Int.MAX_VALUE)
            binding.turtleExpandView.text = ResUtil.getString(R.string.turtle_collapse)
            ResUtil.getDrawable(R.drawable.voice_room_tutle_collapse_icon).let {
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own
                // size is used.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                binding.turtleExpandView.setCompoundDrawables(it, null, null, null)
            }
        } else {
            binding.turtleAnswerContent.setMaxLines(1)
            binding.turtleExpandView.text = ResUtil.getString(R.string.turtle_expand)
            ResUtil.getDrawable(R.drawable.voice_room_tutle_expand_icon).let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                binding.turtleExpandView.setCompoundDrawables(it, null, null, null)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the
        // sheet is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        binding = TurtleDetailDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.root)

        baseBinding.root.setBackgroundResource(R.drawable.voice_room_tutle_bg)
        // The content is 70 percent of screen height, for example 1400 px on a 2000 px screen, and
        // the peek height is the same so the sheet opens at its full size.
        val contentViewHeight = (ScreenUtil.getScreenHeight() * 0.7f).toInt()
        val layoutParams = baseBinding.contentLayout.layoutParams
        layoutParams.height = contentViewHeight
        baseBinding.contentLayout.layoutParams = layoutParams
        behavior.setPeekHeight(contentViewHeight)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: TurtleUpdateEvent) {
        // Owners ignore updates. For others, showTurtle or forceRefresh closes the sheet, and new
        // info without either flag rebinds it in place.
        if (isOwner) return
        if (event.showTurtle || event.forceRefresh) {
            dismiss()
        } else if (event.turtleInfo != null) {
            turtleInfo = event.turtleInfo!!
            bindData()
        }
    }

    companion object {
        /**
         * Result of publishing one clue, for the clue row built by createClueView.
         */
        @JvmStatic
        fun onClueOpResult(
            clue: Clue,
            binding: TurtleDetailClueLayoutBinding,
            cmd: CommandIn?,
            result: CMD_4043_TurtleOpResult?,
            error: CmdInError?,
        ): Boolean {
            if (error != null) {
                ToastUtil.show(error.errStr)
            } else {
                // Marking the shared Clue published makes the click listener in createClueView
                // ignore later taps; the restyle matches the published branch there.
                clue.isPublished = true

                // 按钮样式已发布
                binding.cluePublishBtn.text = ResUtil.getString(R.string.turtle_has_publish)
                binding.cluePublishBtn.setTextColor(Color.parseColor("#4DFFFFFF"))
                binding.cluePublishBtn.setBackgroundResource(R.drawable.voice_room_tutle_btn_white_blue_bg)
            }
            return true
        }
    }
}
