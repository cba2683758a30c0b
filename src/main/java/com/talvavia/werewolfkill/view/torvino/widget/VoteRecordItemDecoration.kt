/*
 * Decorates a vote record list with sticky day badges. getItemOffsets leaves 8dp above the first
 * item and 25dp above the others. onDrawOver walks the visible children and asks the function set
 * through setDayTurnBlock for each position's day. It draws a badge at the first visible child
 * that has a day and wherever the day changes. The top badge stays pinned and is pushed up when
 * its day's last item scrolls off, and while pinned it gets a full-width backdrop.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.DimenUtil
import kotlin.math.max

class VoteRecordItemDecoration : RecyclerView.ItemDecoration() {
    private val itemSpacing = DimenUtil.dp2px(25f)
    private val headerSpacing = DimenUtil.dp2px(8f)
    private val textPaint = Paint()
    private val badgePaint = Paint()
    private val backgroundPaint = Paint()
    private val headerPaint = Paint()

    /**
     * Maps an adapter position to its day. When this is unset, or when it returns -1, no badge is
     * drawn for that item.
     */
    private var dayTurnProvider: ((position: Int) -> Int)? = null

    init {
        textPaint.color = Color.WHITE
        textPaint.isDither = true
        textPaint.isAntiAlias = true
        textPaint.textSize = DimenUtil.sp2px(10f).toFloat()

        badgePaint.color = Color.parseColor("#A854FF")

        backgroundPaint.color = Color.parseColor("#35356E")

        headerPaint.color = Color.parseColor("#3d387a")
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Position 0 gets headerSpacing. Every other item, including one reported as NO_POSITION
        // (-1) during animations, gets itemSpacing.
        val adapterPosition = parent.getChildAdapterPosition(view)

        if (adapterPosition == 0) {
            outRect.top = headerSpacing
        } else {
            outRect.top = itemSpacing
        }
    }

    fun setDayTurnBlock(dayTurnBlock: (position: Int) -> Int) {
        dayTurnProvider = dayTurnBlock
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = state.getItemCount()
        val childCount = parent.childCount

        val rightOffset = parent.right - parent.paddingRight
        val leftOffset = parent.left + parent.paddingLeft

        // Starting at -1 means the first visible child with a valid day always gets a badge, which
        // is what keeps the header sticky.
        var preDayTurn = -1
        for (index in 0 until childCount) {
            val childView = parent.getChildAt(index)

            val adapterPosition = parent.getChildAdapterPosition(childView)
            val dayTurn = dayTurnProvider?.invoke(adapterPosition) ?: -1

            if (dayTurn != -1 && preDayTurn != dayTurn) {
                val bottomOffset = childView.bottom

                // Clamping to headerSpacing pins the badge of a group whose first visible item has
                // scrolled above the top.
                var drawTop = max(headerSpacing, childView.top).toFloat()

                // Push-up: when the next item starts a new day and this child's bottom is above
                // the pinned line, the badge follows that bottom. With headerSpacing at 24px, a
                // child with top -50 and bottom 10 gives drawTop 24, then 10.
                if (adapterPosition + 1 < itemCount) {
                    if (dayTurn != (dayTurnProvider?.invoke(adapterPosition + 1) ?: -1)) {
                        if (bottomOffset.toFloat() < drawTop) {
                            drawTop = bottomOffset.toFloat()
                        }
                    }
                }

                val dayTurnText = "第${dayTurn}天"
                val textWidth = textPaint.measureText(dayTurnText)
                // Centres the text within the width between the parent's padded edges.
                val textX = (rightOffset - textWidth - leftOffset) / 2f
                val fontMetric = textPaint.fontMetrics
                val fontHeight = fontMetric.bottom - fontMetric.top
                val offset = (headerSpacing - fontHeight) / 2f
                val fontBaseline = drawTop - offset - fontMetric.bottom

                // The badge extends 4dp past the text on each side and 8dp above and below
                // drawTop, 16dp tall in all.
                val textRect = RectF(
                    textX - DimenUtil.dp2px(4f),
                    drawTop - DimenUtil.dp2px(8f),
                    textX - DimenUtil.dp2px(4f) + textWidth + DimenUtil.dp2px(8f),
                    drawTop - DimenUtil.dp2px(8f) + DimenUtil.dp2px(16f)
                )

                // Exact equality holds only while the badge is pinned and not pushed. In that case
                // two shapes are drawn behind the badge: a full-width strip from 8dp above drawTop
                // to 4dp below it, and a rounded band from drawTop to 8dp below it.
                if (drawTop == headerSpacing.toFloat()) {
                    val itemRect = Rect(
                        0, drawTop.toInt() - DimenUtil.dp2px(8f),
                        (rightOffset - leftOffset),
                        drawTop.toInt() - DimenUtil.dp2px(8f) + DimenUtil.dp2px(16f) - DimenUtil.dp2px(4f)
                    )

                    c.drawRect(itemRect, headerPaint)

                    val itemRect1 = RectF(
                        0f, drawTop - DimenUtil.dp2px(8f) + (DimenUtil.dp2px(16f) / 2f),
                        (rightOffset - leftOffset).toFloat(),
                        drawTop - DimenUtil.dp2px(8f) + DimenUtil.dp2px(16f)
                    )
                    c.drawRoundRect(
                        itemRect1,
                        DimenUtil.dp2px(4f).toFloat(),
                        DimenUtil.dp2px(4f).toFloat(),
                        backgroundPaint
                    )
                }

                // 绘制背景
                c.drawRoundRect(
                    textRect, DimenUtil.dp2px(4f).toFloat(), DimenUtil.dp2px(4f).toFloat(),
                    badgePaint
                )

                // 绘制文字
                c.drawText(dayTurnText, textX, fontBaseline + DimenUtil.dp2px(4f), textPaint)
            }
            // Updated even when the day is -1, so a day that follows an item without one gets a
            // new badge.
            preDayTurn = dayTurn
        }
    }
}
