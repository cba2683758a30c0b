/*
 * Shows a row of legend rule labels that can be widened and collapsed, with an add button next to
 * it. setLegendRules fills the row with one inflated item per rule and estimates the row's width
 * from the text. After a short delay it sizes the content area, either through refreshLayout when
 * collapsed or to the estimate plus 28dp when expanded. Tapping the shadow animates the content
 * toward the row's measured width plus 28dp, then schedules a collapse back toward 90dp. The
 * expanded flag and the single animator are shared by these paths, and each new animation cancels
 * the previous one.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.databinding.BloodLegendItemBinding
import com.talvavia.werewolfkill.databinding.BloodLegendViewBinding
import com.talvavia.werewolfkill.view.torvino.dialog.BloodLegendDialog
import com.talvavia.werewolfkill.view.torvino.dialog.BloodLegendSelectDialog

class BloodLegendView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    View.OnClickListener {
    /**
     * Assigned in initViews during init, before any other method can run.
     */
    private lateinit var binding: BloodLegendViewBinding
    /**
     * True from a successful expand() until the delayed collapse runs; applyRuleWidth uses it to
     * keep the content wide while rules are replaced.
     */
    private var expanded = false
    /**
     * At most one width animation exists at a time; expand and collapse cancel the current one
     * before replacing it.
     */
    private var animator: ValueAnimator? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = BloodLegendViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.legendAddIv.setOnClickListener(this)
        binding.legendExpandShadow.setOnClickListener(this)
    }

    // Runs some time after an expand and shrinks the legend back
    private fun collapseAfterDelay() {
        // collapse animates only if the content is wider than 90dp; refreshLayout then picks the
        // resting width and whether the arrow and shadow show again.
        collapse()
        refreshLayout()
        expanded = false
    }

    private fun getLegendItemView(): BloodLegendItemBinding =
        BloodLegendItemBinding.inflate(LayoutInflater.from(context))

    private fun expand() {
        val currentWidth = binding.legendContentLayout.layoutParams.width
        val targetWidth = binding.legendRuleRv.measuredWidth + DimenUtil.dp2px(28f)
        // If the content is already at least the target width, nothing changes and expanded keeps
        // its old value.
        if (targetWidth > currentWidth) {
            animator?.cancel()
            animator = ValueAnimator.ofInt(currentWidth, targetWidth)
            animator?.setDuration(300)
            animator?.addUpdateListener { updateExpandWidth(it) }
            animator?.start()
            // Hiding the shadow removes its click target, so another expand cannot start until
            // refreshLayout shows it again.
            binding.legendExpandArrow.setVisibility(GONE)
            binding.legendExpandShadow.setVisibility(GONE)
            expanded = true
        }
    }

    /**
     * Reassigning layoutParams, not just mutating them, is what makes the view request a new
     * layout for each animated frame.
     */
    private fun updateExpandWidth(it: ValueAnimator) {
        val params = binding.legendContentLayout.layoutParams
        params.width = it.animatedValue as Int
        binding.legendContentLayout.layoutParams = params
    }

    private fun collapse() {
        val currentWidth = binding.legendContentLayout.layoutParams.width
        // Collapsed width; a content area already at or below it is left alone.
        val targetWidth = DimenUtil.dp2px(90f)
        if (targetWidth < currentWidth) {
            animator?.cancel()
            animator = ValueAnimator.ofInt(currentWidth, targetWidth)
            animator?.setDuration(300)
            animator?.addUpdateListener { updateCollapseWidth(it) }
            animator?.start()
        }
    }

    private fun updateCollapseWidth(it: ValueAnimator) {
        val params = binding.legendContentLayout.layoutParams
        params.width = it.animatedValue as Int
        binding.legendContentLayout.layoutParams = params
    }

    private fun showLegendDialog(legendId: Int) {
        BloodLegendDialog(context, legendId).show()
    }

    fun setAddButtonVisible(visible: Boolean) {
        binding.legendAddIv.setVisibility(if (visible) VISIBLE else GONE)
    }

    fun setLegendRules(legendRules: List<TorviNoConfig.LegendRuleInfo>) {
        // Empty list: shows the tip and hides the row and expand controls; old item views stay in
        // the row and are not removed.
        if (legendRules.isEmpty()) {
            binding.legendRuleRv.setVisibility(GONE)
            binding.legendEmptyTips.setVisibility(VISIBLE)
            binding.legendExpandArrow.setVisibility(GONE)
            binding.legendExpandShadow.setVisibility(GONE)
            return
        }
        binding.legendRuleRv.setVisibility(VISIBLE)
        binding.legendEmptyTips.setVisibility(GONE)
        // Clears earlier items so repeated calls replace the rules instead of appending.
        binding.legendRuleRv.removeAllViews()

        // Sum of each name's text width plus 12dp per item, e.g. names measuring 40, 50 and 60px
        // give 150px plus 36dp.
        var estimatedWidth = 0f
        for (rule in legendRules) {
            val itemBinding = getLegendItemView()
            itemBinding.bloodLegendTv.text = rule.name
            itemBinding.bloodLegendTv.setOnClickListener { v -> onLegendItemClick(rule, v) }
            binding.legendRuleRv.addView(itemBinding.root)
            val paint = itemBinding.bloodLegendTv.paint
            estimatedWidth += paint.measureText(rule.name) + DimenUtil.dp2px(12f)
        }

        val params = binding.legendRuleRv.layoutParams
        // Setting the row to the estimate makes its next measured width, which refreshLayout
        // reads, follow the new rules.
        params.width = estimatedWidth.toInt()
        binding.legendRuleRv.layoutParams = params

        // Wait longer while a width animation is still running
        val delay = if (animator?.isRunning == true) 300L else 100L
        // Posting lets a layout pass measure the row before applyRuleWidth acts on it.
        binding.legendRuleRv.postDelayed({ applyRuleWidth(estimatedWidth) }, delay)
    }

    /**
     * The clicked view is unused; only the rule's ruleId reaches the dialog.
     */
    private fun onLegendItemClick(rule: TorviNoConfig.LegendRuleInfo, v: View) {
        showLegendDialog(rule.ruleId)
    }

    private fun refreshLayout() {
        // A visible empty tip marks the empty state set by setLegendRules, so the same hidden
        // controls are reapplied.
        if (binding.legendEmptyTips.getVisibility() == VISIBLE) {
            binding.legendRuleRv.setVisibility(GONE)
            binding.legendEmptyTips.setVisibility(VISIBLE)
            binding.legendExpandArrow.setVisibility(GONE)
            binding.legendExpandShadow.setVisibility(GONE)
            return
        }
        val ruleWidth = binding.legendRuleRv.measuredWidth
        val params = binding.legendContentLayout.layoutParams
        // A row wider than 62dp is clipped to a 90dp content area with arrow and shadow offered;
        // the 28dp gap matches what expand adds to the row width.
        if (ruleWidth > DimenUtil.dp2px(62f)) {
            binding.legendExpandArrow.setVisibility(VISIBLE)
            binding.legendExpandShadow.setVisibility(VISIBLE)
            params.width = DimenUtil.dp2px(90f)
        } else {
            binding.legendExpandArrow.setVisibility(GONE)
            binding.legendExpandShadow.setVisibility(GONE)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.legendContentLayout.layoutParams = params
    }

    private fun applyRuleWidth(estimatedWidth: Float) {
        // Collapsed: resize the normal way; expanded: jump straight to the new estimate plus 28dp
        // without animating.
        if (!expanded) {
            refreshLayout()
        } else {
            val params = binding.legendContentLayout.layoutParams
            params.width = estimatedWidth.toInt() + DimenUtil.dp2px(28f)
            binding.legendContentLayout.layoutParams = params
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.legendExpandShadow) {
            expand()
            // Each tap that reaches this branch schedules its own collapse three seconds later,
            // whether or not expand changed anything.
            binding.legendExpandShadow.postDelayed({ collapseAfterDelay() }, 3000)
        } else if (v === binding.legendAddIv) {
            BloodLegendSelectDialog(context).show()
        }
    }
}
