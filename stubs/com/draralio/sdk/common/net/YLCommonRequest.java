// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.net;

import android.net.Uri;

import com.draralio.sdk.data.net.YLCallBack;

import java.util.Map;

import standin.StandIns;

/** The SDK's HTTP calls. Its service cannot be had: each call fails on the main thread, as offline. */
public class YLCommonRequest {
    public static final YLCommonRequest request = new YLCommonRequest();

    public <T> void requestGet(String url, Map<String, String> params, final YLCallBack<T> callBack) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(0, "", "no service");
            }
        });
    }

    public <T> void upload(String name, String md5, String path, String contentType, String method, OnMultiCallBack<T> callBack) {
        fail(callBack);
    }

    public <T> void upload(String name, String md5, Uri uri, String contentType, String method, OnMultiCallBack<T> callBack) {
        fail(callBack);
    }

    private static <T> void fail(final OnMultiCallBack<T> callBack) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(0, "", "no service");
            }
        });
    }
}
