/*
 * Holds a bottom tab's id, shown name and sort index, all defaulted.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

data class BottomTabItemBean constructor(val idName: String = "", val showName: String = "", val sortIndex: Int = 0)
