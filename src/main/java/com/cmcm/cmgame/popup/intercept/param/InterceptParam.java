/*
 * Reusable holder for the popup item passed through the intercept checks. obtain takes a pooled
 * instance or makes a new one, setPopItem fills it, and recycle clears the item and returns the
 * holder to a pool of at most two.
 */
package com.cmcm.cmgame.popup.intercept.param;

import androidx.core.util.Pools;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class InterceptParam {
    private PopItemBean popItem;

    private InterceptParam() { }

    /**
     * A pooled instance had its item cleared by recycle, so callers must set an item before
     * running the checks.
     */
    public static InterceptParam obtain() {
        synchronized (LOCK) {
            InterceptParam instance = pool.acquire();
            if (instance != null) {
                return instance;
            }
        }
        return new InterceptParam();
    }

    public InterceptParam setPopItem(PopItemBean popItem) {
        this.popItem = popItem;
        return this;
    }

    public PopItemBean getPopItem() {
        return popItem;
    }

    /**
     * The item is cleared before release so a pooled holder keeps no reference to the popup; the
     * holder must not be used after this call.
     */
    public void recycle() {
        popItem = null;
        synchronized (LOCK) {
            pool.release(this);
        }
    }

    private static final Byte[] LOCK = new Byte[0];
    private static Pools.Pool<InterceptParam> pool = new Pools.SimplePool<>(2);
}
