/*
 * Uploads a video for a logged-in user in three chained network steps: a GET for upload details,
 * the upload itself, then a GET to ADD_VIDEO, with progress reported to an OnUploadListener along
 * the way. Each public uploadVideo overload builds the same query, and on a usable reply it hands
 * the returned src and method to the matching private upVideoToOSS, which sends the file or Uri
 * with content type video/mpeg4. The listener gets onSuccess only after ADD_VIDEO succeeds, and a
 * failure at any step goes to listener.onError. Every step runs through callbacks, so the public
 * methods return before any result arrives.
 */
package com.draralio.sdk.common.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.draralio.sdk.common.net.OnMultiCallBack;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.OssEntity;
import com.draralio.sdk.data.entity.UpVideoOssEntity;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.data.user.YLUser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *  上传内部类
 *
 */
public class UploadHelper {

    private final String TAG = "YL_UPLOAD";

    public UploadHelper(){

    }

    /**
     * Takes a local file path. It fails through the listener when no user is logged in, or when
     * the path is missing or names a directory. Otherwise it starts the request for upload
     * details.
     */
    public void uploadVideo(final String path, final OnUploadListener listener){
        if(!YLUser.getInstance().isLogin()){
            FSLogcat.e(TAG,"please login first");
            listener.onError("please login first");
            return;
        }
        File file = new File(path);
        // exists() is true for a directory as well, so isDirectory() is checked too; both cases
        // end in onError before any network call.
        if (!file.exists() || file.isDirectory()) {
            //如果文件不存在
            FSLogcat.e(TAG,"file is not exists!");
            listener.onError("file is not exists!");
            return;
        }
        // The query carries the file's own name, a fixed content type and the user's token; the
        // Uri overload sends the same three keys.
        Map<String,String> params = new HashMap<>();
        params.put("name",file.getName());
        params.put("content_type","video/mpeg4");
        params.put("token",YLUser.getInstance().getToken());

        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.GET_OSS_TOKEN), params, new YLCallBack<OssEntity>() {
            @Override
            public void onSuccess(OssEntity ossEntity) {

                // The reply is usable only when code is the string "200", data is present, and
                // both method and src are non-empty. Anything else, such as code "500" or an empty
                // src, ends in "data is error" and no upload.
                if("200".equals(ossEntity.getCode())
                        && ossEntity.getData() != null
                        && !TextUtils.isEmpty(ossEntity.getData().getMethod())
                        && !TextUtils.isEmpty(ossEntity.getData().getSrc())){
                    // The src from the reply is passed as the name argument of upVideoToOSS, next
                    // to the original path.
                    upVideoToOSS(ossEntity.getData().getSrc(),path,ossEntity.getData().getMethod(),listener);
                }else{
                    listener.onError("data is error");
                }
            }

            @Override
            public void onError(int i, String s, String s1) {
                // On request failure, the HTTP code, server code and message are joined into one
                // string that is both logged and passed to the listener.
                FSLogcat.e(TAG,"upload error httpCode:" + i +"  ylcode:" + s + " msg:" + s1);
                listener.onError("upload error httpCode:" + i +"  ylcode:" + s + " msg:" + s1);
            }
        });
    }

    /**
     * Variant for content addressed by a Uri: the caller supplies the name sent in the query, and
     * the content is not checked for existence before the request.
     */
    public void uploadVideo(final Uri uri, final String name, final OnUploadListener listener){
        if(!YLUser.getInstance().isLogin()){
            FSLogcat.e(TAG,"please login first");
            listener.onError("please login first");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        params.put("content_type","video/mpeg4");
        params.put("token",YLUser.getInstance().getToken());

        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.GET_OSS_TOKEN), params, new YLCallBack<OssEntity>() {
            @Override
            public void onSuccess(OssEntity ossEntity) {

                if("200".equals(ossEntity.getCode())
                        && ossEntity.getData() != null
                        && !TextUtils.isEmpty(ossEntity.getData().getMethod())
                        && !TextUtils.isEmpty(ossEntity.getData().getSrc())){
                    // Uses the same acceptance rule as the path overload, but forwards the Uri
                    // unchanged.
                    upVideoToOSS(ossEntity.getData().getSrc(),uri,ossEntity.getData().getMethod(),listener);
                }else{
                    listener.onError("data is error");
                }
            }

            @Override
            public void onError(int i, String s, String s1) {
                FSLogcat.e(TAG,"upload error httpCode:" + i +"  ylcode:" + s + " msg:" + s1);
                listener.onError("upload error httpCode:" + i +"  ylcode:" + s + " msg:" + s1);
            }
        });
    }

    /**
     * Uploads the file at path to the target given by name, using the HTTP method from the earlier
     * reply; start and progress events pass straight through to the listener.
     */
    private void upVideoToOSS(final String name, final String path, final String method, final OnUploadListener listener) {

        YLCommonRequest.request.upload(name,null,path,"video/mpeg4",method, new OnMultiCallBack<UpVideoOssEntity>() {

            @Override
            public void onErrorWithInfo(int httpCode, String errorCode, String errorMessage, String requestId, String hostId) {
            }

            @Override
            public void onProgress(long uploadByte, long totalByte) {
                listener.onProgress(uploadByte,totalByte);
            }

            @Override
            public void onSuccess(UpVideoOssEntity upVideoOssEntity) {
                // 上传完成后请求开始服务器创建视频，此时请求成功即为上传视频完成，回调成功即可
                YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.ADD_VIDEO), new HashMap<String, String>(), new YLCallBack<UpVideoOssEntity>() {
                    @Override
                    public void onSuccess(UpVideoOssEntity upVideoOssEntity) {
                        // The listener's onSuccess fires only here, after both the upload and the
                        // ADD_VIDEO request have succeeded.
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(int i, String s, String s1) {
                        // Only the message part of an ADD_VIDEO failure reaches the listener.
                        listener.onError(s1);
                    }
                });
            }

            @Override
            public void onError(int httpCode, String errorCode, String errorMessage) {
                // On upload failure the listener receives errorMessage alone, without the HTTP or
                // error codes.
                listener.onError(errorMessage);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        });

    }
    /**
     * Uri counterpart of the path variant above, with identical callback handling.
     */
    private void upVideoToOSS(final String name, final Uri uri, final String method, final OnUploadListener listener) {

        YLCommonRequest.request.upload(name,null,uri,"video/mpeg4",method, new OnMultiCallBack<UpVideoOssEntity>() {

            @Override
            public void onErrorWithInfo(int httpCode, String errorCode, String errorMessage, String requestId, String hostId) {
            }

            @Override
            public void onProgress(long uploadByte, long totalByte) {
                listener.onProgress(uploadByte,totalByte);
            }

            @Override
            public void onSuccess(UpVideoOssEntity upVideoOssEntity) {
                // 上传完成后请求开始服务器创建视频，此时请求成功即为上传视频完成，回调成功即可
                YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.ADD_VIDEO), new HashMap<String, String>(), new YLCallBack<UpVideoOssEntity>() {
                    @Override
                    public void onSuccess(UpVideoOssEntity upVideoOssEntity) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(int i, String s, String s1) {
                        listener.onError(s1);
                    }
                });
            }

            @Override
            public void onError(int httpCode, String errorCode, String errorMessage) {
                listener.onError(errorMessage);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        });

    }
}
