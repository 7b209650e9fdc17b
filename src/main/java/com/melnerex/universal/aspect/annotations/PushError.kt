package com.melnerex.universal.aspect.annotations

import androidx.annotation.Keep

/**
 * 推送形异常注解 注解
 * 作用到类 或者方法
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Keep
annotation class PushError(val msg: String = "非崩溃型异常")
