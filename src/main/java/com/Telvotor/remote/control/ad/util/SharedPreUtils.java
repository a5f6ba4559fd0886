/*
 * Lazy singleton front for one private preferences file; it holds no state, and every call fetches
 * the file again through App's context, so App.getContext() must already return a context.
 */
package com.Telvotor.remote.control.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.Telvotor.remote.control.ad.application.App;

/**
 * The app's preferences file (first-start flag, ad rotation counters).
 */
public class SharedPreUtils {
    private static final String NAME = "remote_control";
    private static SharedPreUtils sInstance;

    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    // Looked up on each call (Android caches it), so it always belongs to the current App.
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk later, so a getInt right
        // after sees the new value even before it is saved.
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
