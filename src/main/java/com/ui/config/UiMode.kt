package com.ui.config

/**
 * Various modes for the UI.
 */
enum class UiMode {
    /**
     * Ordinals follow declaration order; reordering changes any stored or compared ordinal.
     */
    NORMAL, CAR, DESK, TELEVISION, APPLIANCE, WATCH
}
