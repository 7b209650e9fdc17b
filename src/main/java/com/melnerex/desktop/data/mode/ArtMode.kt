/*
 * Holds one page of article or ad items: a status and message, a hasNext flag and a list of items.
 * Each item can be filled in two ways. JSON readers use the key mappings on the fields, where Gson
 * reads the capitalised keys and fastjson also accepts "articlelist". A database row goes through
 * parseRow, which uses its own column names. Items are equal and hash alike when their code
 * matches, so hash-based collections treat same-code items as one.
 */
package com.melnerex.desktop.data.mode

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.wj.ktutils.db.MapRowParser
import java.io.Serializable

class ArtMode {
    var state = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        /**
         * Defaults to true, so a payload that omits the flag still reports another page.
         */
        var hasNext = true

        /**
         * With fastjson, either an "adlist" or an "articlelist" key fills this list.
         */
        @JSONField(alternateNames = ["articlelist"])
        var adlist: List<AdlistBean>? = null

        /**
         * The JSON keys here differ from the row keys in parseRow, for example "Id" against "code"
         * and "Title" against "pageTitle".
         */
        class AdlistBean : MapRowParser<AdlistBean>, Serializable {
            /**
             * Besides naming the item, this is the only value that equals and hashCode compare.
             */
            @SerializedName("Id")
            var code: String? = null
            @SerializedName("Title")
            var title: String? = null
            @SerializedName("CoverImg")
            var coverImg: String? = null
            @SerializedName("ShowSmallImg1")
            var showSmallImg1: String? = null
            @SerializedName("ShowSmallImg2")
            var showSmallImg2: String? = null
            @SerializedName("ShowSmallImg3")
            var showSmallImg3: String? = null

            /**
             * The JSON array under "CoverImgs" lands here. From a row it comes from the "icon"
             * column as wrapped text.
             */
            @SerializedName("CoverImgs")
            var icon: List<String>? = null

            @SerializedName("ReadCount")
            var readcount = 0
            /**
             * price and count have no key mapping, so Gson matches them by property name. parseRow
             * never sets count.
             */
            var price = 0.0
            var count = 0
            @SerializedName("PublishTimeStr")
            var publishTimeStr: String? = null
            @SerializedName("AuthorName")
            var authorName: String? = null
            @SerializedName("AuthorHeaderImgUrl")
            var authorHeaderImgUrl: String? = null
            @SerializedName("DurationStr")
            var durationStr: String? = null
            @SerializedName("dailyMaxCount")
            var dailyMaxCount = 0
            var status = 0
            var label: String? = null

            var timecode: Long? = null

            //分享的数量
            var sharecount = 0

            //分享链接
            var shareurl: String? = null

            //分享app的链接
            var shareappurl: String? = null
            /**
             * desc and content start as empty strings and contype as -1 rather than null. parseRow
             * only replaces desc.
             */
            var desc: String? = ""
            var contype: Int? = -1

            var content: String? = ""

            //详情链接
            var detailurl: String? = null

            var starttime: String? = null

            var platforms: List<String>? = null

            @SerializedName("goldRate")
            var goldRate = 0.0

            @SerializedName("validReadNum")
            var validReadNum: Long = 0

            @SerializedName("goldEarned")
            var goldEarned = 0.0
            /**
             * Builds a new bean and leaves this one untouched. The "code" and "pageTitle" columns
             * are cast straight to String, so they must be present as strings. Every other column
             * is copied only when it is non-null, and otherwise the default stays. Fields such as
             * count, sharecount, content, contype, starttime, label and dailyMaxCount are never
             * read from the row.
             */
            override fun parseRow(columns: Map<String, Any?>): AdlistBean {
                val bean = AdlistBean()
                bean.code = columns["code"] as String
                bean.title = columns["pageTitle"] as String
                // Elements are not trimmed: "[a.png, b.png]" gives "a.png" and " b.png". "[]"
                // gives a list with one empty string.
                if (columns["icon"] != null) {
                    // 去掉首尾字符后按逗号拆分
                    bean.icon = (columns["icon"] as String).substring(1, (columns["icon"] as String).length - 1).split(",")
                }
                if (columns["coverImg"] != null) {
                    bean.coverImg = columns["coverImg"] as String
                }
                if (columns["publishTimeStr"] != null) {
                    bean.publishTimeStr = columns["publishTimeStr"] as String
                }
                if (columns["authorName"] != null) {
                    bean.authorName = columns["authorName"] as String
                }
                if (columns["authorHeaderImgUrl"] != null) {
                    bean.authorHeaderImgUrl = columns["authorHeaderImgUrl"] as String
                }
                if (columns["durationStr"] != null) {
                    bean.durationStr = columns["durationStr"] as String
                }
                if (columns["showSmallImg1"] != null) {
                    bean.showSmallImg1 = columns["showSmallImg1"] as String
                }
                if (columns["showSmallImg2"] != null) {
                    bean.showSmallImg2 = columns["showSmallImg2"] as String
                }
                if (columns["showSmallImg3"] != null) {
                    bean.showSmallImg3 = columns["showSmallImg3"] as String
                }
                if (columns["shareurl"] != null) {
                    bean.shareurl = columns["shareurl"] as String
                }
                if (columns["shareappurl"] != null) {
                    bean.shareappurl = columns["shareappurl"] as String
                }
                if (columns["desc"] != null) {
                    bean.desc = columns["desc"] as String
                }
                // price, status and readcount go through toString before parsing, so a number of
                // any type, or numeric text, works. Text that is not a number throws
                // NumberFormatException.
                if (columns["price"] != null) {
                    bean.price = columns["price"].toString().toDouble()
                }
                if (columns["status"] != null) {
                    bean.status = columns["status"].toString().toInt()
                }
                if (columns["readcount"] != null) {
                    bean.readcount = columns["readcount"].toString().toInt()
                }
                if (columns["detailurl"] != null) {
                    bean.detailurl = columns["detailurl"] as String
                }
                // Unlike the columns above, timecode and validReadNum must already be Long, and
                // goldRate and goldEarned must be Double. An Integer value here fails the cast.
                if (columns["timecode"] != null) {
                    bean.timecode = columns["timecode"] as Long
                }
                // Uses the same unwrap-and-split as icon: "[ios,android]" becomes "ios" and
                // "android".
                if (columns["platforms"] != null) {
                    bean.platforms = (columns["platforms"] as String).substring(1, (columns["platforms"] as String).length - 1).split(",")
                }
                if (columns["goldRate"] != null) {
                    bean.goldRate = columns["goldRate"] as Double
                }
                if (columns["validReadNum"] != null) {
                    bean.validReadNum = columns["validReadNum"] as Long
                }
                if (columns["goldEarned"] != null) {
                    bean.goldEarned = columns["goldEarned"] as Double
                }
                return bean
            }

            /**
             * Requires the exact same class. Two beans whose code is null count as equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as AdlistBean

                if (code != other.code) return false

                return true
            }

            /**
             * Agrees with equals: a null code hashes to 0, like any other bean with no code.
             */
            override fun hashCode(): Int {
                return code?.hashCode() ?: 0
            }


        }
    }
}
