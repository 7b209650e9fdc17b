/*
 * Wraps Glide.with so that each RequestManager it returns carries shared default options: center
 * crop, RGB_565 decoding, no animation and no transform. Every with overload funnels into
 * applyDefaultRequestOptions. That method is synchronized and decides, by the calling thread,
 * whether to apply the defaults.
 */
package com.melnerex.universal.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    /**
     * Set after the first application off the main thread, so later background-thread calls skip
     * the defaults.
     */
    private var hasApplayInThread = false

    @Synchronized
    private fun applyDefaultRequestOptions(manage: RequestManager) {
        // On the main thread the defaults are reapplied on every call; from other threads only the
        // first call applies them.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            manage.applyDefaultRequestOptions(getOptions())
        } else if (!hasApplayInThread) {
            hasApplayInThread = true
            manage.applyDefaultRequestOptions(getOptions())
        }
    }

    /**
     * 全局，默认进行了以下操作：
     * 全局颜色：RGB_565
     * 关闭动画:dontAnimate 没有 CrossFade 淡出效果
     * 关闭尺寸转变:dontTransform 类似于我们glide的centercrop 和 centerinside 都叫做变化
     **/
    private fun getOptions(): RequestOptions {
        // The class is named by its full path because a plain RequestOptions() call inside this
        // object resolves to the member function below, which would call back into getOptions.
        return com.bumptech.glide.request.RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .dontTransform()
    }

    fun RequestOptions(): RequestOptions {
        return getOptions()
    }


    fun with(view: View): RequestManager {
        val requestManager = Glide.with(view)
        applyDefaultRequestOptions(requestManager)
        return requestManager
    }

    fun with(context: Context): RequestManager {
        val requestManager = Glide.with(context)
        applyDefaultRequestOptions(requestManager)
        return requestManager
    }

    fun with(activity: Activity): RequestManager {
        val requestManager = Glide.with(activity)
        applyDefaultRequestOptions(requestManager)
        return requestManager
    }

    /**
     * Returns the Glide singleton without applying the defaults.
     */
    operator fun get(context: Context): Glide {
        return Glide.get(context)
    }
}
