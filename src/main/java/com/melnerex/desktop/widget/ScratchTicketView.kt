/*
 * Draws a scratch card in which result text is hidden beneath an overlay bitmap that the user rubs
 * away. onMeasure rebuilds the overlay as a rounded red rectangle with an optional cover image on
 * top. Touches extend one Path, and each onDraw strokes that path onto the overlay with DST_OUT
 * before drawing the overlay over the text. On each finger lift a background thread counts fully
 * transparent overlay pixels; once they pass 50 percent it sets scratchDone, and from then on
 * onDraw stops drawing the overlay and fires the over callback once. While disabled, touches only
 * call the touch callback.
 */
package com.melnerex.desktop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import com.melnerex.desktop.R

class ScratchTicketView : View {
    /**
     * Text bounds are measured from this value only in onMeasure, so it should be set before
     * layout for the centring in onDraw to match.
     */
    private var resultText = ""

    private var onOverCallback: () -> Unit = {}
    private var onTouchCallback: () -> Unit = {}

    /**
     * onDraw keeps running after scratchDone is set, and this flag makes onOverCallback fire only
     * once.
     */
    private var overCalled = false

    // 懒初始化
    private lateinit var erasePaint: Paint
    private lateinit var scratchPath: Path
    private lateinit var textBounds: Rect
    private lateinit var textPaint: Paint

    /**
     * Only the two-argument constructor sets this, from the XML attribute.
     */
    private var coverBitmap: Bitmap? = null
    private var bufferCanvas: Canvas? = null
    private var overlayBitmap: Bitmap? = null

    /**
     * Written by the check thread and read on the UI thread in onDraw, so it is volatile for
     * visibility.
     */
    @Volatile
    private var scratchDone = false

    private var lastX = 0
    private var lastY = 0

    private var enabled = true

    fun setResultText(resultText: String) {
        this.resultText = resultText
    }

    fun setOnOverCallback(callback: () -> Unit) {
        onOverCallback = callback
    }

    fun setOnTouchEvent(callback: () -> Unit) {
        onTouchCallback = callback
    }

    fun setScratchTicketViewIsWork(enabled: Boolean) {
        this.enabled = enabled
    }

