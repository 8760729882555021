package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV (Tencent's key-value store): its native library can't load on the JVM, so each store is a
 * SharedPreferences file of the same ID in the running application, with the calls the app makes.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The store of that ID; null while no application runs (as MMKV gives null before it is set up). */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return null;
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public String getString(String key, String defaultValue) {
        return read(() -> prefs.getString(key, defaultValue), defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return read(() -> prefs.getBoolean(key, defaultValue), defaultValue);
    }

    public boolean putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public int getInt(String key, int defaultValue) {
        return read(() -> prefs.getInt(key, defaultValue), defaultValue);
    }

    public boolean putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public float getFloat(String key, float defaultValue) {
        return read(() -> prefs.getFloat(key, defaultValue), defaultValue);
    }

    public boolean putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public long getLong(String key, long defaultValue) {
        return read(() -> prefs.getLong(key, defaultValue), defaultValue);
    }

    /** MMKV keeps no types: a key stored under another type reads as the default here, and throws nothing. */
    private static <T> T read(java.util.function.Supplier<T> read, T defaultValue) {
        try {
            return read.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }
}
