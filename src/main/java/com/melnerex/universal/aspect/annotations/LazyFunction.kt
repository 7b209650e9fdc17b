package com.melnerex.universal.aspect.annotations

/**
 * 增加声明是否是懒加载方法
 */

@Target(AnnotationTarget.FUNCTION)
annotation class LazyFunction