    constructor(context: Context) : super(context) {
        initObjects(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only this constructor, the one used for XML inflation, reads attributes; the other
        // constructors leave the view without a cover image.
        loadAttributes(context, attrs)
        initObjects(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initObjects(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        initObjects(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ScratchCard)

        // Index 0 is the first attribute of the ScratchCard styleable, and the drawable must be a
        // BitmapDrawable for the cast to succeed.
        typedArray.getDrawable(0)?.let {
            coverBitmap = (it as BitmapDrawable).bitmap
        }

        typedArray.recycle()
    }

    private fun initObjects(context: Context) {
        erasePaint = Paint()
        scratchPath = Path()
        textBounds = Rect()
        textPaint = Paint()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val height = measuredHeight
        val width = measuredWidth

        // A new overlay is created on every measure pass, so its size follows the measured size
        // and any earlier scratching on the old overlay is dropped.
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // init bufferCanvas
        bufferCanvas = Canvas(overlayBitmap!!)

        // init paint
        initScratchPaint()
        // Text bounds are taken with the 30px size set in initTextPaint.
        initTextPaint()

        // set RoundRect
        val rect = RectF(
            0f, 0f,
            width.toFloat(),
            height.toFloat()
        )
        // Without a cover image, the four 30px rounded corners stay transparent, about 4 × (1 −
        // π/4) × 900 ≈ 773 pixels, and the check counts them as already scratched.
        bufferCanvas!!.drawRoundRect(rect, 30f, 30f, erasePaint)

        // for make 刮刮奖
        if (coverBitmap != null) bufferCanvas!!.drawBitmap(
            coverBitmap!!,
            null,
            Rect(
                0, 0,
                width, height
            ),
            null
        )
    }

    override fun onDraw(canvas: Canvas) {

        // draw text
        canvas.drawText(
            resultText,
            ((width / 2) - (textBounds.width()) / 2f),
            ((height / 2) + (textBounds.height()) / 2f),
            textPaint
        )

        // if is scratching,do scratch
        if (scratchDone) {
            if (!overCalled) {
                overCalled = true
                onOverCallback()
            }
        } else {
            // The whole path since the first touch is stroked again on each frame, and the overlay
            // is drawn on top of the text, so the text shows only where the overlay has been
            // cleared.
            eraseScratchPath()
            canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null)
        }
    }

    private fun initTextPaint() {
        textPaint.color = Color.DKGRAY
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 30f

        textPaint.getTextBounds(resultText, 0, resultText.length, textBounds)
    }

    private fun initScratchPaint() {
        erasePaint.color = Color.RED // will be erased
        erasePaint.isAntiAlias = true
        erasePaint.isDither = true
        erasePaint.strokeJoin = Paint.Join.ROUND
        erasePaint.strokeCap = Paint.Cap.ROUND
        erasePaint.style = Paint.Style.FILL
        erasePaint.strokeWidth = 20f
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled, every touch event (down, move and up) calls the callback, and the path
        // stays unchanged.
        if (!enabled) {
            onTouchCallback()
            invalidate()
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x.toInt()
                lastY = event.y.toInt()
                // Each finger down starts a new subpath, so separate strokes are not joined by a
                // line.
                scratchPath.moveTo(lastX.toFloat(), lastY.toFloat())
            }

            MotionEvent.ACTION_UP -> {
                // Each lift starts a new thread, so the pixel count runs off the UI thread.
                Thread(checkRunnable).start()
            }

            MotionEvent.ACTION_MOVE -> {
                val eventX: Int = event.x.toInt()
                val eventY: Int = event.y.toInt()
                val dx = Math.abs(eventX - lastX)
                val dy = Math.abs(eventY - lastY)
                // Moves of 3px or less on both axes add no segment, yet lastX and lastY still
                // advance, so a drag of 2px per event never draws anything.
                if (dx > 3 || dy > 3) scratchPath.lineTo(eventX.toFloat(), eventY.toFloat())

                lastX = eventX
                lastY = eventY
            }
        }
        invalidate()
        return true
    }

    // method declared for clear
    private fun eraseScratchPath() {
        // DST_OUT clears the overlay wherever the 20px round-capped stroke passes, which is what
        // reveals the text.
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        erasePaint.style = Paint.Style.STROKE
        bufferCanvas!!.drawPath(scratchPath, erasePaint)
    }

    // check scratch over （计算是否大于n%）
    private val checkRunnable: Runnable = ScratchCheckTask()

    private inner class ScratchCheckTask : Runnable {
        override fun run() {
            var transparentPixels = 0f

            val w = width
            val h = height
            val totalPixels = h.toFloat() * w

            val pixels = IntArray(h * w)
            overlayBitmap!!.getPixels(pixels, 0, w, 0, 0, w, h)

            for (x in 0 until w) {
                for (y in 0 until h) {
                    // Only pixels whose ARGB value is exactly 0, meaning fully transparent, count;
                    // partly cleared pixels at anti-aliased edges do not.
                    if (pixels[y * w + x] == 0) {
                        transparentPixels++
                    }
                }
            }

            // The percentage is truncated to an Int, so it must be strictly above 50: in a 100×100
            // view, 5099 transparent pixels give 50 and fail, while 5100 give 51 and pass.
            if (transparentPixels > 0 && totalPixels > 0
                && ((transparentPixels * 100 / totalPixels)).toInt() > 50
            ) {
                // This is the only assignment to scratchDone, and postInvalidate is used because
                // this runs on the worker thread, not the UI thread.
                scratchDone = true
                // update UI
                postInvalidate()
            }
        }
    }

}
