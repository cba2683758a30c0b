/*
 * A horizontal scroll view that ignores touch and scrolls its content by itself in an endless
 * loop. startAutoScroll sums the children's widths and builds an infinite linear animator. On each
 * frame, the animator scrolls the view to the animated x offset. Attaching to a window starts an
 * animator that is not already started, and detaching cancels it. Callers can use
 * isContentWiderThan beforehand to check whether the content is wide enough to scroll.
 */
package com.talvavia.werewolfkill.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.util.ViewUtil

class WKHorizontalAutoScrollView(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    private var autoScrollAnimator: ValueAnimator? = null

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        //自动滚动禁止点击
        return false
    }

    // 检测内部内容宽度，不足以无限滚动则返回false
    fun isContentWiderThan(maxWidth: Int): Boolean {
        val count: Int = childCount
        var myWidth = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            ViewUtil.measure(child)
            myWidth += child.measuredWidth
        }
        return myWidth > maxWidth
    }

    // 开始无限滚动，子元素看做是两个相同列表拼在一起，内容滚动的长度为总列表宽度的一半
    fun startAutoScroll() {
        autoScrollAnimator?.cancel()
        autoScrollAnimator = null
        if (childCount <= 0) return

        var alWidth: Int = 0
        for (i in 0 until childCount) {
            alWidth += getChildAt(i).width
        }
        val offset = DimenUtil.dpToPx(32f)
        // For example, children 1000 px wide with a 32 dp offset of 64 px give (1000 − 64) / 2 +
        // 64 = 532 px of scroll per loop.
        val scrollLength = (alWidth - offset) / 2 + offset
        // Nothing starts when half the content without the offset already fits inside the view's
        // own width.
        if (scrollLength - offset <= width) return

        val scrollAnimator = ValueAnimator.ofInt(0, scrollLength)
        //匀速滚动
        val duration = 3500f / DeviceUtil.density * scrollLength

        scrollAnimator.duration = duration.toLong()
        scrollAnimator.interpolator = LinearInterpolator()
        scrollAnimator.repeatCount = ValueAnimator.INFINITE
        scrollAnimator.repeatMode = ValueAnimator.RESTART
        scrollAnimator.addUpdateListener { animation: ValueAnimator -> updateScrollPosition(animation) }
        scrollAnimator.startDelay = 400
        autoScrollAnimator = scrollAnimator
        scrollAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoScrollAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        autoScrollAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    // 更新滚动位置
    private fun updateScrollPosition(animation: ValueAnimator) {
        val scrollPosition = animation.animatedValue as Int
        scrollTo(scrollPosition, 0)
    }

}
