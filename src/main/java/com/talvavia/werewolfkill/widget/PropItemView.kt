/*
 * A compound view that shows one prop, or coins, as an icon, a name and a count. setProp fills it
 * from an image URL and two texts, and hides the coin icon. showCoinProp shows the coin icon and
 * fills the name and count from string resources. Each apply*Style method restyles the count label
 * (height, text size, colour, background) and shows or hides the name. These methods only touch
 * the views they set, so any value that one style sets and the others leave alone stays in place.
 * For example, the name colour set by applyNormalStyle survives a later call to applyMarginStyle.
 */
package com.talvavia.werewolfkill.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.ViewPropItemBinding

/**
 * 显示道具（或金币）的详细view
 */
class PropItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated with this view as parent and attached at once, so every child view
     * exists before any setter is called.
     */
    private val binding = ViewPropItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProp(name: String, img: String, numStr: String) {
        binding.ivPropCoin.visibility = View.GONE
        ImageLoadUtils.loadImage(img, binding.ivProp)
        binding.tvProp.text = name
        binding.tvPropNum.text = numStr
    }

    fun showCoinProp(count: Int) {
        binding.ivPropCoin.visibility = View.VISIBLE
        // The prop image is filled with a colour resource here instead of a loaded picture.
        binding.ivProp.setImageResource(R.color.prop_item_view_iv_prop)
        binding.tvProp.text = ResUtil.getString(R.string.prop_name_coin)
        binding.tvPropNum.text = ResUtil.getFormattedString(R.string.number, count)
    }

    fun applyMarginStyle() {
        // The cast needs the prop container's params to be ConstraintLayout.LayoutParams, so that
        // container's parent must stay a ConstraintLayout.
        val paramProp = (binding.layProp.layoutParams as LayoutParams)
        paramProp.leftMargin = ScreenUtil.dpToPx(10f)
        paramProp.rightMargin = ScreenUtil.dpToPx(10f)
        binding.layProp.layoutParams = paramProp

        val propNumParam = binding.tvPropNum.layoutParams
        // The params are assigned back after editing so that the new 16 dp height triggers a fresh
        // layout.
        propNumParam.height = ScreenUtil.dpToPx(16f)
        binding.tvPropNum.layoutParams = propNumParam
        binding.tvPropNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        binding.tvPropNum.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tvPropNum.setBackgroundResource(R.drawable.prop_item_view_tv_prop_num)
        binding.tvProp.visibility = View.VISIBLE
    }

    fun applyCompactStyle() {
        val propNumParam = binding.tvPropNum.layoutParams
        propNumParam.height = ScreenUtil.dpToPx(11f)
        binding.tvPropNum.layoutParams = propNumParam
        binding.tvPropNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f)
        binding.tvPropNum.setTextColor(Color.parseColor("#FFEBCD"))
        binding.tvPropNum.setBackgroundResource(R.drawable.prop_item_view_tv_prop_num)
        binding.tvProp.visibility = View.GONE
    }

    fun applyNormalStyle() {
        val propNumParam = binding.tvPropNum.layoutParams
        propNumParam.height = ScreenUtil.dpToPx(16f)
        binding.tvPropNum.layoutParams = propNumParam
        binding.tvPropNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        binding.tvPropNum.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tvPropNum.setBackgroundResource(R.drawable.bg_prop_num_normal)
        binding.tvProp.visibility = View.VISIBLE
        binding.tvProp.setTextColor(ResUtil.getColorById(R.color.blue_text_deep))
    }
}
