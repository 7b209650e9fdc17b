/*
 * Article states: shown, hidden or deleted, values equal to names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class ArticleState(val value: String) {
    Show("Show"),//显示
    NotShow("NotShow"),//不显示
    Deleted("Deleted")//已删除
}
