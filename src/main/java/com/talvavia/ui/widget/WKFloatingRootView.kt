/*
 * Draggable floating container placed straight into a WindowManager window, with content views
 * stacked in an inner vertical container. Each touch goes through dispatchTouchEvent to
 * handleTouch: moves past the touch slop shift the window, and the release snaps it to the left or
 * right edge and saves the spot in MMKV, which createLayoutParams and restorePosition read back.
 * setWm must be called and the view added with createLayoutParams, or the drag code never moves
 * the window. attachView tags views to skip repeat attaches; clearViews clears those tags so the
 * views can come back later.
 */
package com.talvavia.ui.widget

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ScreenUtil
import kotlin.math.abs

/**
 * @Description 可拖动的浮窗容器，拖动结束后贴靠屏幕左右边缘
 */
class WKFloatingRootView(context: Context) : FrameLayout(context) {
    /**
     * Stays null until setWm is called; while null, drags and snaps leave the window in place, but
     * the position is still saved.
     */
    private var windowManager: WindowManager? = null
    private val removeTag = "remove_tag"
    /**
     * Marks views already taken by attachView; clearViews resets the tag to an empty string.
     */
    private val addTag = "add_tag"
    private val container = LinearLayoutCompat(context)
    private var downX = 0
    private var downY = 0
    private var dragged = false
    /**
     * A move must exceed this many pixels from the down point to count as a drag rather than a
     * click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        container.orientation = LinearLayoutCompat.VERTICAL
        clearBackgroundIfEmpty(container)
        addView(container)
    }

    private fun addChildView(parent: LinearLayoutCompat, child: View) {
        parent.addView(child, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        clearBackgroundIfEmpty(container)
    }


    private fun clearBackgroundIfEmpty(container: ViewGroup) {
        if (container.childCount == 0) {
            container.background = null
        }
    }

    /**
     * Returns true only for the UP or CANCEL that ends a drag, so dispatchTouchEvent swallows that
     * event and children never see a release that would click them.
     */
    private fun handleTouch(event: MotionEvent?): Boolean {
        if (event != null) {
            // Centres the view under the finger: rawX 500 with measuredWidth 200 gives x 300, an
            // offset from the top-left because of the TOP|START gravity.
            val screenX: Int = event.rawX.toInt() - measuredWidth / 2
            val screenY = event.rawY.toInt() - measuredHeight / 2
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = downX - event.rawX.toInt()
                    val dy = downY - event.rawY.toInt()
                    // ⚠️一直在拖动中，屏蔽点击事件
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // Once set, dragged stays true for the rest of the gesture, even if the
                        // finger comes back near the down point.
                        dragged = true
                        val params = layoutParams
                        if (windowManager != null && params is WindowManager.LayoutParams) {
                            params.x = screenX
                            params.y = screenY
                            windowManager!!.updateViewLayout(this, params)
                        }
                        // Returning false lets normal dispatch carry on, so children still receive
                        // the move events.
                        return false // ✅此时不拦截事件
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dx = downX - event.rawX.toInt()
                    val dy = downY - event.rawY.toInt()
                    // ❗️拖动距离未超过touchSlop，单独触发点击事件一次
                    if (event.action == MotionEvent.ACTION_UP && abs(dx) < touchSlop && abs(dy) < touchSlop) {
                        performClick()
                    }

                    // 管控拖动
                    if (dragged) {
                        // screenX>屏幕一半贴右边，否则贴左边
                        val endX =
                            if (screenX >= (ScreenUtil.getScreenWidth() - measuredWidth) / 2
                            ) ScreenUtil.getScreenWidth() - measuredWidth else 0
                        val params = layoutParams
                        if (windowManager != null && params is WindowManager.LayoutParams) {
                            // Only x snaps; y keeps the value set by the last move.
                            params.x = endX
                            windowManager!!.updateViewLayout(
                                this, params
                            )
                        }
                        savePosition(endX, screenY)
                        //如果在拖动中，拦截事件
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Puts the container back to full opacity and normal scale and drops any running animation, so
     * reused content never appears half-faded or scaled.
     */
    private fun resetViewState(container: ViewGroup) {
        container.alpha = 1f
        container.scaleX = 1f
        container.scaleY = 1f
        container.clearAnimation()
    }

    private fun savePosition(x: Int, y: Int) {
        // These two keys are the ones createLayoutParams and restorePosition read back.
        MMKV.defaultMMKV().putInt("float_view_x", x).putInt("float_view_y", y)
    }

    /**
     * 浮窗复用加载布局
     */
    fun attachView(view: View) {
        // The same view attached twice returns here; setting the tag overwrites any tag the caller
        // put on the view.
        if (addTag == view.tag) {
            return
        }
        view.tag = addTag
        resetViewState(this.container)
        // A view that already has a parent is not moved into the container; only its height
        // becomes wrap content, which -2 stands for.
        if (view.parent == null) {
            addChildView(container, view)
        } else {
            // 已有父布局时，将view的高度设置为wrap_content
            val params = view.layoutParams
            params.height = -2
            view.layoutParams = params
            clearBackgroundIfEmpty(container)
        }

        // 需要重新布局以更新高度
        view.post {
            // The post runs after the current pass, so the view is checked again in case it was
            // removed or detached in between.
            if (view.parent != null && view.isAttachedToWindow) {
                view.requestLayout()
            }
        }
    }

    /**
     * 事件拦截处理
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A drag-ending release is consumed here; all other events go through normal dispatch to
        // the children.
        return if (handleTouch(event)) true else super.dispatchTouchEvent(event)
    }

    fun clearViews() {
        // Clears the tags first so attachView will accept these views again.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).tag = ""
        }

        container.removeAllViews()

        resetViewState(container)

        container.background = null
    }

    /**
     * 设置浮窗 LayoutParams
     */
    fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind, and
        // NOT_FOCUSABLE keeps key input from the floating window.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.TOP or Gravity.START
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 取存储的位置作为初始位置
        params.x = MMKV.defaultMMKV()
            .getInt("float_view_x", ScreenUtil.getScreenWidth() / 2 )
        params.y = MMKV.defaultMMKV()
            .getInt("float_view_y", ScreenUtil.getScreenHeight() - DimenUtil.dp2px(210f))
        return params
    }

    /**
     * 恢复浮窗位置
     *
     */
    fun restorePosition() {
        val params = this.layoutParams
        if (params is WindowManager.LayoutParams) {
            // With nothing saved, x falls back to 0 here, unlike the half-width fallback in
            // createLayoutParams.
            params.x = MMKV.defaultMMKV().getInt("float_view_x", 0)
            params.y = MMKV.defaultMMKV().getInt(
                "float_view_y",
                ScreenUtil.getScreenHeight() - DimenUtil.dp2px(210f)
            )
            windowManager?.updateViewLayout(this, params)
        }
    }

    fun setWm(windowManager: WindowManager) {
        this.windowManager = windowManager
    }

}
