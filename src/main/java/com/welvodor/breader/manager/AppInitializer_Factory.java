/*
 * Supplies AppInitializer objects for dependency injection: get and newInstance each build a fresh
 * AppInitializer, while create hands back one shared factory held in a lazily loaded holder class.
 */
package com.welvodor.breader.manager;

import dagger.internal.Factory;

/**
 * AppInitializer 的工厂类
 */
public final class AppInitializer_Factory implements Factory<AppInitializer> {

    @Override
    public AppInitializer get() {
        return newInstance();
    }

    /**
     * 返回单例工厂
     */
    public static AppInitializer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppInitializer newInstance() {
        return new AppInitializer();
    }

    private static final class InstanceHolder {
        private static final AppInitializer_Factory INSTANCE = new AppInitializer_Factory();
    }
}
