/*
 * Adapts one ad source to the ThirdEngine lifecycle by holding a single ThirdRequest. onRequest
 * validates its input, builds the request through GdtRequestFactory and starts it. Later render,
 * pause, resume and destroy calls are forwarded to that request. The forwards do nothing until
 * onRequest has created a request, and onDestroy drops it.
 */
package com.draralio.sdk.gdtlib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * 广点通广告基础操作类
 *
 */
public class GDTEngine extends ThirdEngine {
    /**
     * Set by init; onRequest refuses to start while it is still empty.
     */
    private String appId = "";                  // appId
    /**
     * Replaced on every onRequest, so lifecycle calls reach only the most recent request.
     */
    private ThirdRequest request;               // 对应广告位的请求

    @Override
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    @Override
    public void onDestroy(AdBottom ad) {
        if (request != null) {
            request.onDestroy(ad);
        }
        request = null;
    }

    @Override
    public void onPause(AdBottom ad) {
        if (request != null) {
            request.onPause(ad);
        }
    }

    @Override
    public void onRender(AdBottom ad, ViewGroup container, final YLInnerAdListener innerListener) {
        if (request != null) {
            request.onRender(ad, container, innerListener);
        }
    }

    @Override
    public void onRequest(YLInnerAdListener innerListener, AdBottom ad, YLAdEntity entity, YLAdConstants.AdName name, Context context) {
        // Only an Activity context is accepted; any other context sends error 1002 with a context
        // message to the listener.
        if (!(context instanceof Activity)) {
            innerListener.onError(entity.getAlli(), entity, 1002, "context must be activity !");
            return;
        }
        if (ad == null || TextUtils.isEmpty(ad.getPsid()) || TextUtils.isEmpty(appId)) {
            if (innerListener != null) {
                innerListener.onError(entity.getAlli(), entity, 1002, "gdt params illegal!");
            }
            return;
        }

        // A null result means the factory matched no adapter for the ad's code and name; request
        // then stays null, so later lifecycle calls do nothing.
        request = GdtRequestFactory.getInstance().createRequest(ad, name);
        if (request != null) {
            request.request(innerListener, ad, entity, name, context);
        } else {
            if (innerListener != null) {
                innerListener.onError(ad.getAlli(), entity, 1002, "gdt type is error!");
            }
        }
    }

    @Override
    public void onResume(AdBottom ad) {
        if (request != null) {
            request.onResume(ad);
        }
    }
}
