package com.melnerex.universal.aspect

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import java.util.Calendar

@Aspect
class LazyFunctionAspect {

    /**
     * Shared by every annotated method in the process: one accepted call blocks all the others for
     * 2000 ms.
     */
    companion object {
        var lastClickTime: Long = 0
        const val MIN_CLICK_DELAY_TIME = 2000
    }

    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.LazyFunctionAspect * *(..))")//方法切入点
    fun methodAnnotated() {}

    @Around("methodAnnotated()")//在连接点进行方法替换
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint) {
        val currentTime = Calendar.getInstance().timeInMillis
        // The window counts from the last accepted call, e.g. accepted at 10000 ms, a call at
        // 11500 ms is skipped and one at 12001 ms runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            joinPoint.proceed()
        }
    }
}
