/*
 * Inflates the search screen layout and binds its seventeen required child views, plus the root
 * ConstraintLayout, into one object of final fields. Both inflate overloads end in bind. bind
 * looks up each id in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Fields are assigned once in the
 * constructor, so a binding keeps pointing at the views of the hierarchy it was built from, and a
 * different hierarchy needs a new inflate or bind call.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.MyGridView;
import com.welvodor.breader.commonlib.view.widget.ZFlowLayout;

/**
 * Implements ViewBinding so callers reach the layout's top view through getRoot. Every public
 * field is non-null once an instance exists, because bind never builds one with a view missing.
 */
public final class ActivitySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final LinearLayout actionbarSearchLayout;

  @NonNull
  public final ImageView deleteInputBtn;

  @NonNull
  public final TextView deleteSearchHistoryBtn;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ZFlowLayout flexboxSearchHistory;

  /**
   * Holding the container here adds no fragment to it; putting content in it is left to whoever
   * uses the binding.
   */
  @NonNull
  public final FragmentContainerView fragmentRoot;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout searchActionbarLayout;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final LinearLayout searchHotKeywordLayout;

  @NonNull
  public final MyGridView searchHotKeywordRecyclerView;

  @NonNull
  public final LinearLayout searchRecommendLayout;

  @NonNull
  public final MyGridView searchRecommendRecyclerView;

  @NonNull
  public final TextView tvChangeRecommend;

  @NonNull
  public final TextView tvSearchBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself only stores references.
   */
  private ActivitySearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionbarBack, @NonNull LinearLayout actionbarSearchLayout,
      @NonNull ImageView deleteInputBtn, @NonNull TextView deleteSearchHistoryBtn,
      @NonNull EditText etSearchInput, @NonNull ZFlowLayout flexboxSearchHistory,
      @NonNull FragmentContainerView fragmentRoot, @NonNull LinearLayout llEmptyLayout,
      @NonNull LinearLayout searchActionbarLayout, @NonNull LinearLayout searchHistoryLayout,
      @NonNull TextView searchHistoryTitle, @NonNull LinearLayout searchHotKeywordLayout,
      @NonNull MyGridView searchHotKeywordRecyclerView, @NonNull LinearLayout searchRecommendLayout,
      @NonNull MyGridView searchRecommendRecyclerView, @NonNull TextView tvChangeRecommend,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarSearchLayout = actionbarSearchLayout;
    this.deleteInputBtn = deleteInputBtn;
    this.deleteSearchHistoryBtn = deleteSearchHistoryBtn;
    this.etSearchInput = etSearchInput;
    this.flexboxSearchHistory = flexboxSearchHistory;
    this.fragmentRoot = fragmentRoot;
    this.llEmptyLayout = llEmptyLayout;
    this.searchActionbarLayout = searchActionbarLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHotKeywordLayout = searchHotKeywordLayout;
    this.searchHotKeywordRecyclerView = searchHotKeywordRecyclerView;
    this.searchRecommendLayout = searchRecommendLayout;
    this.searchRecommendRecyclerView = searchRecommendRecyclerView;
    this.tvChangeRecommend = tvChangeRecommend;
    this.tvSearchBtn = tvSearchBtn;
  }

  /**
   * Returns the same root on every call. For a binding made by inflate(inflater), this view has no
   * parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the code calls addView
   * on it.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching. LayoutInflater can then build layout params
    // that fit parent while still returning the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_search_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the layout's root. If attachToParent is
      // true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    // A layout lacking any required id makes bind throw, so inflate fails the same way.
    return bind(root);
  }

  /**
   * Checks the required views in field order through ViewBindings.findChildViewById, which
   * searches the views below rootView, so rootView's own id does not count. It returns a binding
   * only when all seventeen lookups succeed.
   */
  @NonNull
  public static ActivitySearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break still carries the failing value. For example,
      // if actionbar_back is found but actionbar_search_layout is not, id ends as
      // R.id.actionbar_search_layout.
      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_search_layout;
      LinearLayout actionbarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchLayout == null) {
        break missingId;
      }

      id = R.id.delete_input_btn;
      ImageView deleteInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteInputBtn == null) {
        break missingId;
      }

      id = R.id.delete_search_history_btn;
      TextView deleteSearchHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchHistoryBtn == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.flexbox_search_history;
      ZFlowLayout flexboxSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexboxSearchHistory == null) {
        break missingId;
      }

      id = R.id.fragment_root;
      FragmentContainerView fragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRoot == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.search_actionbar_layout;
      LinearLayout searchActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchActionbarLayout == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_hot_keyword_layout;
      LinearLayout searchHotKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHotKeywordLayout == null) {
        break missingId;
      }

      id = R.id.search_hot_keyword_recycler_view;
      MyGridView searchHotKeywordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHotKeywordRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_recommend_layout;
      LinearLayout searchRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendLayout == null) {
        break missingId;
      }

      id = R.id.search_recommend_recycler_view;
      MyGridView searchRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change_recommend;
      TextView tvChangeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRecommend == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView is unchecked and
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySearchLayoutBinding((ConstraintLayout) rootView, actionbarBack,
          actionbarSearchLayout, deleteInputBtn, deleteSearchHistoryBtn, etSearchInput,
          flexboxSearchHistory, fragmentRoot, llEmptyLayout, searchActionbarLayout,
          searchHistoryLayout, searchHistoryTitle, searchHotKeywordLayout,
          searchHotKeywordRecyclerView, searchRecommendLayout, searchRecommendRecyclerView,
          tvChangeRecommend, tvSearchBtn);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry. In the
    // case traced above, the message ends in id/actionbar_search_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding ever exists with a missing view, which
    // is what the @NonNull on bind relies on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
