/*
 * Ties the header layout of a book detail screen to typed Java references so callers never look
 * views up by ID themselves. The caller gets an instance from inflate, which builds the view tree,
 * or from bind, when a tree already exists; both end in bind. bind looks up each required child
 * view one after another and, when all are found, passes them in a fixed order to the private
 * constructor, which stores them in final fields. If any required child is absent, bind throws
 * with that view's resource name instead of returning a partly filled object. After that, callers
 * read the public fields directly and use getRoot to place or display the tree.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.ExpandableTextView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

/**
 * Each instance is fixed at construction and holds no other state; a new tree needs a new bind
 * call.
 */
public final class BookDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the view it is given to LinearLayout, so
   * the top element of the layout must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null, because bind returns nothing unless each
   * lookup succeeded. Callers therefore need no null checks before using any of them.
   */
  @NonNull
  public final View bookCoverTop;

  @NonNull
  public final View editorInfoBg;

  /**
   * The lookup is typed, so the element behind expand_collapse must be an ImageButton or one of
   * its subclasses. Otherwise the assignment in bind fails with a ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final TextView expandableText;

  /**
   * Nothing here sets a layout manager or adapter on this RecyclerView. The caller must attach
   * both before any items are laid out or shown.
   */
  @NonNull
  public final RecyclerView headerListTag;

  @NonNull
  public final ImageView imgAuthor;

  @NonNull
  public final ImageView imgBar;

  @NonNull
  public final ImageView imgBarLeft;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layAuthor;

  @NonNull
  public final LinearLayout layBookReview;

  @NonNull
  public final LinearLayout layBookReviewBar;

  @NonNull
  public final RelativeLayout layBookReviewTop;

  @NonNull
  public final LinearLayout layIntroduction;

  @NonNull
  public final RelativeLayout layIntroductionTop;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final LinearLayout layRank;

  @NonNull
  public final LinearLayout layRate;

  /**
   * Like headerListTag, this RecyclerView is bound without a layout manager or adapter. Whoever
   * fills it must supply both.
   */
  @NonNull
  public final RecyclerView listBar;

  @NonNull
  public final RelativeLayout llBookInfoNormal;

  @NonNull
  public final LinearLayout newestChapterLayout;

  @NonNull
  public final View rankViewBgBtm;

  @NonNull
  public final View rankViewBgTop;

  @NonNull
  public final RatingBar rb;

  @NonNull
  public final RelativeLayout rlDetailEditorRecommend;

  @NonNull
  public final TextView tvAuthor;

  /**
   * FontTextView is an app widget, not a platform TextView. The element with ID tv_author_name
   * must be declared with that class, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final FontTextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorNum;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvBookReview;

  @NonNull
  public final TextView tvEditorRecommend;

  @NonNull
  public final TextView tvEditorRecommendTitle;

  /**
   * Typed as the app's ExpandableTextView. The layout element tv_expandable_textview must use that
   * class, or bind fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvExpandableTextview;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvNewestChapter;

  @NonNull
  public final TextView tvRankNum;

  /**
   * tvRate and tvTitle are both declared as MediumBoldTextView, so their layout elements must be
   * of that class too.
   */
  @NonNull
  public final MediumBoldTextView tvRate;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final FontTextView tvTag;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View viewBookReview;

  @NonNull
  public final View viewIntroduction;

  /**
   * Private, so the only way in is through bind, which guarantees that every argument is non-null.
   * Parameters are matched by position only. Many share a type, such as TextView, so swapping two
   * in the call at the end of bind would still compile and would bind the wrong widget to a field.
   */
  private BookDetailHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bookCoverTop,
      @NonNull View editorInfoBg, @NonNull ImageButton expandCollapse,
      @NonNull TextView expandableText, @NonNull RecyclerView headerListTag,
      @NonNull ImageView imgAuthor, @NonNull ImageView imgBar, @NonNull ImageView imgBarLeft,
      @NonNull ImageView imgRank, @NonNull ImageView ivCover, @NonNull LinearLayout layAuthor,
      @NonNull LinearLayout layBookReview, @NonNull LinearLayout layBookReviewBar,
      @NonNull RelativeLayout layBookReviewTop, @NonNull LinearLayout layIntroduction,
      @NonNull RelativeLayout layIntroductionTop, @NonNull LinearLayout layItem,
      @NonNull LinearLayout layRank, @NonNull LinearLayout layRate, @NonNull RecyclerView listBar,
      @NonNull RelativeLayout llBookInfoNormal, @NonNull LinearLayout newestChapterLayout,
      @NonNull View rankViewBgBtm, @NonNull View rankViewBgTop, @NonNull RatingBar rb,
      @NonNull RelativeLayout rlDetailEditorRecommend, @NonNull TextView tvAuthor,
      @NonNull FontTextView tvAuthorName, @NonNull TextView tvAuthorNum, @NonNull TextView tvBar,
      @NonNull TextView tvBookReview, @NonNull TextView tvEditorRecommend,
      @NonNull TextView tvEditorRecommendTitle, @NonNull ExpandableTextView tvExpandableTextview,
      @NonNull TextView tvHot, @NonNull TextView tvIntroduction, @NonNull TextView tvNewestChapter,
      @NonNull TextView tvRankNum, @NonNull MediumBoldTextView tvRate, @NonNull TextView tvRead,
      @NonNull FontTextView tvTag, @NonNull TextView tvTag1, @NonNull MediumBoldTextView tvTitle,
      @NonNull View viewBookReview, @NonNull View viewIntroduction) {
    this.rootView = rootView;
    this.bookCoverTop = bookCoverTop;
    this.editorInfoBg = editorInfoBg;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.headerListTag = headerListTag;
    this.imgAuthor = imgAuthor;
    this.imgBar = imgBar;
    this.imgBarLeft = imgBarLeft;
    this.imgRank = imgRank;
    this.ivCover = ivCover;
    this.layAuthor = layAuthor;
    this.layBookReview = layBookReview;
    this.layBookReviewBar = layBookReviewBar;
    this.layBookReviewTop = layBookReviewTop;
    this.layIntroduction = layIntroduction;
    this.layIntroductionTop = layIntroductionTop;
    this.layItem = layItem;
    this.layRank = layRank;
    this.layRate = layRate;
    this.listBar = listBar;
    this.llBookInfoNormal = llBookInfoNormal;
    this.newestChapterLayout = newestChapterLayout;
    this.rankViewBgBtm = rankViewBgBtm;
    this.rankViewBgTop = rankViewBgTop;
    this.rb = rb;
    this.rlDetailEditorRecommend = rlDetailEditorRecommend;
    this.tvAuthor = tvAuthor;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorNum = tvAuthorNum;
    this.tvBar = tvBar;
    this.tvBookReview = tvBookReview;
    this.tvEditorRecommend = tvEditorRecommend;
    this.tvEditorRecommendTitle = tvEditorRecommendTitle;
    this.tvExpandableTextview = tvExpandableTextview;
    this.tvHot = tvHot;
    this.tvIntroduction = tvIntroduction;
    this.tvNewestChapter = tvNewestChapter;
    this.tvRankNum = tvRankNum;
    this.tvRate = tvRate;
    this.tvRead = tvRead;
    this.tvTag = tvTag;
    this.tvTag1 = tvTag1;
    this.tvTitle = tvTitle;
    this.viewBookReview = viewBookReview;
    this.viewIntroduction = viewIntroduction;
  }

  /**
   * Returns the same LinearLayout on each call. This is the view to add to a parent or hand to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so the
   * layout_width and layout_height set on the XML root are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static BookDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the call to
   * addView throws a NullPointerException.
   */
  @NonNull
  public static BookDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. The parent
    // still supplies LayoutParams, but inflate returns the layout's own root rather than the
    // parent. That root is what bind needs, since it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.book_detail_header_layout, parent, false);
    // Attaching happens here, after inflation, so the returned binding's root is the new view and
    // not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as any tree bound directly, so a layout
    // lacking a required ID also fails here.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from book_detail_header_layout.
   * ViewBindings.findChildViewById searches the views beneath rootView, so the root itself is
   * never matched against any of these IDs.
   */
  @NonNull
  public static BookDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // The labeled block is left early when a required view is missing; id then names that view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after an early exit from the block, it still
      // holds the ID that failed. Checks run in a fixed order and stop at the first miss. For
      // example, if both tv_author and tv_title are absent, only tv_author is reported, because it
      // is checked first.
      id = R.id.book_cover_top;
      View bookCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverTop == null) {
        break missingId;
      }

      id = R.id.editor_info_bg;
      View editorInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (editorInfoBg == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.header_list_tag;
      RecyclerView headerListTag = ViewBindings.findChildViewById(rootView, id);
      if (headerListTag == null) {
        break missingId;
      }

      id = R.id.img_author;
      ImageView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.img_bar;
      ImageView imgBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBar == null) {
        break missingId;
      }

      id = R.id.img_bar_left;
      ImageView imgBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBarLeft == null) {
        break missingId;
      }

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lay_author;
      LinearLayout layAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layAuthor == null) {
        break missingId;
      }

      id = R.id.lay_book_review;
      LinearLayout layBookReview = ViewBindings.findChildViewById(rootView, id);
      if (layBookReview == null) {
        break missingId;
      }

      id = R.id.lay_book_review_bar;
      LinearLayout layBookReviewBar = ViewBindings.findChildViewById(rootView, id);
      if (layBookReviewBar == null) {
        break missingId;
      }

      id = R.id.lay_book_review_top;
      RelativeLayout layBookReviewTop = ViewBindings.findChildViewById(rootView, id);
      if (layBookReviewTop == null) {
        break missingId;
      }

      id = R.id.lay_introduction;
      LinearLayout layIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layIntroduction == null) {
        break missingId;
      }

      id = R.id.lay_introduction_top;
      RelativeLayout layIntroductionTop = ViewBindings.findChildViewById(rootView, id);
      if (layIntroductionTop == null) {
        break missingId;
      }

      id = R.id.lay_item;
      LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      id = R.id.lay_rank;
      LinearLayout layRank = ViewBindings.findChildViewById(rootView, id);
      if (layRank == null) {
        break missingId;
      }

      id = R.id.lay_rate;
      LinearLayout layRate = ViewBindings.findChildViewById(rootView, id);
      if (layRate == null) {
        break missingId;
      }

      id = R.id.list_bar;
      RecyclerView listBar = ViewBindings.findChildViewById(rootView, id);
      if (listBar == null) {
        break missingId;
      }

      id = R.id.ll_book_info_normal;
      RelativeLayout llBookInfoNormal = ViewBindings.findChildViewById(rootView, id);
      if (llBookInfoNormal == null) {
        break missingId;
      }

      id = R.id.newest_chapter_layout;
      LinearLayout newestChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (newestChapterLayout == null) {
        break missingId;
      }

      id = R.id.rank_view_bg_btm;
      View rankViewBgBtm = ViewBindings.findChildViewById(rootView, id);
      if (rankViewBgBtm == null) {
        break missingId;
      }

      id = R.id.rank_view_bg_top;
      View rankViewBgTop = ViewBindings.findChildViewById(rootView, id);
      if (rankViewBgTop == null) {
        break missingId;
      }

      // Lookups that return null each leave the block the same way, whatever the widget type.
      id = R.id.rb;
      RatingBar rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.rl_detail_editor_recommend;
      RelativeLayout rlDetailEditorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailEditorRecommend == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      FontTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_author_num;
      TextView tvAuthorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNum == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_book_review;
      TextView tvBookReview = ViewBindings.findChildViewById(rootView, id);
      if (tvBookReview == null) {
        break missingId;
      }

      id = R.id.tv_editor_recommend;
      TextView tvEditorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommend == null) {
        break missingId;
      }

      id = R.id.tv_editor_recommend_title;
      TextView tvEditorRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommendTitle == null) {
        break missingId;
      }

      // A wrong widget class here fails differently from an absent one. An absent view yields null
      // and the missing-ID exception; a view of another class throws ClassCastException during
      // this assignment.
      id = R.id.tv_expandable_textview;
      ExpandableTextView tvExpandableTextview = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandableTextview == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_newest_chapter;
      TextView tvNewestChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestChapter == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      MediumBoldTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_book_review;
      View viewBookReview = ViewBindings.findChildViewById(rootView, id);
      if (viewBookReview == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means every one of the lookups
      // before it found a view.
      id = R.id.view_introduction;
      View viewIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (viewIntroduction == null) {
        break missingId;
      }

      // rootView is cast only after all lookups have passed. A root that is not a LinearLayout,
      // but whose children are all present, therefore throws a ClassCastException here instead of
      // the missing-view exception. The argument order must match the constructor's parameter list
      // exactly.
      return new BookDetailHeaderLayoutBinding((LinearLayout) rootView, bookCoverTop, editorInfoBg,
          expandCollapse, expandableText, headerListTag, imgAuthor, imgBar, imgBarLeft, imgRank,
          ivCover, layAuthor, layBookReview, layBookReviewBar, layBookReviewTop, layIntroduction,
          layIntroductionTop, layItem, layRank, layRate, listBar, llBookInfoNormal,
          newestChapterLayout, rankViewBgBtm, rankViewBgTop, rb, rlDetailEditorRecommend, tvAuthor,
          tvAuthorName, tvAuthorNum, tvBar, tvBookReview, tvEditorRecommend,
          tvEditorRecommendTitle, tvExpandableTextview, tvHot, tvIntroduction, tvNewestChapter,
          tvRankNum, tvRate, tvRead, tvTag, tvTag1, tvTitle, viewBookReview, viewIntroduction);
    }
    // Control reaches this line only through a break, so id holds the first ID not found.
    // getResourceName turns it into the package:type/entry form. For example, a missing tv_title
    // yields a name ending in id/tv_title, which points to the exact layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes straight out of both inflate overloads to their
    // caller. No binding object is produced on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
