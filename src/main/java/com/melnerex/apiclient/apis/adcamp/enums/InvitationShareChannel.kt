package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Four share channels. Each value string equals its constant name, so valueOf round-trips them.
 */
enum class InvitationShareChannel(val value: String) {
    WeChatFriend("WeChatFriend"), // 微信好友
    WeChatFriendCircle("WeChatFriendCircle"), // 微信朋友圈
    QQFriend("QQFriend"), // QQ好友
    QQSpace("QQSpace"), // QQ空间
}
