package com.melnerex.apiserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.security.MessageDigest

/**
 * Stands in for DuoYou's game wall service, which cannot be had (ServerUrls.duoYouUrl points the app
 * at it). It answers the two GET requests the app sends, `api/list` (the games of a type, "all" for
 * every one) and `api/attends` (the games the user takes part in), a page at a time, from the
 * `DuoYou` part of content.json, in DuoYou's answer (status_code, message, data). A request whose
 * media id is not [appId], or whose sign is not the MD5 of its sorted device_ids, device_type,
 * media_id and user_id (as sent, url-encoded) followed by [appSecret], is refused with no games.
 */
class DuoYouWall(private val data: JsonObject, private val appId: String, private val appSecret: String) : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val signed = listOf("device_ids", "device_type", "media_id", "user_id").joinToString("&") { "$it=${query[it]}" } + appSecret
        val sign = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02x".format(it) }
        val rows = if (exchange.requestURI.path.endsWith("/attends")) data["Attends"].asJsonArray.toList()
            else data["Games"].asJsonArray.filter { query["type"] == "all" || it.asJsonObject["type"].asString == query["type"] }
        val page = query["page"]?.toIntOrNull() ?: 1
        val size = query["size"]?.toIntOrNull() ?: 20
        val answer = when {
            query["media_id"] != appId -> mapOf("status_code" to 403, "message" to "媒体不存在", "data" to emptyList<Any>())
            query["sign"] != sign -> mapOf("status_code" to 403, "message" to "签名错误", "data" to emptyList<Any>())
            else -> mapOf("status_code" to 200, "message" to "", "data" to rows.drop((maxOf(page, 1) - 1) * size).take(size))
        }
        val out = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.write(out)
        exchange.close()
    }
}
