/*
 * Global constants: activity lifecycle names, relative storage directories, screen size, event
 * keys, numeric codes and route paths for activities. The const vals are inlined wherever they are
 * used. HEIGHT and WIDTH are plain vals, so reading either one first runs this file's static
 * initializer. That initializer reads ActivityStackManager.application, so the application must be
 * set before then. Every route path starts with /view/activity/, and no two route values are the
 * same.
 */
package com.melnerex.universal.constant

import com.melnerex.universal.manager.ActivityStackManager

const val ACTIVITY_CREATE = "activity_create_default"

const val ACTIVITY_START = "activity_start_default"

const val ACTIVITY_RESUME = "activity_resume_default"

const val ACTIVITY_STOP = "activity_stop_default"

const val ACTIVITY_PAUSE = "activity_pause_default"

const val ACTIVITY_DESTROY = "activity_destroy_default"

const val APPLICATION_INIT = "application_init"

/**
 * Both directory values start with a slash, so they can be appended straight onto a base directory
 * path.
 */
const val DEFAULT_DOWNLOAD_DIR = "/download"

const val WALLPAPER_CACHE_RELATIVE_DIR = "/wallpaper"

const val CAPACITY = 10.0

/**
 * Computed once, on first access, from the display metrics at that moment. As vals, HEIGHT and
 * WIDTH do not follow later rotation or configuration changes.
 */
val HEIGHT = ActivityStackManager.application.resources.displayMetrics.heightPixels
val WIDTH = ActivityStackManager.application.resources.displayMetrics.widthPixels

/**
 * 用于传递参数通信的Event的key
 */
const val ACTION = "action"

/**
 * The value equals the platform's WallpaperService service interface action string.
 */
const val VIDEO_PARAMS_CONTROL_ACTION = "android.service.wallpaper.WallpaperService"

/**
 * In decimal these binary literals are 257 and 258. Both set bit 8, and they differ only in the
 * two lowest bits.
 */
const val ACTION_VOICE_SILENCE = 0b100000001

const val ACTION_VOICE_NORMAL = 0b100000010

const val BITRATE = 40566690

const val Permissions_Check = 10000

/**
 * A pair of keys, one for the x coordinate and one for the y coordinate.
 */
const val FLOAT_WND_X = "float_wnd_x"

const val FLOAT_WND_Y = "float_wnd_y"



/**
 * 登录页
 */
const val ACTIVITY_LOGIN = "/view/activity/login"

/**
 * 个人中心编辑页
 */
const val ACTIVITY_EDIT_PROFILE = "/view/activity/edit_profile"

/**
 * 首页
 */
const val ACTIVITY_HOME = "/view/activity/home"

/**
 * 设置页
 */
const val ACTIVITY_SETTING = "/view/activity/setting"

/**
 * 测试页
 */
const val ACTIVITY_TEST = "/view/activity/test"

/**
 * 收藏页
 */
const val ACTIVITY_ARTICLE_COLLECTION = "/view/activity/collection"



/**
 * 文章分类页
 */
const val ACTIVITY_CLASSIFY_DETAIL = "/view/activity/classify_detail"

/**
 * 游戏页
 */
const val ACTIVITY_CM_GAME = "/view/activity/cm_game"

/**
 * 权限页
 */
const val ACTIVITY_PERMISSION = "/view/activity/permission"

/**
 * This is the only route with an extra segment: it nests under test, and "/view/activity/test" is
 * also ACTIVITY_TEST's full value. So any prefix matching on routes would confuse the two.
 */
const val ACTIVITY_TEST_MY_BANNER = "/view/activity/test/my_banner"

/**
 * 邀请结果页
 */

const val ACTIVITY_INVITED_TO_EARN = "/view/activity/invited_to_earn"


/**
 * This route has no description comment, unlike its neighbours. Its value follows the same
 * /view/activity/ pattern.
 */
const val ACTIVITY_BINDING_INVITATION_CODE = "/view/activity/binding_invitation_code"

/**
 * 绑定支付宝
 */
const val ACTIVITY_BIND_ALIPAY = "/view/activity/bind_alipay"

/**
 * TBS浏览器页
 */
const val ACTIVITY_TBS_GENERAL_WEB_VIEW = "/view/activity/tbs_general_web_view"

/**
 * 短视频详情页
 */
const val ACTIVITY_SHORT_VIDEO_DETAIL = "/view/activity/short_video_detail"

/**
 * 储存页
 */
const val ACTIVITY_STORAGE = "/view/activity/storage"

/**
 * 储存页短视频详情
 */
const val ACTIVITY_STORAGE_SHORT_VIDEO_DETAIL = "/view/activity/storage_short_video_detail"


/**
 * 消息盒子
 */
const val ACTIVITY_MESSAGE_BOX = "/view/activity/message_box"

/**
 * 反馈当前问题
 */
const val ACTIVITY_FEED_BACK = "/view/activity/feed_back"

/**
 * 反馈历史
 */
const val ACTIVITY_FEED_BACK_LIST = "/view/activity/feed_back_list"

/**
 * 隐私协议
 */
const val ACTIVITY_PRIVACY_AGREEMENT = "/view/activity/privacy_agreement"

/**
 * 余额日志
 */
const val ACTIVITY_BALANCE_RECORD = "/view/activity/balance_record"

/**
 * 提现
 */
const val ACTIVITY_SUBMIT_WITHDRAW = "/view/activity/submit_withdraw"

/**
* 幸运转盘
*/
const val ACTIVITY_LUCKY_WHEEL = "/view/activity/lucky_wheel"

/**
 * 幸运转盘记录
 */
const val ACTIVITY_LUCKY_WHEEL_RECORD = "/view/activity/lucky_wheel_record"
/**
 * 刮刮卡
 */
const val ACTIVITY_SCRATCH_TICKET = "/view/activity/scratch_ticket"

/**
 * 刮刮卡兑奖页
 */
const val ACTIVITY_SCRATCH_TICKET_DETAIL = "/view/activity/scratch_ticket_detail"

/**
 * 刮刮卡记录页
 */
const val ACTIVITY_SCRATCH_TICKET_RECORD = "/view/activity/scratch_ticket_record"

/**
* 任务浏览视频说明
*/
const val ACTIVITY_VIDEO_TASK_DES = "/view/activity/video_task_des"

/**
 * 提现记录页
 */
const val ACTIVITY_WITHDRAW_RECORD = "/view/activity/withdraw_record"

/**
 * 上传作品
 */
const val ACTIVITY_UPLOAD_WORKS = "/view/activity/upload_works"

/**
 * This path is distinct from ACTIVITY_SUBMIT_WITHDRAW and ACTIVITY_WITHDRAW_RECORD, so each of the
 * three is its own route key.
 */
const val ACTIVITY_WITHDRAW = "/view/activity/withdraw"

/**
 * 频道管理
 */
const val ACTIVITY_CHANNEL_MANAGER = "/view/activity/channel_manager"
