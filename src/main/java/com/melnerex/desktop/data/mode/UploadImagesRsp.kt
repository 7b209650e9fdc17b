/*
 * Holds an upload response's message, success flag and returned paths, each with a non-null
 * default.
 */
package com.melnerex.desktop.data.mode

class UploadImagesRsp {
    /**
     * Field names are capitalised to match the response keys, and Paths defaults to an empty list.
     */
    var Message = ""
    var IsSuccess = false
    var Paths: List<String> =
        ArrayList<String>()
}
