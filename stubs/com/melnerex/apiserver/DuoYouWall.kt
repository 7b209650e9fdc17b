package com.melnerex.apiserver

import com.google.gson.JsonObject
import com.melnerex.universal.utils.DuoYouUtil
import java.net.URI

/**
 * Stands in for DuoYou's game wall service, which cannot be had (ServerUrls.duoYouUrl points the app
 * at it; ApiServer serves it). It answers the two GET requests the app sends, `api/list` (the games
 * of a type, "all" for every one) and `api/attends` (the games the user takes part in), a page at a
 * time, from the `DuoYou` part of content.json, in DuoYou's answer (status_code, message, data). A
 * request whose media id is not [appId], or whose sign is not DuoYou's signature of its device_ids,
 * device_type, media_id and user_id (as sent) with [appSecret], is refused with no games.
 */
class DuoYouWall(private val data: JsonObject, private val appId: String, private val appSecret: String) {
    fun answer(request: URI): Map<String, Any> {
        val query = request.rawQuery.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val sign = DuoYouUtil.GetSignature(query["device_ids"].toString(), query["device_type"].toString(), query["media_id"].toString(), query["user_id"].toString(), appSecret)
        val rows = if (request.path.endsWith("/attends")) data["Attends"].asJsonArray.toList()
            else data["Games"].asJsonArray.filter { query["type"] == "all" || it.asJsonObject["type"].asString == query["type"] }
        return when {
            query["media_id"] != appId -> mapOf("status_code" to 403, "message" to "媒体不存在", "data" to emptyList<Any>())
            query["sign"] != sign -> mapOf("status_code" to 403, "message" to "签名错误", "data" to emptyList<Any>())
            else -> mapOf("status_code" to 200, "message" to "", "data" to page(rows, query["page"]?.toIntOrNull() ?: 1, query["size"]?.toIntOrNull() ?: 20).rows)
        }
    }
}
