/*
 * Dagger Factory for CloudConfigFetcher with no inputs. One shared factory comes from the holder
 * class through create, and both get and newInstance construct a new fetcher on each call.
 */
package com.tornevan.lib.base.config;

import dagger.internal.Factory;

public final class CloudConfigFetcher_Factory implements Factory<CloudConfigFetcher> {

    @Override
    public CloudConfigFetcher get() {
        return newInstance();
    }

    public static CloudConfigFetcher_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CloudConfigFetcher newInstance() {
        return new CloudConfigFetcher();
    }

    private static final class InstanceHolder {
        private static final CloudConfigFetcher_Factory INSTANCE = new CloudConfigFetcher_Factory();
    }
}
