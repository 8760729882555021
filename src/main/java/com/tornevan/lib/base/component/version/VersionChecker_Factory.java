/*
 * Dagger Factory that builds a VersionChecker from a VersionDataMigrateExecutor. Each call to
 * create wraps the given provider in a new factory. get asks the provider for an executor at that
 * moment and passes it to newInstance, so every get yields a fresh checker holding whatever
 * instance the provider returns.
 */
package com.tornevan.lib.base.component.version;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionChecker_Factory implements Factory<VersionChecker> {

    private final Provider<VersionDataMigrateExecutor> dataMigrateProvider;

    public VersionChecker_Factory(Provider<VersionDataMigrateExecutor> dataMigrateProvider) {
        this.dataMigrateProvider = dataMigrateProvider;
    }

    @Override
    public VersionChecker get() {
        return newInstance(dataMigrateProvider.get());
    }

    public static VersionChecker_Factory create(Provider<VersionDataMigrateExecutor> dataMigrateProvider) {
        return new VersionChecker_Factory(dataMigrateProvider);
    }

    public static VersionChecker newInstance(VersionDataMigrateExecutor versionDataMigrate) {
        return new VersionChecker(versionDataMigrate);
    }
}
