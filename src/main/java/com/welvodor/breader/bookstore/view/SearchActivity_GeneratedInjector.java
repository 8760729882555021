package com.welvodor.breader.bookstore.view;

/** Hilt injector for SearchActivity. */
public interface SearchActivity_GeneratedInjector {
/**
 * Takes the SearchActivity instance that is to receive its injected members.
 */
void injectSearchActivity(SearchActivity searchActivity);
}
