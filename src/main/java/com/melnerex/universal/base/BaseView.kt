package com.melnerex.universal.base

/**
 * mvp中View的标记接口，各页面的Contract.View继承它
 */
interface BaseView
