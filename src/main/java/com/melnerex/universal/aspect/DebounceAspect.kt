/*
 * Debounces methods annotated with Debounce by keeping each method's last call time, keyed by its
 * signature, in an LRU cache. A call runs only on its first use or when more than the annotation's
 * value in milliseconds has passed since the stored time. Otherwise the call is skipped and
 * returns null. The advice is synchronized on the aspect, so checks and updates never interleave.
 */
package com.melnerex.universal.aspect

import androidx.collection.LruCache
import com.melnerex.universal.aspect.annotations.Debounce
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.Signature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

@Aspect
class DebounceAspect {

    /**
     * Keys are method signatures, so every receiver instance of a method shares one timer, and the
     * least recently used of 1024 entries are evicted.
     */
    private val cache: LruCache<Signature,Long> by lazy {//Key:方法签名
        LruCache<Signature,Long>(1024)
    }

    //以annotation.Pointcut 注解了的方法 就是一个切入点，它存在的意义就是承载 @Pointcut 相关联的切点表达式，这样就可以清晰明了的使用该切入点。
    @Pointcut("execution(@com.melnerex.universal.aspect.annotations.Debounce * *(..))&& @annotation(debounce)")
    fun debounce(debounce: Debounce) {}

    @Around("debounce(debounce)")
    @Synchronized
    fun debounce(point: ProceedingJoinPoint, debounce: Debounce): Any? {
        return try {
            val lastTime = cache.get(point.signature)
            if (lastTime == null) {
                cache.put(point.signature, System.currentTimeMillis())
                point.proceed()
            } else {
                // A skipped call also refreshes the time, so steady calls keep being dropped: with
                // value 500, calls at 1000, 1400 and 1800 are all within 500 ms of the previous
                // one, so after the first, none runs.
                if (System.currentTimeMillis() - lastTime > debounce.value) {
                    var res = point.proceed()
                    cache.put(point.signature, System.currentTimeMillis())
                    res
                } else {
                    cache.put(point.signature, System.currentTimeMillis())
                    null
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the method is printed and dropped, and the caller receives null.
            e.printStackTrace()
            null
        }
    }
}
