/*
 * Maps each feed kind to an integer code; one kind exists.
 */
package com.melnerex.desktop.mvp.model.enums

enum class FeedType(val value: Int) {
    Dynamic(0), // 动态
}
