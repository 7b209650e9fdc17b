/*
 * Answer kinds, text with image or external link, values matching names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AnswerType(val value: String) {
    TextImage("TextImage"),//文字加图片型回答类型
    LinkUrl("LinkUrl")//外链型回答类型
}
