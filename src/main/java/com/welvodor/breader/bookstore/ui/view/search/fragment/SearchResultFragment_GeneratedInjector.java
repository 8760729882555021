/*
 * Declares the hook that injects dependencies into a SearchResultFragment instance.
 */
package com.welvodor.breader.bookstore.ui.view.search.fragment;

public interface SearchResultFragment_GeneratedInjector {
  void injectSearchResultFragment(SearchResultFragment uncheckedSearchResultFragment);
}
