/*
 * Configures the DraraLio UI SDK once per process. init checks a flag, then configure builds the
 * global settings (application, credentials from string resources, SID, logging, OAID) and
 * afterwards sets the UI options for short and regular video pages. Later calls to init do
 * nothing.
 */
package com.melnerex.desktop.ad

import android.content.Context
import com.draralio.sdk.ui.YLUIInit
import com.draralio.sdk.ui.configs.CommentConfig
import com.draralio.sdk.ui.configs.YLUIConfig
import com.melnerex.desktop.R
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.manager.ActivityStackManager

object DraraLioSdkInit {

    private var initialized = false

    /**
     * 执行初始化
     */
    fun init() {
        // 如果已初始化，直接返回
        if (initialized) {
            return
        }
        // The flag is set before configure runs, so even if configuration throws, later init calls
        // still return early and never retry.
        initialized = true
        configure()
    }

    /**
     * The global build() happens before the UI options are chained, and the UI option chain ends
     * without any build call.
     */
    private fun configure() {
        //全局配置
        YLUIInit.getInstance()
            .setApplication(ActivityStackManager.getApplication())//这里传入Application的Context
            .setAccessKey(getString(R.string.draralio_key))//这里传入账号的AccessKey
            .setAccessToken(getString(R.string.draralio_token)) //这里传入账号的AccessToken
            .setSID("VIVO")
            .logEnable(false)//log开关
            .oaid(AppUtils.instance.getOaid(ActivityStackManager.getApplication() as Context))//传入OAID
            .build()//创建配置
        //SDK支持部分UI的自定义配置
        YLUIConfig.getInstance()
            .littleLikeShow(true)//显示小视频点赞按钮
            .littleShareShow(true)//显示小视频分享按钮
            .littleComment(CommentConfig.CommentType.DISMISS_COMMENT)//关闭小视频评论按钮
            .videoComment(CommentConfig.CommentType.DISMISS_COMMENT)//关闭视频评论按钮
            .videoLikeShow(true)//显示视频播放页点赞按钮
            .videoShareShow(true)//显示视频播放页分享按钮
            .followAvailable(true)//开启关注按钮
            .followChannelAvailable(true)//设为true表示可以关注，false不可以关注
            .feedAvatarClickable(true)//头像和昵称响应点击
            .setLittleTitleBottom(0)//小视频标题的marginBottom
            .feedPlayAuto(true)//自动播放
    }

}
