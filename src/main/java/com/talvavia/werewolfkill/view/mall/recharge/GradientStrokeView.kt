/*
 * Draws a rectangle, rounded when cornerRadius is positive, filled with a flat grey and outlined
 * by a linear-gradient stroke. Paints are set up once at construction. The gradient shader and
 * both paths depend on the view's size, so onSizeChanged rebuilds them and onDraw only replays
 * them. No member shown changes the angle, colors, positions or radius after construction.
 */
package com.talvavia.werewolfkill.view.mall.recharge

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * 渐变描边
 */
class GradientStrokeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val fillColor = ResUtil.getColorById(R.color.color_999999)

    private var gradientColors = intArrayOf(
        ResUtil.getColorById(R.color.color_FFFFFF),
        ResUtil.getColorById(R.color.color_999999),
        ResUtil.getColorById(R.color.color_D8D8D8),
    )

    /**
     * Passing null to LinearGradient spreads gradientColors evenly along the gradient line.
     */
    private var positions: FloatArray? = null
    private var strokeWidth = ResUtil.getDimenPixelSize(R.dimen.w1).toFloat()
    private var cornerRadius = ScreenUtil.dpToPx(6f).toFloat()

    private var shader: Shader? = null
    /**
     * Angle in degrees. At 0 the gradient runs horizontally, from the left end of the line to the
     * right.
     */
    private var angle = 0f

    private val fillPath = Path()
    private val strokePath = Path()

    init {
        initPaints()
    }

    private fun initPaints() {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
    }

    private fun updateShader() {
        val centerX = width / 2f
        val centerY = height / 2f
        // The gradient line spans the largest centred circle. For 200x100 at angle 0, radius is 50
        // and the line runs from (50,50) to (150,50). CLAMP then extends the end colors to the
        // edges.
        val radius = minOf(width, height) / 2f

        val x1 = centerX - (cos(Math.toRadians(angle.toDouble())) * radius).toFloat()
        val y1 = centerY - (sin(Math.toRadians(angle.toDouble())) * radius).toFloat()
        val x2 = centerX + (cos(Math.toRadians(angle.toDouble())) * radius).toFloat()
        val y2 = centerY + (sin(Math.toRadians(angle.toDouble())) * radius).toFloat()

        shader = LinearGradient(
            x1,
            y1,
            x2,
            y2,
            gradientColors,
            positions,
            Shader.TileMode.CLAMP
        )
        strokePaint.shader = shader
    }

    private fun updatePath() {
        // The stroke is centred on the path, so a half-width inset keeps the whole outline inside
        // the view bounds.
        val strokeInset = strokeWidth / 2f
        val left = strokeInset
        val top = strokeInset
        val right = width - strokeInset
        val bottom = height - strokeInset

        fillPath.reset()
        strokePath.reset()

        val rect = RectF(left, top, right, bottom)

        if (cornerRadius > 0) {
            fillPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            strokePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        } else {
            fillPath.addRect(rect, Path.Direction.CW)
            strokePath.addRect(rect, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill is drawn first so the stroke paints over its edge.
        canvas.drawPath(fillPath, fillPaint)
        canvas.drawPath(strokePath, strokePaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Until the first size change both paths are empty and nothing is drawn.
        updateShader()
        updatePath()
    }
}
