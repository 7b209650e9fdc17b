/*
 * Attaches reporting to annotated methods, and the reports are sent through mock. MobclickEvent
 * methods pass the annotation's value to mock after they run. PushError methods have their failure
 * wrapped with the annotation's message, printed and reported. IgnoreException methods have their
 * failure printed. Both of these return null when the method fails.
 */
package com.melnerex.universal.aspect

import com.melnerex.universal.aspect.annotations.MobclickEvent
import com.melnerex.universal.aspect.annotations.PushError
import com.melnerex.universal.extentions.mock
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.After
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

@Aspect
class MobAgentAspect {

    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.PushError * *(..))&& @annotation(error)")
    fun pointError(error: PushError) {}

    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.MobclickEvent * *(..)) && @annotation(event)")
    fun pointEvent(event: MobclickEvent) {}

    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.IgnoreException * *(..))")
    fun pointIgnore() {}

    /**
     * AspectJ runs After advice whether the method returns or throws.
     */
    @After("pointEvent(event)")
    fun pushEvent(point: JoinPoint, event: MobclickEvent) {
        try {
            mock(event.value)
        } catch (e: Throwable) {
            // reporting failures are ignored
        }
    }

    @Around("pointError(error)")
    fun pushError(point: ProceedingJoinPoint, error: PushError): Any? {
        // The result is returned on success and null on failure, so a failure never reaches the
        // caller.
        return point.runCatching {
            proceed()
        }.onFailure {
            // For msg "load" and a cause saying "timeout", the message is
            // "load==============timeout". Copying the cause's stack trace makes the printed trace
            // point at the failing code, not at this advice.
            Throwable("${error.msg}==============${it.message}", it).apply {
                stackTrace = it.stackTrace
                printStackTrace()
                mock(this)
            }
        }.getOrNull()
    }

    @Around("pointIgnore()")
    fun ignoreException(point: ProceedingJoinPoint): Any? {
        return point.runCatching {
            proceed()
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
}
