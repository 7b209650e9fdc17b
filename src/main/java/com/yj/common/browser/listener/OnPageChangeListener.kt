/*
 * Callback that receives the index of the newly selected page.
 */
package com.yj.common.browser.listener

interface OnPageChangeListener {
    fun onPageSelected(position: Int)
}
