/*
 * Computes a request signature for a remote API from four parameters and a secret.
 */
package com.melnerex.universal.utils

import app.cache.Md5Util

object DuoYouUtil {
    /**
     * 多游接口的签名：按参数名排序的 key=value 以&连接，末尾接上密钥，取MD5
     */
    @JvmStatic
    fun GetSignature(deviceIds: String, deviceType: String, mediaId: String, userId: String, appSecret: String): String {
        // Sorted by key, giving the fixed order device_ids, device_type, media_id, user_id.
        val params = sortedMapOf("device_ids" to deviceIds, "device_type" to deviceType, "media_id" to mediaId, "user_id" to userId)
        // Example: "device_ids=a&device_type=b&media_id=c&user_id=d" followed by the secret is
        // hashed; values are joined as given, without URL encoding.
        return Md5Util.md5Hex(params.entries.joinToString("&") { "${it.key}=${it.value}" } + appSecret)
    }
}
