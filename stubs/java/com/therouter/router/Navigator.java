/*
 * Part of the TheRouter stand-in (library not served): one navigation to a routed link, with its extras.
 */
package com.therouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.NavigationCallback;
import com.therouter.router.interceptor.PathReplaceInterceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Navigator {
    static final List<PathReplaceInterceptor> REPLACERS = new ArrayList<>();
    static NavigationCallback defaultCallback = new NavigationCallback() { };
    private static final String OBJECT_PREFIX = "therouter:object:";
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    private final String url;
    private final Bundle extras = new Bundle();
    private int inAnimation = -1;
    private int outAnimation = -1;

    public Navigator(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Navigator withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Navigator withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Navigator withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Serializable and Parcelable values travel in the intent; any other object is handed over in memory. */
    public Navigator withObject(String key, Object value) {
        if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else if (value != null) {
            String id = OBJECT_PREFIX + UUID.randomUUID();
            OBJECTS.put(id, value);
            extras.putString(key, id);
        }
        return this;
    }

    public Navigator withInAnimation(int anim) {
        inAnimation = anim;
        return this;
    }

    public Navigator withOutAnimation(int anim) {
        outAnimation = anim;
        return this;
    }

    /** An object handed over by withObject, or the value itself. */
    public static Object unwrap(Object value) {
        if (value instanceof String && ((String) value).startsWith(OBJECT_PREFIX)) {
            return OBJECTS.get(value);
        }
        return value;
    }

    public void navigation() {
        navigation(null, -1);
    }

    public void navigation(Context context) {
        navigation(context, -1);
    }

    public void navigation(Context context, int requestCode) {
        String link = url;
        for (PathReplaceInterceptor replacer : REPLACERS) {
            if (link != null && replacer.watch(link)) {
                link = replacer.replace(link);
            }
        }
        Uri uri = Uri.parse(link == null ? "" : link);
        String className = TheRouter.routeOf(uri.getPath());
        Class<?> target = null;
        try {
            target = className == null ? null : Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            // routed to a screen that this build does not hold
        }
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            defaultCallback.onLost(this, requestCode);
            return;
        }
        defaultCallback.onFound(this);
        Context from = context != null ? context : TheRouter.currentContext();
        Intent intent = new Intent(from, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (from instanceof Activity && requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        if (from instanceof Activity && (inAnimation != -1 || outAnimation != -1)) {
            ((Activity) from).overridePendingTransition(Math.max(inAnimation, 0), Math.max(outAnimation, 0));
        }
        defaultCallback.onArrival(this);
    }
}
