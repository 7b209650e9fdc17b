// Stand-in for the cmgame mini-game SDK's public API (com.cmcm.cmgame; obfuscated names as the app
// calls them): the game centre has no games, since its service is not reached.
package com.cmcm.cmgame;

import android.app.Application;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

import standin.StandIns;

/** The SDK entry (CmGameSdk): start-up, the game list (empty), games and the app's callbacks. */
public class a_2 {
    private static com.cmcm.cmgame.gamedata.a_2 appInfo;
    private static h_2 imageLoader;
    private static com.cmcm.cmgame.m.a_2 moveView;
    private static b_2 clickCallback;
    private static g_2 playTimeCallback;
    private static d_2 adCallback;
    private static c_2 accountCallback;
    private static e_2 exitCallback;
    private static f_2 listReadyCallback;

    /** init */
    public static void a(Application application, com.cmcm.cmgame.gamedata.a_2 info, h_2 loader) {
        StandIns.remember(application);
        appInfo = info;
        imageLoader = loader;
        com.cmcm.cmgame.utils.AppInfo.init(application, info != null ? info.getAppId() : null, loader);
    }

    /** Signs the game account in; there is no game service to sign in to. */
    public static void b() {
    }

    /** Starts a game; none can be had, so nothing starts. */
    public static void a(GameInfo game) {
    }

    /** Asks for the game list, which is empty. */
    public static void a(final com.cmcm.cmgame.d.a_2 callback) {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                callback.a(new ArrayList<GameInfo>(), true);
            }
        });
    }

    static void listReady() {
        StandIns.post(new Runnable() {
            @Override
            public void run() {
                if (listReadyCallback != null) listReadyCallback.a();
            }
        });
    }

    public static void a(com.cmcm.cmgame.m.a_2 view) {
        moveView = view;
    }

    public static void a(b_2 callback) {
        clickCallback = callback;
    }

    public static void a(g_2 callback) {
        playTimeCallback = callback;
    }

    public static void a(d_2 callback) {
        adCallback = callback;
    }

    public static void a(c_2 callback) {
        accountCallback = callback;
    }

    public static void a(e_2 callback) {
        exitCallback = callback;
    }

    public static void a(f_2 callback) {
        listReadyCallback = callback;
    }

    public static void d() {
        clickCallback = null;
    }

    public static void e() {
        playTimeCallback = null;
    }

    public static void f() {
        listReadyCallback = null;
    }

    public static void g() {
        adCallback = null;
    }

    public static void h() {
        accountCallback = null;
    }

    public static void i() {
        exitCallback = null;
    }
}
