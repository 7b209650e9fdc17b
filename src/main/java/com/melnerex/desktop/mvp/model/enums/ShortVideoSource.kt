/*
 * Pairs each short video source with an integer code, starting at zero.
 */
package com.melnerex.desktop.mvp.model.enums

/**
 * @ClassName: ShortVideoSource
 */
enum class ShortVideoSource(val value:Int){
    LikeTikTok(0),
    LikeKuaiShou(1),
}
