/*
 * Reads and writes single SharedPreferences values by table name and key, picking the typed getter
 * or putter from the runtime class of the value: Integer, String, Float, Long or Boolean. Each
 * method gets its context from BaseApp.get() and opens the table with MODE_MULTI_PROCESS. A null
 * context or an empty table or key makes writes do nothing and reads return the default.
 */
package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;

/**
 * Description  SharedPreferences 工具
 */

public class PreferenceUtil {

    /**
     * When called on the main thread, the write is moved to the IO dispatcher and
     * uses a blocking commit(). A call from any other thread writes on that thread through put().
     */
    public static /* async */ void putAsy(final String table, final String key, final Object value) {
        final Context context = BaseApp.get();
        // A null value is dropped here, and a value of any other type matches none of the branches
        // below and is not stored.
        if (context == null || value == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return;
        }
        // The main thread is detected by comparing the current thread with the main looper's
        // thread.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()){
            YLCoroutineScope.instance.execute(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    // The table is opened inside the task, so this lookup also runs on the IO
                    // dispatcher.
                    SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_MULTI_PROCESS);
                    if (value instanceof Integer) {
                        sp.edit().putInt(key, (int) value).commit();
                    } else if (value instanceof String) {
                        sp.edit().putString(key, (String) value).commit();
                    } else if (value instanceof Float) {
                        sp.edit().putFloat(key, (float) value).commit();
                    } else if (value instanceof Long) {
                        sp.edit().putLong(key, (long) value).commit();
                    } else if (value instanceof Boolean) {
                        sp.edit().putBoolean(key, (boolean) value).commit();
                    }
                }
            });
        } else {
            put(table, key, value);
        }
    }

    public static void put(final String table, final String key, final Object value) {
        Context context = BaseApp.get();
        if (context == null || value == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(table)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_MULTI_PROCESS);
        if (value instanceof Integer) {
            // apply() returns at once and writes to disk in the background, so put() does not wait
            // for the write.
            sp.edit().putInt(key, (int) value).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (float) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (long) value).apply();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (boolean) value).apply();
        }
    }

    /**
     * The default value chooses the getter: with defaultValue 5 the Integer branch runs
     * sp.getInt(key, 5). A null default, or one of another type, skips every branch and is
     * returned unchanged. If the key holds a different type, the SharedPreferences getter throws
     * ClassCastException.
     */
    public static <V> V get(String table, String key, V defaultValue) {
        Context context = BaseApp.get();
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(table) ) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_MULTI_PROCESS);
        Object res = defaultValue;
        if (defaultValue instanceof Integer) {
            res = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof String) {
            res = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Float) {
            res = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            res = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            res = sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (res != null) {
            return (V) res;
        }
        return defaultValue;
    }

}
