package com.ui.config

/**
 * Screen size of a device.
 */
enum class ScreenSize {
    /**
     * Declared smallest to largest, so enum comparison ranks sizes: SMALL < XLARGE.
     */
    SMALL, NORMAL, LARGE, XLARGE
}
