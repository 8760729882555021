/*
 * Stores and reads app flags in one MMKV store, opened by ID in multi-process mode, through static
 * helpers overloaded by value type. Each helper reopens the store first. If that yields null,
 * setters skip the write and getters return a fixed fallback (null, false, 0, 0.0f, 0L) instead of
 * the caller's default.
 */
package com.tornevan.lib.storage.mmkv;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class ToolsPreferences {

    /**
     * Store ID shared by every helper; changing it sends all reads and writes to a different
     * store.
     */
    public static final String tdSettingPreferencesName = "APP_FLAG";
    public static final float[] lineSpaceArray = new float[]{1.2f, 1.0f, 0.9f};

    /**
     * Looked up on each call rather than kept in a field. Multi-process mode lets several
     * processes of the app share the data, and MMKV must already be initialized.
     */
    public static MMKV getTDSettingPreferences() {
        return MMKV.mmkvWithID(tdSettingPreferencesName, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Writes are skipped silently when the store is null. Which put method runs depends on the
     * static type of values, since the overloads differ only there.
     */
    public static void setPreferences(String key, String values) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.putString(key, values);
        }
    }

    /**
     * Removes the key whatever type it was written with; nothing happens if the store is null.
     */
    public static void removeByKey(String key) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.remove(key);
        }
    }

    public static String getPreferences(String key, String defaultValues) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getString(key, defaultValues);
        }
        return null;
    }

    /**
     * Defaults to the empty string, so an absent key and a stored empty string read the same.
     */
    public static String getPreferences(String key) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getString(key, "");
        }
        return null;
    }

    public static void setPreferences(String key, boolean values) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.putBoolean(key, values);
        }
    }

    public static boolean getPreferences(String key, boolean defaultValues) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getBoolean(key, defaultValues);
        }
        return false;
    }

    public static void setPreferences(String key, int values) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.putInt(key, values);
        }
    }

    public static int getPreferences(String key, int defaultValues) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getInt(key, defaultValues);
        }
        return 0;
    }

    public static void setPreferences(String key, float values) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.putFloat(key, values);
        }
    }

    public static float getPreferences(String key, float defaultValues) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getFloat(key, defaultValues);
        }
        return 0.0f;
    }

    public static void setPreferences(String key, long values) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            tdSettingPreferences.putLong(key, values);
        }
    }

    /**
     * Boxes MMKV's long result; a null store yields 0 rather than defaultValues.
     */
    public static Long getPreferences(String key, long defaultValues) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null) {
            return tdSettingPreferences.getLong(key, defaultValues);
        }
        return Long.valueOf(0);
    }

    /**
     * A null or empty key returns false before MMKV is consulted.
     */
    public static boolean contains(String key) {
        MMKV tdSettingPreferences = getTDSettingPreferences();
        if (tdSettingPreferences != null && !TextUtils.isEmpty(key)) {
            return tdSettingPreferences.containsKey(key);
        } else {
            return false;
        }
    }
}
