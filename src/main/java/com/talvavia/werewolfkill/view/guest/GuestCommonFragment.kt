/*
 * Provides the shared screen for guest pages. It inflates one layout, scales its background image
 * to the view's width once the view is laid out, and lets subclasses fill in the icon and tip
 * text. Taps on the login text open the guest login screen. The binding is set in onCreateView, so
 * onViewCreated and the scaling code rely on that having run first.
 */
package com.talvavia.werewolfkill.view.guest

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.databinding.GuestCommonFragmentLayoutBinding

/**
 * Subclasses supply only the icon and the tip text, through the two abstract hooks below;
 * onViewCreated calls them once the background check passes.
 */
abstract class GuestCommonFragment : BaseFragment() {

    private lateinit var binding: GuestCommonFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuestCommonFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    abstract fun applyGuestIcon(v: ImageView)

    abstract fun applyTips(tv: TextView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a background drawable the rest of the setup is skipped
        val drawable = binding.ivBg.drawable ?: return
        // The positive-width check keeps scaleBackground from dividing by zero.
        if (drawable.intrinsicWidth > 0) {
            // Posting delays scaling until the view has been measured; run directly, measuredWidth
            // could still be 0 and the scale would collapse to 0.
            binding.ivBg.post(Runnable { scaleBackground(drawable) })
        }
        applyGuestIcon(binding.guestIcon)
        applyTips(binding.guestTipsTv)
        binding.guestLoginTv.setOnClickListener { v ->
            activity?.let {
                GuestLoginActivity.start(it)
            }
        }
    }

    private fun scaleBackground(drawable: Drawable) {
        val width = binding.ivBg.measuredWidth
        // One ratio is used for both axes, so the aspect ratio is kept: a 1080px-wide view and a
        // 540px-wide drawable give a scale of 2.0.
        val ratio = width.toFloat() / drawable.intrinsicWidth
        val matrix = Matrix()
        matrix.setScale(ratio, ratio)
        binding.ivBg.imageMatrix = matrix
    }
}
