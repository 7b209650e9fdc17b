/*
 * Declares a string constant whose value equals its own name.
 */
package com.melnerex.universal.business.ad

const val ON_CSJ_MODEL_AD_CLICKED = "ON_CSJ_MODEL_AD_CLICKED"
