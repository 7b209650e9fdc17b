package com.melnerex.universal.aspect.annotations

import androidx.annotation.Keep

/**
 * 友盟统计异常 注解
 * 作用到类 或者方法
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Keep
annotation class MobclickEvent(val value: String)
