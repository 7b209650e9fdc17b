package com.melnerex.apiclient.apis.other.models.rsp

import java.util.ArrayList

/**
 * Property names are capitalised to match the response fields one for one.
 */
data class GetVideosRsp(
    val Title: String,
    val DurationStr: String,
    val PlayUrl: String,
    val VideoFormat: String,
    val PreviewImages: ArrayList<String>,
    val CreatedAt: String
)
