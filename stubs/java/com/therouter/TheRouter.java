/*
 * Stand-in for TheRouter (cn.therouter:router, which the registry does not serve): the members the app
 * calls, doing the real work. Routes come from the app's assets, therouter/*.json, each file a JSON
 * array of {"path": "/x/y", "className": "a.b.Screen"}; a path leads to an activity (started with the
 * link's query and the navigator's extras) or to a service class (TheRouter.get). The generated
 * *__TheRouter__Autowired helpers fill a screen's fields from its intent when the screen is created.
 */
package com.therouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import com.therouter.router.interceptor.DefaultAutowiredParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class TheRouter {
    private static final LinkedList<AutowiredParser> PARSERS = new LinkedList<>();
    private static final Map<String, String> ROUTES = new LinkedHashMap<>();
    private static final Map<String, Object> SERVICES = new LinkedHashMap<>();
    private static Context appContext;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static boolean debug;

    static {
        PARSERS.add(new DefaultAutowiredParser());
    }

    private TheRouter() {
    }

    /** Reads the route tables and follows the activities, so that a screen's fields are filled as it is created. */
    public static synchronized void init(Context context) {
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        topActivity = new WeakReference<>(null); // a screen of an earlier Application (tests) is no longer on top
        try {
            String[] files = appContext.getAssets().list("therouter");
            for (String file : files == null ? new String[0] : files) {
                if (!file.endsWith(".json")) {
                    continue;
                }
                JSONArray table = new JSONArray(read(appContext.getAssets().open("therouter/" + file)));
                for (int i = 0; i < table.length(); i++) {
                    JSONObject route = table.getJSONObject(i);
                    ROUTES.put(route.getString("path"), route.getString("className"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("TheRouter: can't read the route tables", e);
        }
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle state) {
                    topActivity = new WeakReference<>(activity);
                    inject(activity);
                }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) {
                    topActivity = new WeakReference<>(activity);
                }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static LinkedList<AutowiredParser> getParserList() {
        return PARSERS;
    }

    public static Navigator build(String url) {
        return new Navigator(url);
    }

    /** The class registered for a path, or null. */
    public static String routeOf(String path) {
        return ROUTES.get(path);
    }

    /** The one instance of the registered service class that implements the given type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        for (String className : ROUTES.values()) {
            try {
                Class<?> c = Class.forName(className);
                if (type.isAssignableFrom(c) && !Activity.class.isAssignableFrom(c)) {
                    Object service = SERVICES.get(className);
                    if (service == null) {
                        service = c.getDeclaredConstructor().newInstance();
                        SERVICES.put(className, service);
                    }
                    return (T) service;
                }
            } catch (ReflectiveOperationException ignored) {
                // a route whose class is not in this build
            }
        }
        return null;
    }

    /** Fills the fields of target (and of its superclasses) through their generated autowired helpers. */
    public static void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = Class.forName(c.getName() + "__TheRouter__Autowired").getMethod("autowiredInject", Object.class);
                m.invoke(null, target);
            } catch (ClassNotFoundException ignored) {
                // no autowired fields in this class
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity in front, else the application. */
    public static Context currentContext() {
        Activity activity = topActivity.get();
        return activity != null && !activity.isFinishing() ? activity : appContext;
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
