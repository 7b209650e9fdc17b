// Shared helpers of the SDK stand-ins in stubs/ (ads, task walls, share and sign-in, device ids):
// main-thread callbacks, plain placeholder ads (solid views, a solid picture, a full-screen solid
// screen) and ids made and kept on the device. Not a copy of any SDK.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

public final class StandIns {
    /** Colour of every placeholder ad. */
    public static final int AD_COLOR = 0xFFB0BEC5;
    /** How long a full-screen placeholder ad stays up before it closes by itself. */
    public static final long FULL_SCREEN_MS = 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;

    private StandIns() {
    }

    /** Keeps the application context that an SDK was started with. */
    public static void remember(Context context) {
        if (context != null && appContext == null) appContext = context.getApplicationContext();
    }

    public static Context appContext() {
        return appContext;
    }

    /** Runs on the main thread after what is already queued there, as the SDKs' callbacks do. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A solid placeholder ad, full width and heightDp high (16:9 of widthDp when heightDp is 0). */
    public static View solidView(Context context, float widthDp, float heightDp) {
        View view = new View(context);
        view.setBackgroundColor(AD_COLOR);
        if (widthDp <= 0) widthDp = 360;
        float h = heightDp > 0 ? heightDp : widthDp * 9 / 16;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, h)));
        view.setMinimumHeight(dp(context, h));
        return view;
    }

    /** A file URI of a solid placeholder picture written once into the cache folder. */
    public static String placeholderImageUri(Context context) {
        File file = new File(context.getCacheDir(), "standin_ad.png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(AD_COLOR);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return "";
            }
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Shows a full-screen solid placeholder ad over the activity: onShown runs when it is up, and
     * onClosed after FULL_SCREEN_MS, when it goes away. Without a live activity both run at once.
     */
    public static void showFullScreen(final Activity activity, final Runnable onShown, final Runnable onClosed) {
        showFullScreen(activity, onShown, null, onClosed);
    }

    /** As above; a tap on the placeholder runs onClicked (the ad's download bar taken). */
    public static void showFullScreen(final Activity activity, final Runnable onShown, final Runnable onClicked,
                                      final Runnable onClosed) {
        post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog;
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    FrameLayout screen = new FrameLayout(activity);
                    screen.setBackgroundColor(AD_COLOR);
                    if (onClicked != null) screen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClicked.run();
                        }
                    });
                    dialog.setContentView(screen);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = null;
                }
                onShown.run();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        onClosed.run();
                    }
                }, dialog != null ? FULL_SCREEN_MS : 0);
            }
        });
    }

    /**
     * An id made on this device and kept under key (a new random one the first time); without a
     * context it lives as long as the process.
     */
    public static synchronized String deviceId(Context context, String key) {
        if (context == null) context = appContext;
        if (context == null) {
            String id = MEMORY.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                MEMORY.put(key, id);
            }
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("standin_ids", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    private static final HashMap<String, String> MEMORY = new HashMap<>();
}
