// Stand-in for ShareSDK (cn.sharesdk; obfuscated names as the app calls them): sign-in and share
// services are not reached; an authorisation completes through the listener with a user id kept on
// this device and a token made for it, and a share reports completion.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.UUID;

import standin.StandIns;

/** One sign-in and share platform (WeChat, Moments, QQ, QZone). */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    HashMap<String, Object> devInfo = new HashMap<>();

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** setPlatformActionListener */
    public void a(PlatformActionListener listener) {
        setPlatformActionListener(listener);
    }

    /** SSOSetting: true signs in through the web page instead of the platform app. */
    public void a(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** removeAccount: forgets the signed-in user. */
    public void b(boolean removeCookie) {
        db.removeAccount();
    }

    /** authorize */
    public void k() {
        signIn(ACTION_AUTHORIZING);
    }

    /** showUser: signs in if needed and reports the user. */
    public void d(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /**
     * Signs the user in: the user id is made once on this device for this platform, the token
     * anew on each sign-in.
     */
    private void signIn(final int action) {
        db.put("userID", StandIns.deviceId(null, "sharesdk_user_" + name));
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        final HashMap<String, Object> result = new HashMap<>();
        result.put("userID", db.getUserId());
        result.put("token", db.getToken());
        report(action, result);
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void report(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        });
    }

    /** What to share: text, title, links, an image and the kind of share. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        /** text */
        public void a(String text) {
            values.put("text", text);
        }

        /** shareType: SHARE_WEBPAGE or SHARE_IMAGE */
        public void a(int shareType) {
            values.put("shareType", shareType);
        }

        /** imageData */
        public void a(Bitmap image) {
            values.put("imageData", image);
        }

        /** imagePath */
        public void b(String path) {
            values.put("imagePath", path);
        }

        /** imageUrl */
        public void c(String url) {
            values.put("imageUrl", url);
        }

        /** title */
        public void d(String title) {
            values.put("title", title);
        }

        /** siteUrl */
        public void e(String url) {
            values.put("siteUrl", url);
        }

        /** url */
        public void f(String url) {
            values.put("url", url);
        }

        /** site */
        public void g(String site) {
            values.put("site", site);
        }

        /** titleUrl */
        public void h(String url) {
            values.put("titleUrl", url);
        }
    }
}
