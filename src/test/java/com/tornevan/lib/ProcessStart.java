package com.tornevan.lib;

import android.app.Application;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.tornevan.lib.base.component.application.ActivityLifecycle;
import com.tornevan.lib.base.component.application.ActivityLifecycleImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Starts the app as a new process would: Robolectric gives each test a new Application but keeps the
 * JVM's singletons (androidx.startup's AppInitializer, ActivityLifecycle), so those are cleared first,
 * then the manifest's startup provider runs; unless the Application's own start has already run it.
 */
public final class ProcessStart {
    private ProcessStart() {
    }

    public static Application start() {
        try {
            Field started = ActivityLifecycle.class.getDeclaredField("sApplication");
            started.setAccessible(true);
            if (started.get(null) == RuntimeEnvironment.getApplication()) {
                return RuntimeEnvironment.getApplication(); // the app's own start has run it for this Application
            }
            set(AppInitializer.class, null, "sInstance", null);
            set(ActivityLifecycle.class, null, "sApplication", null);
            Field field = ActivityLifecycle.class.getDeclaredField("ACTIVITY_LIFECYCLE");
            field.setAccessible(true);
            Object callbacks = field.get(null);
            set(ActivityLifecycleImpl.class, callbacks, "mForegroundCount", 0);
            set(ActivityLifecycleImpl.class, callbacks, "mConfigCount", 0);
            set(ActivityLifecycleImpl.class, callbacks, "isBackground", false);
            ActivityLifecycle.INSTANCE.setBackground(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.welvodor.breader.androidx-startup");
        return RuntimeEnvironment.getApplication();
    }

    private static void set(Class<?> cls, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
