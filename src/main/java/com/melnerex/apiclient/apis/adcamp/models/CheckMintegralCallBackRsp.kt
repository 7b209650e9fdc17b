/*
 * Holds one nullable msg string, with data-class equality, hashing and copy.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckMintegralCallBackRsp(
    val msg: String?
)
