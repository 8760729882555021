/*
 * Registers SearchBookViewModel with the dependency graph in two parts. KeyModule adds the class's
 * fully qualified name to a string set, and BindsModule maps that same name to the view model as a
 * ViewModel. The two strings must stay identical, or the key will not match the binding.
 */
package com.welvodor.breader.bookstore.ui.view.search.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchBookViewModel_HiltModules {
  private SearchBookViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welvodor.breader.bookstore.ui.view.search.viewmodel.SearchBookViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvodor.breader.bookstore.ui.view.search.viewmodel.SearchBookViewModel")
    public abstract ViewModel binds(SearchBookViewModel viewModel);
  }
}
