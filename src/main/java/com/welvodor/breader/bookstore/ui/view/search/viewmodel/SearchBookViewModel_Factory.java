/*
 * Supplies SearchBookViewModel instances through a shared factory. create() returns one lazily
 * built instance held in InstanceHolder. Each get() call builds a fresh view model through
 * newInstance(), which takes no dependencies.
 */
package com.welvodor.breader.bookstore.ui.view.search.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchBookViewModel_Factory implements Factory<SearchBookViewModel> {
  @Override
  public SearchBookViewModel get() {
    return newInstance();
  }

  public static SearchBookViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchBookViewModel newInstance() {
    return new SearchBookViewModel();
  }

  private static final class InstanceHolder {
    private static final SearchBookViewModel_Factory INSTANCE = new SearchBookViewModel_Factory();
  }
}
