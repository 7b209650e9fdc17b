/*
 * String keys that name events passed between parts of the app. Receivers compare them by exact
 * value, so every value must stay unique; at present none repeat. A few values are spelled
 * differently from their constant names, so searches for usages should use the value itself.
 */
package com.melnerex.universal.constant

/**
 * Inside an object these const vals are inlined at each use site. Changing a value therefore needs
 * every user rebuilt for both sides to match.
 */
object EventCodes {

    //更新WebView任务日志
    const val REFRESH_WEBVIEW = "refresh_webView"

    const val INIT_TASK_WEBVIEW = "init_task_webView"

    /**
     * The value reads new_channel, not news_channel, and the switch key below uses the same
     * spelling.
     */
    const val REFRESH_NEWS_CHANNEL = "refresh_new_channel"

    const val SWITCH_NEWS_CHANNEL = "switch_new_channel"

    const val REFRESH_GAME_CHANNEL = "refresh_game_channel"

    const val SWITCH_GAME_CHANNEL = "switch_game_channel"

    const val SWITCH_VIDEO_CHANNEL = "switch_video_channel"

    const val SHOW_DETAIL_PROGRESS = "show_detail_progress"

    const val UPDATE_DETAIL_PROGRESS = "update_detail_progress"

    const val HIDE_DETAIL_PROGRESS = "hide_detail_progress"

    const val INIT_BOTTOM_TAB_HEIGHT = "init_bottom_tab_height"

    const val SHOW_DOUBLE_PRIZE_DIALOG = "show_double_prize_dialog"
    
    const val REFRESH_WATCH_VIDEO_AGAIN = "refresh_watch_video_again"
    
    /**
     * These two values are upper case, unlike most here, and string matching is case-sensitive.
     */
    const val ON_WATCH_VIDEO_REWARD_FLOAT_WND = "ON_WATCH_VIDEO_REWARD_FLOAT_WND"
    
    const val ON_REWARD_FLOAT_CLICK = "ON_REWARD_FLOAT_CLICK"

    const val PLAY_CURRENT_VIDEO = "play_current_video"

    const val REFRESH_CURRENT = "refresh_current"

    const val CLEAR_CURRENT = "clear_current"

    const val FLOAT_TIMER_INIT = "float_timer_init"

    const val RECEIVE_NEWBIE_TASK_REWARD = "receive_newbie_task_reward"

    const val TBS_LOAD_ERROR = "tbs_load_error"

    /**
     * This is the first of the login_refresh_ keys, one for each part of the app to refresh after
     * login.
     */
    const val LOGIN_REFRESH_HOME = "login_refresh_home"

    const val LOGIN_REFRESH_TASK_CENTER = "login_refresh_task_center"

    const val LOGIN_REFRESH_GAME = "login_refresh_game"

    const val LOGIN_REFRESH_MINE = "login_refresh_mine"

    const val LOGIN_REFRESH_INVITE_TO_EARN = "login_refresh_invite_to_earn"


    /**
     * pure_mine is a separate value from mine. A listener for one will not receive the other.
     */
    const val LOGIN_REFRESH_PURE_MINE = "login_refresh_pure_mine"

    /**
     * The value for LOGIN_REFRESH_INVITE_TO_EARN is a prefix of this one. Exact equality keeps
     * them apart, but startsWith matching would not.
     */
    const val LOGIN_REFRESH_INVITE_TO_EARN_CHILD = "login_refresh_invite_to_earn_child"

    /**
     * 局部刷新新闻条目
     */
    const val REFRESH_NEWS_ITEM = "fresh_news_item"

    /**
     * 刷新提现账号信息，如：刷新支付宝账号绑定状态
     */
    const val REFRESH_WITHDRAW_ACCOUNT_INFO = "refresh_withdraw_account_info"

    /**
     * 刷新提现记录列表
     */
    const val REFRESH_WITHDRAW_LIST = "refresh_withdraw_list"

    /**
     * 删除所有本地图片视频
     */
    const val DELETE_ALL_STORAGE = "delete_all_storage"

    /**
     * 刷新采集列表
     */
    const val REFRESH_COLLECT = "refresh_collect"

    /**
     * webview的引导页显示
     */
    const val NEWS_GUIDE = "news_guide"

    /**
     * 未联网的
     */
    const val NONETWORK = "nonetwork"

    /**
     * 字体大小变化
     */
    const val FONT_SIZE_CHANGED = "font_size_changed"

    /**
     * 视频条目点击
     */
    const val VIDEO_ITEM_CLCIK = "video_item_clcik"



    /**
     * 游戏列表条目点击
     */
    const val GAME_LIST_ITEM_CLICK = "game_list_item_click"

    /**
     * 新闻条目点击
     */
    const val NEWS_ITEM_CLICK = "news_item_click"

    /**
     * 切换频道
     */
    const val CHANGE_RADIO = "changeRadio"

}
