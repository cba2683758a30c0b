/*
 * Role card that draws a role name over a background image, with the name's text size and width
 * taken from XML attributes (defaults 36sp and 100dp). Each show method sets the name and
 * background for one kind of role. Legend rules use a fixed background, and party wolf roles use
 * their camp's background from PartyWolfConfigProvider. TorviNo roles show their own icon with the
 * name hidden, or else fall back to the camp background from BTConfigProvider.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.TorviNoRoleCardViewBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider

@SuppressLint("Recycle")
class BloodTwRoleCardView : FrameLayout {
    private lateinit var binding: TorviNoRoleCardViewBinding

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = TorviNoRoleCardViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodTwRoleCardView)
        // Attributes are read by position 0 and 1 in R.styleable.BloodTwRoleCardView, and defaults
        // are converted to pixels up front.
        val nameSize = typedArray.getDimensionPixelSize(0, DimenUtil.sp2px(36f))
        val nameWidth = typedArray.getDimensionPixelSize(1, DimenUtil.dp2px(100f))
        typedArray.recycle()
        // The value is already in pixels, so COMPLEX_UNIT_PX stops it being scaled again.
        binding.roleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize.toFloat())
        val params = binding.roleName.getLayoutParams()
        params.width = nameWidth
        binding.roleName.setLayoutParams(params)
    }

    fun showLegendRule(legendInfo: TorviNoConfig.LegendRuleInfo) {
        // The name is made visible again because showRole may have hidden it for an icon role.
        binding.roleName.setVisibility(VISIBLE)
        binding.roleName.setText(legendInfo.name)
        binding.roleBg.setImageResource(R.mipmap.blood_tw_role_card_view_role_bg)
    }

    fun showPartyWolfRole(role: PartyWolfConfig.Role) {
        val camp = PartyWolfConfigProvider.getInstance().getValue().getCamp(role.camp)
        binding.roleName.setVisibility(VISIBLE)
        binding.roleName.setText(role.name)
        // When the camp is not found, the background keeps whatever image it showed before.
        if (camp != null)
            ImageLoadUtils.loadImageWithPlaceholder(camp.roleBg, binding.roleBg, R.mipmap.blood_tw_role_card_view_mipmap)
    }

    fun showRole(role: TorviNoConfig.Role) {
        val icon = role.icon
        // A non-empty icon replaces both the name and the camp background, so the icon image alone
        // identifies the role.
        if (!TextUtils.isEmpty(icon)) {
            binding.roleName.setVisibility(GONE)
            ImageLoadUtils.loadImageWithPlaceholder(icon, binding.roleBg, R.mipmap.blood_tw_role_card_view_mipmap)
            return
        }

        val camp = BTConfigProvider.getInstance().getValue().getCamp(role.camp)
        binding.roleName.setVisibility(VISIBLE)
        binding.roleName.setText(role.name)
        if (camp != null)
            ImageLoadUtils.loadImageWithPlaceholder(camp.roleBg, binding.roleBg, R.mipmap.blood_tw_role_card_view_mipmap)
    }
}
