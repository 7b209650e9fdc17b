package com.melnerex.desktop.utils

import android.annotation.SuppressLint
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.mvp.view.activity.WithdrawDetailActivity
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.manager.ActivityStackManager

object UrlRouter {

    @SuppressLint("DefaultLocale")
    fun route(url: String?, title: String? = "") {
        if(url.isNullOrEmpty()){
            return
        }
        try {
                if (url.indexOf("http") == 0) {
                    ARouter.getInstance()
                        .build("/view/activity/tbs_general_web_view")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation()


                } else {
                    val nativePath = url.substring(url.indexOf("app://") + 6, url.indexOf("?"))
                    val parameters = url.substring(url.indexOf("?") + 1, url.length).split("&")

                    when (nativePath) {
                        "WithdrawDetails" -> {
                            val intent = Intent()
                            parameters.forEach { p ->
                                val l = p.split("=")
                                val key = l[0].toLowerCase()
                                // Keys are lowercased and each value must parse as a Long, so
                                // ID=12 becomes the extra id=12L; a non-numeric value or a missing
                                // = throws and aborts the route.
                                val value = l[1].toLong()
                                intent.putExtra(key, value)
                            }
                            intent.putExtra("name", "提现详情")
                            ActivityStackManager.startActivity(WithdrawDetailActivity::class.java, intent)
                        }
                        else -> {
                        }
                    }
                }
            }catch(e:Exception){
                loge(e)
            }
        }
}
