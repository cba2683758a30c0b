/*
 * A day-count option view that shows a label and reports its day value when the user checks it.
 * bind sets the checked state, the label and the day value. A click only moves the view from
 * unchecked to checked, so the owner must call uncheck on the other options.
 */
package com.talvavia.werewolfkill.view.mall.dress.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.PriceNewViewBinding

class DayNumView(context: Context) : LinearLayout(context) {
    lateinit var binding: PriceNewViewBinding
    private var listener: OnCheckListener? = null

    public fun interface OnCheckListener {
        fun onCheck(day: Int);
    }

    /**
     * Drives the background and text color chosen in updateStyle.
     */
    private var checked: Boolean = false

    init {
        initView(context, null, 0)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = PriceNewViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Ignores clicks without a listener or when already checked, so a click never unchecks.
        // bind must run first, since the tag is read as an Int.
        setOnClickListener({
            if (listener == null || checked) {
                return@setOnClickListener
            }
            toggle()
            listener?.onCheck(it.tag as Int)

        })
    }

    /**
     * Checked shows the check background with purple text; unchecked shows the other background
     * with half-transparent white text.
     */
    private fun updateStyle() {
        if (checked) {
            binding.dayNum.setBackgroundResource(R.drawable.day_time_check_bg)
            binding.dayNum.setTextColor(Color.parseColor("#9966FF"))
        } else {
            binding.dayNum.setBackgroundResource(R.drawable.day_time_uncheck_bg)
            binding.dayNum.setTextColor(Color.parseColor("#80FFFFFF"))
        }
    }

    public fun bind(check: Boolean, desc: String?, time: Int) {
        checked = check
        binding.dayNum.text = desc
        // The day value is stored in the tag and reported through onCheck when this view becomes
        // checked.
        tag = time
        updateStyle()
    }

    /**
     * Flips the state and restyles without notifying the listener.
     */
    public fun toggle() {
        checked = !checked
        updateStyle()
    }

    /**
     * Back to the unchecked look, e.g. when another option gets checked.
     */
    fun uncheck() {
        checked = false
        updateStyle()
    }

    fun setOnCheckListener(listener: OnCheckListener?) {
        this.listener = listener
    }
}
