/*
 * Shows a seat's tags as small white-text labels in rows of at most four, starting a new row
 * earlier when the next label would pass the available width. setTags and setPartyWolfTags rebuild
 * the children in the same way from two tag types. Each label gets a left-to-right gradient from
 * its colour strings, or a fallback drawable. onMeasure and onLayout then walk the children with
 * similar row rules and 2dp gaps to size and place them.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import kotlin.math.max

/**
 * 血塔 座位tag视图
 */
class BloodTwSeatTagView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureClipping()
    }

    /**
     * Turning clipping off lets the labels draw outside their own bounds and into the padding
     * area.
     */
    private fun configureClipping() {
        clipChildren = false
        clipToPadding = false
    }

    // 设置标签列表
    fun setTags(tagList: List<TorviNoConfig.Tag>) {
        // Old labels are dropped first, so each call replaces the whole set rather than adding to
        // it.
        removeAllViews()

        for (tag in tagList) {
            val tw = TextView(context)
            // The label is added before its params are read, because addView gives it FrameLayout
            // default params. That makes the cast below non-null and valid.
            addView(tw)
            val layoutParams = tw.layoutParams as LayoutParams
            layoutParams.height = DimenUtil.dp2px(14F)
            layoutParams.width = LayoutParams.WRAP_CONTENT
            tw.layoutParams = layoutParams

            tw.gravity = Gravity.CENTER
            tw.setPadding(DimenUtil.dp2px(2F), 0, DimenUtil.dp2px(2F), 0)

            tw.textSize = 7F
            tw.setTextColor(Color.parseColor("#FFFFFF"))

            // 设置背景颜色 / 图片
            val bgColors = tag.bgColors
            // Null or empty colour lists use the shared fallback drawable. Otherwise each string
            // goes through Color.parseColor, which throws IllegalArgumentException on a malformed
            // value.
            if (bgColors.isNullOrEmpty()) {
                // 兜底背景
                tw.background = ResUtil.getDrawable(R.drawable.torvino_seat_tag_bg)
            } else {
                // For example, "#FF0000" and "#0000FF" give a 2-entry array, painted as a
                // red-to-blue horizontal gradient with 3dp corners.
                val colorArr = bgColors.map { Color.parseColor(it) }.toIntArray()
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArr)
                gradientDrawable.cornerRadius = DimenUtil.dp2px(3F).toFloat()
                tw.background = gradientDrawable
            }

            tw.text = tag.name
        }

        visibility = if (tagList.isEmpty()) GONE else VISIBLE
    }

    // 设置PartyWolf标签列表
    fun setPartyWolfTags(tagList: List<PartyWolfConfig.Tag>) {
        // Builds the labels the same way as setTags, but for the PartyWolf tag type, so a style
        // change made in one must be copied to the other.
        removeAllViews()

        for (tag in tagList) {
            val tw = TextView(context)
            addView(tw)
            val layoutParams = tw.layoutParams as LayoutParams
            layoutParams.height = DimenUtil.dp2px(14F)
            layoutParams.width = LayoutParams.WRAP_CONTENT
            tw.layoutParams = layoutParams

            tw.gravity = Gravity.CENTER
            tw.setPadding(DimenUtil.dp2px(2F), 0, DimenUtil.dp2px(2F), 0)

            tw.textSize = 7F
            tw.setTextColor(Color.parseColor("#FFFFFF"))

            // 设置背景颜色 / 图片
            val bgColors = tag.bgColors
            if (bgColors.isNullOrEmpty()) {
                // 兜底背景
                tw.background = ResUtil.getDrawable(R.drawable.torvino_seat_tag_bg)
            } else {
                val colorArr = bgColors.map { Color.parseColor(it) }.toIntArray()
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArr)
                gradientDrawable.cornerRadius = DimenUtil.dp2px(3F).toFloat()
                tw.background = gradientDrawable
            }

            tw.text = tag.name
        }

        visibility = if (tagList.isEmpty()) GONE else VISIBLE
    }

    /**
     * Places children left to right from (0,0), ignoring padding, with a 2dp gap between labels
     * and between rows.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val widthMargin = DimenUtil.dp2px(2F)
        val heightMargin = DimenUtil.dp2px(2F)
        // 摆放子View
        val childCount = childCount
        var ll = 0
        var tt = 0
        var maxHeight = 0
        var lineCount = 0
        // The range includes childCount itself. getChildAt returns null for that index and the
        // null check skips it.
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val ww = child.measuredWidth
                val hh = child.measuredHeight
                maxHeight = max(maxHeight, hh)
                // Wrap check, traced with a 100px width, 40px labels and a 6px gap: the first two
                // sit at x=0 and x=46, ending at 86. A third would end at 132, so it starts a new
                // row.
                if (ll + ww > measuredWidth) {
                    tt += maxHeight + heightMargin
                    lineCount = 0
                    ll = 0
                    maxHeight = 0
                    child.layout(ll, tt, ll + ww, tt + hh)
                } else {
                    child.layout(ll, tt, ll + ww, tt + hh)
                }
                // lineCount counts the labels already placed in the row. After the fourth one
                // (count 3 before the increment) the row is closed even if space remains.
                if (lineCount % 4 == 3) {
                    tt += maxHeight + heightMargin
                    lineCount = 0
                    ll = 0
                    maxHeight = 0
                } else {
                    ll += ww + widthMargin
                    lineCount += 1
                }
            }
        }
    }

    /**
     * Measures each child with this view's own specs, then totals the rows with the same
     * four-per-row rule as onLayout. Width wrapping is skipped when the width is UNSPECIFIED.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // 计算子View尺寸
        var width = 0
        var height = 0
        val wMargin = DimenUtil.dp2px(2F)
        val hMargin = DimenUtil.dp2px(2F)
        var maxHeight = 0
        var maxWidth = 0
        var lineCount = 0
        val count = childCount
        for (i in 0..count) {
            val child = getChildAt(i)
            if (child != null) {
                val cwidth = child.measuredWidth
                val cheight = child.measuredHeight
                maxHeight = max(maxHeight, cheight)
                if (widthMode != MeasureSpec.UNSPECIFIED && width + cwidth > widthSize) {
                    maxWidth = max(maxWidth, width + cwidth)
                    width = 0
                    height += maxHeight + hMargin
                    lineCount = 0
                    maxHeight = 0
                }
                if (lineCount % 4 == 3) {
                    maxWidth = max(maxWidth, width + cwidth)
                    width = 0
                    height += maxHeight + hMargin
                    lineCount = 0
                    maxHeight = 0
                } else {
                    width += cwidth + wMargin
                    lineCount += 1
                }
            }
        }

        // Adds the row still open at the end. For five 14dp labels that fit, the fourth closes row
        // one (16dp). The fifth makes this 32dp, reported as 30dp without the last gap. Exactly
        // four labels give 14dp.
        if (width > 0) {
            maxWidth = max(maxWidth, width - hMargin)
            height += maxHeight + wMargin
        }

        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else maxWidth,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else height - wMargin
        )
    }
}
