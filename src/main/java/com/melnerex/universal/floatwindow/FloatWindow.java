/*
 * init records the Application and registers lifecycle callbacks. These track the resumed activity
 * and forward resume and pause to every window in sWindows. The builder returned by with()
 * collects settings and, on build, registers a FloatWindowImpl under its tag and shows it. get and
 * destroy look windows up by that tag. All state is static, so one set of windows exists per
 * process.
 */
package com.melnerex.universal.floatwindow;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Float windows over the app's activities, kept by tag. init() must run first: it follows the
 * activity on screen, so a window moves along with the user from one screen to the next.
 */
public class FloatWindow {
    private static Application sApplication;
    private static Activity sResumed;
    private static final Map<String, FloatWindowImpl> sWindows = new HashMap<>();

    public static void init(Application application) {
        sApplication = application;
        // Without these callbacks, non-desktop windows never learn of a resumed activity and so
        // never attach.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Moving between screens pauses the old activity and then resumes the new one, so
                // each window detaches from the old activity first and then reattaches to the new
                // one.
                sResumed = activity;
                for (FloatWindowImpl window : sWindows.values()) {
                    window.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The resumed activity is cleared only if the paused activity is the one recorded,
                // so a late pause from another activity cannot wipe it.
                if (sResumed == activity) {
                    sResumed = null;
                }
                for (FloatWindowImpl window : sWindows.values()) {
                    window.onActivityPaused();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return sApplication;
    }

    static Activity getResumedActivity() {
        return sResumed;
    }

    public static B with() {
        return new B();
    }

    /**
     * This returns null for a tag that was never built or has been destroyed.
     */
    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        // Removing the window frees its tag for a new build; an unknown tag is ignored.
        FloatWindowImpl window = sWindows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        View mView;
        /**
         * Windows built without setTag all share this tag, so only one of them can exist at a
         * time.
         */
        String mTag = "default_float_window_tag";
        int mX;
        int mY;
        boolean mDesktopShow;
        /**
         * The default of 0 makes the window non-draggable.
         */
        int mMoveType;
        int mSlideLeftMargin;
        int mSlideRightMargin;
        /**
         * This is the slide-to-edge animation time in milliseconds; a null interpolator leaves the
         * animator's default.
         */
        long mDuration = 300;
        TimeInterpolator mInterpolator;
        ViewStateListener mViewStateListener;

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setX(int x) {
            mX = x;
            return this;
        }

        public B setY(int y) {
            mY = y;
            return this;
        }

        /**
         * Shown also while the app is in the background, as an overlay window.
         */
        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        /**
         * Move type 0 cannot be dragged, 2 stays where it is dropped, 3
         * then slides to the nearer side edge, keeping the given margins.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        /**
         * Makes the window and shows it at once.
         */
        public void build() {
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // The checks run before anything is registered, so a failed build leaves no window
            // behind.
            if (sWindows.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            FloatWindowImpl window = new FloatWindowImpl(this);
            // The window is registered before show, so lifecycle callbacks and get can reach it
            // from then on.
            sWindows.put(mTag, window);
            window.show();
        }
    }
}
