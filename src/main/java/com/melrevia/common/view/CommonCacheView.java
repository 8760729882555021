/*
 * Keeps two layouts inflated ahead of time so that later code can fetch ready-made view trees. A
 * single process-wide instance, created lazily in getInstance, owns a concurrent map keyed by two
 * fixed strings. Each init method starts an AsyncLayoutInflater with the context held in
 * ApplicationData.globalContext, and when inflation finishes the listener stores the root view
 * under its key. The matching getter reads that entry, so the init call must come first and must
 * have completed, or the getter returns null.
 */
package com.melrevia.common.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.melrevia.common.ApplicationData;

import java.util.concurrent.ConcurrentHashMap;

public class CommonCacheView {

    private static CommonCacheView sInstance;

    final String HomeActivityLayout = "BKHomeActivity";
    final String WelcomeActivityLayout = "BKWelcomeActivity";

    /**
     * Holds at most two entries. A later inflation for the same key overwrites the view stored
     * earlier.
     */
    private ConcurrentHashMap<String, View> hashMap = new ConcurrentHashMap<>();

    private CommonCacheView() {

    }

    public static CommonCacheView getInstance() {
        if (sInstance == null) {
            synchronized (CommonCacheView.class) {
                if (sInstance == null) {
                    sInstance = new CommonCacheView();
                }
            }
        }
        return sInstance;
    }

    public void initHomeActivityLayout(int layout) {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(ApplicationData.globalContext);

        asyncLayoutInflater.inflate(layout, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int layoutResid, ViewGroup parent) {
                hashMap.put(HomeActivityLayout, view);
            }
        });
    }

    public void initWelcomeActivityLayout(int layout) {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(ApplicationData.globalContext);

        asyncLayoutInflater.inflate(layout, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int layoutResid, ViewGroup parent) {
                hashMap.put(WelcomeActivityLayout, view);
            }
        });
    }


    public View getHomeActivityView() {
        return hashMap.get(HomeActivityLayout);
    }

    public View getWelcomeActivityView() {
        return hashMap.get(WelcomeActivityLayout);
    }


}
