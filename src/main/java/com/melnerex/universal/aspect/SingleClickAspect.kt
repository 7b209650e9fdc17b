/*
 * Drops calls to SingleClick methods that come within 600 ms of the last call that ran. One static
 * time is shared by every annotated method. The advice returns nothing, so the method's result is
 * discarded.
 */
package com.melnerex.universal.aspect

import com.melnerex.universal.extentions.Log
import com.melnerex.universal.other.Common
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import java.util.Calendar

@Aspect
class SingleClickAspect {

    companion object {
        var lastClickTime: Long = 0
        const val MIN_CLICK_DELAY_TIME = 600
    }

    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.SingleClick * *(..))")//方法切入点
    fun methodAnnotated() {}

    @Around("methodAnnotated()")//在连接点进行方法替换
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint) {
        val currentTime = Calendar.getInstance().timeInMillis
        // The time only changes when a call runs: with the last run at 1000, a call at 1500 is
        // dropped and one at 1700 runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            if (Common.isDebug()){
                Log.loge("currentTime:${currentTime}")
            }
            lastClickTime = currentTime
            joinPoint.proceed()
        }
    }
}
