/*
 * Uploads a list of image files in one request through the httpfile builder and reports back
 * through callbacks. process gets progress, and success_ gets the Paths field of the parsed
 * UploadImagesRsp. failure runs on a transport error, an HTTP failure code, a response with
 * IsSuccess false, a body that cannot be parsed, or an exception thrown while building the
 * request.
 */
package com.melnerex.desktop.data

import com.abase.okhttp.OhHttpParams
import com.alibaba.fastjson.JSON
import com.wj.ktutils.HttpFile
import com.wj.ktutils.httpfile
import com.melnerex.desktop.R
import com.melnerex.desktop.data.mode.UploadImagesRsp
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.toast
import java.io.File

object ImageUploader {
    /**
     * failure defaults to a no-op, so a caller that omits it sees errors only through logs and
     * toasts. success_ takes Any and receives Paths unchanged.
     */
    fun uploadImages(
        file:List<File>,
        process:(bytesRead: Long, contentLength: Long, done: Boolean)->Unit,
        failure: () -> Unit = {},
        success_:(imgUrls: Any)->Unit
    ) {
        // This catch covers exceptions thrown synchronously inside the httpfile block; it logs,
        // shows a fixed toast about image file names and calls failure.
        try {
            httpfile {
                val params = OhHttpParams().apply {
                    put("ProjectName",getString(R.string.app_package_key))
                    put("ModuleName","feedback")
                }
                // Uploads go to the upload host with the project key and module name sent as form
                // parameters.
                url = ServerUrls.uploadUrl + "api/Upload/images"
                requestType = HttpFile.UPLOAD
                upFile = file
                ohhttpparams = params
                // The callback receives bytes read, total length and a done flag as the library
                // reports them.
                progress = process
                // A transport error logs the throwable before the caller's failure callback runs.
                error = { it.loge(); failure() }
                // The HTTP failure code is printed and the caller's failure callback runs.
                fail = { code, _ ->
                    println("上传失败$code")
                    failure()
                }
                success = { str ->
                    try {
                        // A non-String body or malformed JSON throws here and lands in the catch
                        // below, which logs and calls failure.
                        val upload = JSON.parseObject(str as String, UploadImagesRsp::class.java)
                        // A server-side failure shows its message and calls failure instead of success_.
                        if(upload.IsSuccess){
                            success_(upload.Paths)
                        }else{
                            toast(upload.Message)
                            failure()
                        }
                    } catch (e: Exception) {
                        e.loge()
                        failure()
                    }
                }
            }
        }catch (e: Exception){
            e.loge()
            toast("图片异常，可能使用了中文命名的图片")
            failure()
        }
    }
}
