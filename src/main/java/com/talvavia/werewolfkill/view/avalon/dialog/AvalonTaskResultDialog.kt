/*
 * Shows the outcome of one mission round as a full-screen dimmed dialog. The icon and title depend
 * on whether the round succeeded. Only the outcome word in the title is colored. A second line
 * gives the vote counts. Content is filled in `onCreate` from the `TaskResultInfo` passed at
 * construction, and `applyWindowLayout` stretches the window to the whole screen.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.AvalonTaskResultDialogBinding
import com.talvavia.werewolfkill.view.avalon.bean.TaskResultInfo

/**
 * 阿瓦隆 任务结果
 */
class AvalonTaskResultDialog(
    context: Context,
    private val resultInfo: TaskResultInfo
) : BaseAppCompatDialog(context) {

    /**
     * Assigned in `onCreate` before `updateViews` reads it.
     */
    private lateinit var binding: AvalonTaskResultDialogBinding

    /**
     * Each branch formats the round title with `turn`, appends the outcome text and colors only
     * the range from the prefix's end to the string's end. For example, an 8-character prefix plus
     * a 2-character outcome colors characters 8 to 10.
     */
    private fun updateViews() {
        if (resultInfo.is_suc) {
            binding.taskResultIcon.setImageResource(R.drawable.icon_successful_mission)
            val prefix = ResUtil.getFormattedString(R.string.avalon_game_task_round_result_title_suc, resultInfo.turn)
            val result = prefix + ResUtil.getString(R.string.avalon_game_task_result_suc)
            val spannable = SpannableString(result)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#3E6DFF")),
                prefix.length,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.taskResultTitle.text = spannable
        } else {
            binding.taskResultIcon.setImageResource(R.drawable.icon_failed_mission)
            val prefix = ResUtil.getFormattedString(R.string.avalon_game_task_round_result_title_suc, resultInfo.turn)
            val result = prefix + ResUtil.getString(R.string.avalon_game_task_result_failed)
            val spannable = SpannableString(result)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#EE503B")),
                prefix.length,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.taskResultTitle.text = spannable
        }

        // With no success votes only the fail count line is shown. Otherwise the fail and success
        // count strings are joined directly, with no separator added here.
        val info: String = if (resultInfo.suc_vote_num > 0) {
            ResUtil.getFormattedString(R.string.avalon_game_task_round_vote_fail_num, resultInfo.fail_vote_num) +
                ResUtil.getFormattedString(R.string.avalon_game_task_round_vote_suc_num, resultInfo.suc_vote_num)
        } else {
            ResUtil.getFormattedString(R.string.avalon_game_task_round_vote_fail_num, resultInfo.fail_vote_num)
        }
        binding.taskResultInfo.text = info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonTaskResultDialogBinding::class.java)
        setContentView(binding.root)
        updateViews()
    }

    /**
     * Both dimensions fill the screen, and dim and gravity come from this class's getters. Zero
     * decor padding lets the content reach the edges. With no window, nothing is changed.
     */
    override fun applyWindowLayout() {
        val attributes = window?.attributes
        attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = this@AvalonTaskResultDialog.getDimAmount()
            gravity = this@AvalonTaskResultDialog.getGravity()
        }
        window?.attributes = attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Read by `applyWindowLayout` for the background dim.
     */
    override fun getDimAmount(): Float = 0.7f
}
