/*
 * A mall title bar that places a back button, an optional bag button and a centre title below the
 * status bar. The single constructor reads two XML attributes, inflates the layout and pushes a
 * guideline down by the status bar height, then applies the attributes to the views. Callers wire
 * clicks through the listener setters, or compare a clicked view with isBackButton and
 * isBagButton. They can also ask for the bar height minus its bottom notch.
 */
package com.talvavia.werewolfkill.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.WkTitleBarMallBinding
import com.talvavia.werewolfkill.util.DeviceUtil

/**
 * 商城公共TitleBar
 */
class TitleBarMall : FrameLayout {
    lateinit var binding: WkTitleBarMallBinding
    private var showBagButton = false
    private var centerTitle: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //对外公开的属性的xml读取
        init(context, attrs, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarMall)
        // The attributes are read by position in the styleable array, so reordering the styleable
        // changes which value lands in which field.
        showBagButton = array.getBoolean(0, false)
        centerTitle = array.getString(1)
        array.recycle()

        binding = WkTitleBarMallBinding.inflate(LayoutInflater.from(context), this, true)
        //用代码设置Guideline
        val params = binding.guideLineStatus.layoutParams as ConstraintLayout.LayoutParams
        // guideBegin takes pixels, so the guideline sits exactly one status bar height from the
        // top.
        params.guideBegin = DeviceUtil.getStatusBarHeight(this)
        updateViews()
    }

    private fun updateViews() {
        binding.imgBag.visibility = if (showBagButton) VISIBLE else GONE
        binding.tvCenter.text = centerTitle
    }

    // 标题栏的底部圆弧高度
    private fun getTitleBarBottomNotchHeight(): Int {
        // For example, a 200 px total height gives 200 × RATIO_NOTCH_HEIGHT ≈ 12.39, which is
        // truncated to 12 px.
        return (getTitleBarHeight() * RATIO_NOTCH_HEIGHT).toInt()
    }

    // 标题栏总高度
    private fun getTitleBarHeight(): Int {
        return DeviceUtil.getStatusBarHeight(this) + ResUtil.getDimenPixelSize(R.dimen.title_bar_height)
    }

    fun getTitleBarHeightImmersive(): Int {
        return getTitleBarHeight() - getTitleBarBottomNotchHeight()
    }

    fun isBackButton(v: View): Boolean = v == binding.imgTitleBarBack

    fun isBagButton(v: View): Boolean = v == binding.imgBag

    fun setImgVisibility(visibility: Int) {
        binding.imgBag.visibility = visibility
    }

    fun setOnBackClickListener(listener: OnClickListener?) {
        binding.imgTitleBarBack.setOnClickListener(listener)
    }

    fun setOnImageClickListener(listener: OnClickListener?) {
        binding.imgBag.setOnClickListener(listener)
    }

    fun setTitle(s: String?) {
        binding.tvCenter.text = s
    }

    companion object {
        //圆弧高度比率
        private const val RATIO_NOTCH_HEIGHT = 0.061965812f
    }
}
