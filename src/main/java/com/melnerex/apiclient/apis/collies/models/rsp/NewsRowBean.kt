/*
 * Wraps one news row as a single string, empty by default.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

data class NewsRowBean constructor(val data: String = "")
