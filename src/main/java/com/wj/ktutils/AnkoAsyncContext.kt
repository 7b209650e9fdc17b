package com.wj.ktutils

import java.lang.ref.WeakReference

/**
 * Asynchronous context holding a weak reference to its owner.
 *
 * @see [AnkoContext]
 */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)
