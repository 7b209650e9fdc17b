package com.melnerex.universal.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 横向跑马灯：setContent 给出的几条文字首尾相接，从右向左一直滚动，setTextSpeed 是每帧移动的像素数
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var speed = 1f
    private var offset = 0f

    fun setTextSpeed(speed: Float) {
        this.speed = speed
    }

    fun setContent(list: List<String>) {
        text = list.joinToString("        ")
        offset = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val content = text.toString()
        if (content.isEmpty()) return
        paint.color = currentTextColor
        canvas.drawText(content, offset, (height - paint.descent() - paint.ascent()) / 2, paint)
        // Once the whole line has left on the left, it comes in again from the right edge.
        offset -= speed
        if (offset < -paint.measureText(content)) offset = width.toFloat()
        postInvalidateOnAnimation()
    }
}
