package com.welvodor.breader.bookview.listenBook.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrevia.common.ApplicationData;

/**
 * The listen-book settings, kept apart from the reader's.
 */
public class TtsPreferences {
    private static final String NAME = "listen_book";

    private static SharedPreferences prefs() {
        return ApplicationData.globalContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPreferences(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setPreferences(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
