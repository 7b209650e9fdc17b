// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui;

import android.app.Application;

import standin.StandIns;

/** The SDK's start-up settings; kept, though no service reads them. */
public class YLUIInit {
    private static final YLUIInit INSTANCE = new YLUIInit();
    private Application application;
    private String accessKey;
    private String accessToken;
    private String sid;
    private String oaid;

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setApplication(Application application) {
        this.application = application;
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public YLUIInit setSID(String sid) {
        this.sid = sid;
        return this;
    }

    public YLUIInit logEnable(boolean enable) {
        return this;
    }

    public YLUIInit oaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public void build() {
        StandIns.remember(application);
    }
}
