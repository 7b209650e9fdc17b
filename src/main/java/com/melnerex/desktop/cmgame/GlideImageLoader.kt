/*
 * Loads an image URL into an ImageView with Glide, using one resource id both as the loading
 * placeholder and as the error image.
 */
package com.melnerex.desktop.cmgame

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cmcm.cmgame.h_2

class GlideImageLoader : h_2 {
    @SuppressLint("CheckResult")
    override fun a(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
        placeHolderResId: Int
    ) {
        // The result of placeholder() is discarded, so this relies on the call changing
        // cropOptions itself, and the annotation silences the lint warning about that.
        val cropOptions = RequestOptions()
        cropOptions.placeholder(placeHolderResId)
        Glide.with(context)
            .load(imageUrl)
            .error(placeHolderResId)
            .apply(cropOptions)
            .into(imageView)
    }

}
