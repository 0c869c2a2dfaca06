/*
 * Draws a rounded progress bar. set stores the clamped percentage and the two colours, then calls
 * invalidate. onMeasure fixes a 6 dp height, and onDraw paints the whole grey track and then a
 * gradient fill over its left part. The rect and both paints are reused between draws; only the
 * shader is rebuilt on each draw.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.pb

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Rounded bar on a light grey track. The filled part is progressLength percent (0..100) of the
 * width and fades from progressStartColor at its left end to progressEndColor at its right end.
 */
class GradientProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F2F2F2") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var progressLength = 0.0
    private var progressStartColor = Color.parseColor("#7E7DF5")
    private var progressEndColor = Color.parseColor("#5554ED")

    /**
     * A length that is not a number (for example 0/0) counts as 0; others are clamped to 0..100.
     */
    fun set(progressLength: Double, progressStartColor: Int, progressEndColor: Int) {
        this.progressLength = if (progressLength.isNaN()) 0.0 else progressLength.coerceIn(0.0, 100.0)
        this.progressStartColor = progressStartColor
        this.progressEndColor = progressEndColor
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2.0 this is 12 px; resolveSize keeps it unless the parent's spec is exact or
        // smaller.
        val height = (6 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) {
            return
        }
        // Half the inner height as the corner radius makes both ends semicircles.
        val radius = (bottom - top) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // Example: no padding, a width of 200 px and a progressLength of 37.5 give end = 200 ×
        // 37.5 / 100 = 75 px.
        val end = left + ((right - left) * progressLength / 100.0).toFloat()
        // At 0 % only the track shows.
        if (end <= left) {
            return
        }
        // The gradient spans from left to end, not the whole track, so the end colour always sits
        // at the fill's right edge.
        progressPaint.shader = LinearGradient(left, 0f, end, 0f, progressStartColor, progressEndColor, Shader.TileMode.CLAMP)
        rect.set(left, top, end, bottom)
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
