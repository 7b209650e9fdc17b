/*
 * Keeps one GlobalSettingBean in memory and mirrors it to a persisted JSON string held in the
 * shortVideoInitData delegated property backed by shortVideoInitStore. Reading cachedSetting
 * restores the bean from that string when memory is empty, and assigning it writes the new value
 * through. fetchGlobalSetting asks the repository for fresh settings. A successful response
 * becomes the new cached value, and the caller's callback reports true or false.
 */
package com.melnerex.desktop.data

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.collies.models.base.BaseRsp
import com.melnerex.apiclient.apis.collies.models.rsp.GlobalSettingBean
import com.melnerex.desktop.mvp.model.HomeModelImpl
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.observeIO
import com.melnerex.universal.extentions.toast
import io.reactivex.functions.Consumer

object GlobalSettingStore {
    val instance get() = this

    fun getCachedSetting(): GlobalSettingBean? = cachedSetting

    // Falls back to the persisted JSON when nothing is held in memory.
    @get:JvmName("cachedSetting")
    var cachedSetting: GlobalSettingBean? = null
        get() {
            if (field == null) {
                // deserialize yields null for an empty string, so when nothing is persisted the
                // field stays null and the JSON is checked again on every read.
                field = deserialize(shortVideoInitData, GlobalSettingBean::class.java) as GlobalSettingBean?
            }
            return field
        }
        set(value) {
            field = value
            // Assigning null stores the empty string, so later reads return null rather than an
            // older persisted bean.
            shortVideoInitData = serialize(value)
        }

    private val shortVideoInitStore = NoNullSp({ "short_video_init_data" }, String::class.java, "")
    private var shortVideoInitData by shortVideoInitStore


    private val repository = HomeModelImpl()

    private fun serialize(value: Any?): String {
        return if (value == null) "" else Gson().toJson(value)
    }

    private fun deserialize(src: String, type: Class<*>): Any? {
        return if (src.isNotEmpty())
            Gson().fromJson<Any>(src, type)
        else null
    }

    @SuppressLint("CheckResult")
    fun fetchGlobalSetting(owner: LifecycleOwner, callback: (succeed: Boolean) -> Unit) {
        // bindToLifecycle(owner) disposes the subscription when the owner's lifecycle ends, so
        // neither handler runs after that and the callback may never be invoked.
        repository.getGlobalSetting().observeIO().iOToMain().bindToLifecycle(owner)
                .subscribe(SettingSuccessHandler(callback), SettingErrorHandler(callback))
    }


    private class SettingSuccessHandler(private val callback: (succeed: Boolean) -> Unit) : Consumer<Any> {

        override fun accept(rsp: Any?) {
            handleSettingResponse(rsp as BaseRsp<GlobalSettingBean>)
        }

        private fun handleSettingResponse(rsp: BaseRsp<GlobalSettingBean>) {
            // A success flag with a null busParam also counts as failure, so this path never
            // writes null into the cache; the server message is toasted in both failure cases.
            if (rsp.isSuccess && rsp.busParam != null) {
                cachedSetting = rsp.busParam
                callback(true)
            } else {
                rsp.msg.toast()
                callback(false)
            }
        }
    }

    private class SettingErrorHandler(private val callback: (succeed: Boolean) -> Unit) : Consumer<Any> {

        override fun accept(error: Any?) {
            handleSettingError(error as Throwable)
        }

        private fun handleSettingError(error: Throwable) {
            // On a stream error the cached setting is left untouched and only the callback learns
            // of the failure.
            error.loge()
            callback(false)
        }
    }
}
