/*
 * Decides whether the device environment is acceptable for login or withdrawal. checkDevice runs,
 * in order, a root check, an emulator check, a risk-score threshold and a SIM check, and returns
 * false at the first check that fails. Each failure shows a toast and logs an analytics event
 * tagged with the device model. Global app settings from UserManager can skip the root and
 * emulator checks. getRiskPenalty turns the same risk score into a squared penalty.
 */
package com.melnerex.desktop.module.utils

import android.content.Context
import android.os.Build
import com.umeng.analytics.MobclickAgent
import com.yj.uncheat.UnCheatApi
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.AntiEmulator

/**
 * 设备安全检测工具类
 * 用于检测模拟器、Root等危险环境
 */
object DeviceSecurityChecker {

    /**
     * 综合检测设备安全性
     * 
     * @param context 上下文
     * @param checkRoot 是否检测Root
     * @param checkEmulator 是否检测模拟器
     * @param checkSim 是否检测SIM卡
     * @return 返回true表示安全，false表示不安全
     */
    fun checkDevice(
        context: Context,
        checkRoot: Boolean,
        checkEmulator: Boolean,
        checkSim: Boolean
    ): Boolean {
        // A null setting skips nothing: `isSkipRoot != true` holds for null, so the root check
        // still runs.
        val appGlobalSetting = UserManager.instance.getAppGlobalSetting()

        // 检测Root
        if (appGlobalSetting?.isSkipRoot != true && checkRoot) {
            if (UnCheatApi.checkIsRoot()) {
                clearSessionWithMessage(
                    context,
                    isClearRsp = true,
                    logEvent = "is_root",
                    message = "对不起，Root过的手机无法登录"
                )
                return false
            }
        }

        // 检测模拟器
        val skipSimulator = UserManager.instance.getAppGlobalSetting()?.isSkipSimulator == true
        // Either flag enables the emulator and risk-score checks. skipSimulator only turns off the
        // blocking branches.
        if (checkEmulator || checkSim) {
            if (!skipSimulator && AntiEmulator.checkDeviceState(context, false)) {
                clearSessionWithMessage(
                    context,
                    isClearRsp = true,
                    logEvent = "is_emulator",
                    message = "对不起，模拟器不允许登录"
                )
                return false
            }

            // 环境风险检测
            val riskScore = UnCheatApi.getEnvironmentRiskScore(context)
            // Any score above 4 blocks. With checkSim set, a score of 3 or 4 also blocks. For
            // example, a score of 3 with checkSim false passes here, but the branch below still
            // disables ads.
            if (!skipSimulator && riskScore > 4) {
                clearSessionWithMessage(
                    context,
                    isClearRsp = true,
                    logEvent = "is_emulator",
                    message = "对不起，模拟器不允许登录"
                )
                return false
            }

            if (!skipSimulator && checkSim && riskScore > 2) {
                clearSessionWithMessage(
                    context,
                    isClearRsp = true,
                    logEvent = "is_emulator",
                    message = "对不起，模拟器不允许提现"
                )
                return false
            }

            // This branch never returns false, and it runs even when skipSimulator is set. It
            // disables ads and logs the score, then control falls through to the SIM check. An
            // empty unique id also triggers it.
            if (riskScore > 2 || AppUtils.instance.getUniqueId(ActivityStackManager.getApplicationContext())
                    .isEmpty()
            ) {
                clearSession()
                val riskScoreText = riskScore.toString()
                MobclickAgent.onEvent(context, "risk_score", riskScoreText)
            }
        }

        // 检测SIM卡
        if (checkSim && !AntiEmulator.checkIsValidSIM(context)) {
            clearSessionWithMessage(
                context,
                isClearRsp = false,
                logEvent = "no_simcard",
                message = "无电话卡不支持提现"
            )
            return false
        }

        return true
    }

    /**
     * 计算设备环境风险惩罚分数
     * 
     * @param context 上下文
     * @return 返回惩罚分数
     */
    fun getRiskPenalty(context: Context): Int {
        // Worked values: a score of 3 becomes 2, giving 2*2*2 = 8. A score of 1 becomes 0, giving
        // 0. A score of 0 stays 0.
        var score = UnCheatApi.getEnvironmentRiskScore(context)
        if (score > 0) {
            score--
        }
        return score * score * 2
    }

    /**
     * Only disables ads. The user session is cleared separately in clearSessionWithMessage when
     * isClearRsp is set.
     */
    private fun clearSession() {
        AdControl.disable()
    }

    /**
     * 清除会话并显示消息，同时记录事件
     * 
     * @param context 上下文
     * @param message 显示的消息
     * @param isClearRsp 是否需要清除响应
     * @param logEvent 统计事件标识
     */
    private fun clearSessionWithMessage(
        context: Context,
        isClearRsp: Boolean,
        logEvent: String,
        message: String
    ) {
        // Ads and the user session are cleared before the event is logged and the toast is shown.
        if (isClearRsp) {
            clearSession()
            UserManager.instance.clearSession()
        }
        MobclickAgent.onEvent(context, logEvent, Build.MODEL)
        message.toast()
    }
}
