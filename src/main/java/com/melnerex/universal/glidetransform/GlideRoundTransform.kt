/*
 * Glide transformation that center-crops an image to the requested size, then paints it into a new
 * bitmap with rounded corners. transform produces the pixels. updateDiskCacheKey, equals and
 * hashCode all depend only on the class ID and radiusDp, so two instances with the same radius
 * share cached results and different radii never do.
 */
package com.melnerex.universal.glidetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.melnerex.universal.extentions.dp2px
import java.security.MessageDigest

/**
 * 居中裁剪后画圆角
 * @param radiusDp 圆角半径(dp)
 */
class GlideRoundTransform(private val radiusDp: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The crop yields a bitmap of exactly outWidth by outHeight, so the rounded rectangle
        // drawn below covers the whole output.
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // Taken from Glide's pool instead of being allocated; ARGB_8888 keeps an alpha channel, so
        // the cut-off corners stay transparent.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The shader maps the cropped pixels one to one onto the canvas; CLAMP would only
            // matter outside the bitmap, which the rectangle never reaches.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The same pixel radius is used for both the x and y corner radii.
        val radius = dp2px(radiusDp.toFloat()).toFloat()
        Canvas(result).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // ID followed by the radius (a radius of 8 appends "8") makes each radius a distinct disk
        // cache entry.
        messageDigest.update("$ID$radiusDp".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radiusDp == radiusDp

    /**
     * Built from the same two values that equals compares, so equal transforms hash alike.
     */
    override fun hashCode() = ID.hashCode() * 31 + radiusDp

    private companion object {
        const val ID = "com.melnerex.universal.glidetransform.GlideRoundTransform"
    }
}
