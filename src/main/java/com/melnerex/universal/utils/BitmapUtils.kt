/*
 * Builds QR code bitmaps with ZXing.
 */
package com.melnerex.universal.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object BitmapUtils {

    private const val QR_SIZE = 400

    /**
     * 把[text]编码成二维码图片
     */
    @JvmStatic
    fun create2DCode(text: String): Bitmap {
        // Encoded at 400x400 with UTF-8 text and a one-module quiet zone.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        // Row-major fill: index i maps to x = i % width and y = i / width, so with width 400,
        // index 401 is the pixel at (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) { matrix.get(it % matrix.width, it / matrix.width).let { black -> if (black) Color.BLACK else Color.WHITE } }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
