package com.ui.config

/**
 * Orientation of a device.
 */
enum class Orientation {
    /**
     * Ordinals follow this order: PORTRAIT 0, LANDSCAPE 1, SQUARE 2.
     */
    PORTRAIT, LANDSCAPE, SQUARE
}
