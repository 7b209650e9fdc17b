/*
 * Holds one video item as it arrives in the paged video-list responses of APIService and
 * VideoService.
 */
package com.melnerex.apiclient.apis.other.models.rsp

import java.util.ArrayList

data class GetVideosRsp(
    val title: String,
    val durationStr: String,
    val playUrl: String,
    val videoFormat: String,
    val previewImages: ArrayList<String>,
    val createdAt: String
)
