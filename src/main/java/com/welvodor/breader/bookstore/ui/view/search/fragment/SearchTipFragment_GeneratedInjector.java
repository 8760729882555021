/*
 * Declares the hook that injects dependencies into a SearchTipFragment instance.
 */
package com.welvodor.breader.bookstore.ui.view.search.fragment;

public interface SearchTipFragment_GeneratedInjector {
  void injectSearchTipFragment(SearchTipFragment uncheckedSearchTipFragment);
}
