/*
 * Dagger Factory for VersionDataMigrateExecutor, which needs no dependencies. create always hands
 * back the same factory from a lazily loaded holder class, while get and newInstance build a new
 * executor on every call.
 */
package com.tornevan.lib.base.component.version;

import dagger.internal.Factory;

public final class VersionDataMigrateExecutor_Factory
    implements Factory<VersionDataMigrateExecutor> {

  @Override
  public VersionDataMigrateExecutor get() {
    return newInstance();
  }

  public static VersionDataMigrateExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionDataMigrateExecutor newInstance() {
    return new VersionDataMigrateExecutor();
  }

  private static final class InstanceHolder {
    private static final VersionDataMigrateExecutor_Factory INSTANCE =
        new VersionDataMigrateExecutor_Factory();
  }
}
