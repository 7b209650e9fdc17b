// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame.gamedata;

/** The app's game-centre settings (CmGameAppInfo); kept, though no service reads them. */
public class a_2 {
    private String appId;
    private String appHost;
    private d_2 ttInfo;
    private b_2 gdtInfo;
    private int value;

    /** app id */
    public void a(String appId) {
        this.appId = appId;
    }

    /** app host */
    public void b(String appHost) {
        this.appHost = appHost;
    }

    public void a(d_2 ttInfo) {
        this.ttInfo = ttInfo;
    }

    public void a(b_2 gdtInfo) {
        this.gdtInfo = gdtInfo;
    }

    public void a(int value) {
        this.value = value;
    }

    public String getAppId() {
        return appId;
    }

    /** Pangle ad slots of the games: rewarded video, full-screen video, banner, interstitial. */
    public static class d_2 {
        private final String[] ids = new String[4];

        public void a(String id) {
            ids[0] = id;
        }

        public void b(String id) {
            ids[1] = id;
        }

        public void c(String id) {
            ids[2] = id;
        }

        public void d(String id) {
            ids[3] = id;
        }
    }

    /** GDT ad slots of the games: app id, rewarded video, banner, two interstitials. */
    public static class b_2 {
        private final String[] ids = new String[5];

        public void a(String id) {
            ids[0] = id;
        }

        public void b(String id) {
            ids[1] = id;
        }

        public void c(String id) {
            ids[2] = id;
        }

        public void d(String id) {
            ids[3] = id;
        }

        public void e(String id) {
            ids[4] = id;
        }
    }
}
