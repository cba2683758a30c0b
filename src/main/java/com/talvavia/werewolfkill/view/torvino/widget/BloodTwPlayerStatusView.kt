/*
 * Overlay badge for a player that shows a leave label or a death label, or hides itself entirely.
 * Two independent flags feed one updateVisibility, which every setter and clearer calls, with left
 * taking precedence over dead.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.talvavia.werewolfkill.databinding.TorviNoPlayerStatusViewBinding

class BloodTwPlayerStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var binding: TorviNoPlayerStatusViewBinding
    private var dead = false
    private var left = false

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = TorviNoPlayerStatusViewBinding.inflate(LayoutInflater.from(context), this, true)
        // In the layout editor preview the death label is shown so the badge is visible.
        if (isInEditMode) binding.tvDeath.setVisibility(VISIBLE)
    }

    private fun updateVisibility() {
        // Checked first, so a player both left and dead shows only the leave label; clearing left
        // then reveals the death label.
        if (left) {
            visibility = VISIBLE
            binding.tvDeath.setVisibility(GONE)
            binding.tvLeave.setVisibility(VISIBLE)
        } else if (dead) {
            visibility = VISIBLE
            binding.tvDeath.setVisibility(VISIBLE)
            binding.tvLeave.setVisibility(GONE)
        } else {
            // Only the whole view is hidden; the two labels keep whatever visibility they last
            // had.
            visibility = GONE
        }
    }

    fun clearLeft() {
        left = false
        updateVisibility()
    }

    fun clearDead() {
        dead = false
        updateVisibility()
    }

    fun setLeft() {
        left = true
        updateVisibility()
    }

    fun isLeft(): Boolean = left

    fun setDead() {
        dead = true
        updateVisibility()
    }
}
