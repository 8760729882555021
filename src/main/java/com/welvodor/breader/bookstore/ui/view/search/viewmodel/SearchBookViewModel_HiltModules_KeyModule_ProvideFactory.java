/*
 * Exposes KeyModule.provide() as a Factory of String. create() hands out one lazily built shared
 * instance. get() and the static provide() both return the view model's class-name key, and
 * provide() first checks that the module did not return null.
 */
package com.welvodor.breader.bookstore.ui.view.search.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchBookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
