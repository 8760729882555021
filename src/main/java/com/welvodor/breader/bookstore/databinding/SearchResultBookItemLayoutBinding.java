/*
 * Wraps one inflated search result book item view tree and keeps a typed reference to each child
 * view with an ID, so callers reach those views through fields instead of repeated lookups.
 * Instances come only from inflate or bind. inflate builds the tree from
 * R.layout.search_result_book_item_layout and hands it to bind. bind looks up every required
 * child, stops at the first one that is absent, and otherwise passes all of them to the private
 * constructor. The root must be a LinearLayout and also serves as bookinfoItemLayout. All fields
 * are final and set once, so a binding stays tied to the one tree it was built from.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot(). The class
 * is final and its constructor private, so the static factories below are the only way to get an
 * instance.
 */
public final class SearchResultBookItemLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, exposed only through getRoot(). It is the same object as
     * bookinfoItemLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by ID: bind casts the root itself into this field. Any change made through it
     * changes the root.
     */
    @NonNull
    public final LinearLayout bookinfoItemLayout;

    /**
     * The classify and recommend views come as Left, Center and Right sets. bind looks up each
     * member on its own, so a layout that lacks any single one of them fails the whole bind.
     */
    @NonNull
    public final TextView classifyBookHotCenter;

    @NonNull
    public final TextView classifyBookHotLeft;

    @NonNull
    public final TextView classifyBookHotRight;

    @NonNull
    public final ImageView classifyBookImgCenter;

    @NonNull
    public final ImageView classifyBookImgLeft;

    @NonNull
    public final ImageView classifyBookImgRight;

    /**
     * Declared as MediumBoldTextView rather than TextView. bind assigns its lookup result to this
     * type, so a view of another class at this ID throws ClassCastException during bind.
     */
    @NonNull
    public final MediumBoldTextView classifyBookNameCenter;

    @NonNull
    public final MediumBoldTextView classifyBookNameLeft;

    @NonNull
    public final MediumBoldTextView classifyBookNameRight;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llResultRecommendTitle;

    @NonNull
    public final ImageView recommendBookImgCenter;

    @NonNull
    public final ImageView recommendBookImgLeft;

    @NonNull
    public final ImageView recommendBookImgRight;

    @NonNull
    public final MediumBoldTextView recommendBookNameCenter;

    @NonNull
    public final MediumBoldTextView recommendBookNameLeft;

    @NonNull
    public final MediumBoldTextView recommendBookNameRight;

    @NonNull
    public final LinearLayout recommendLay;

    @NonNull
    public final MediumBoldTextView recommendTitle;

    /**
     * The only ConstraintLayout field. The layout must hold a ConstraintLayout, or a subclass, at
     * this ID for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout searchAddLay;

    @NonNull
    public final LinearLayout searchClassify;

    @NonNull
    public final TextView searchClassifyContent;

    @NonNull
    public final ImageView searchClassifyImg;

    @NonNull
    public final LinearLayout searchClassifyMore;

    @NonNull
    public final MediumBoldTextView searchClassifyTitle;

    @NonNull
    public final MediumBoldTextView searchReadBook;

    /**
     * A public TextView field of the binding. It is unrelated to the tag a View stores through
     * setTag, since the binding is not itself a View.
     */
    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView tvBookChapterDesc;

    @NonNull
    public final TextView tvBookChapterTitle;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final MediumBoldTextView tvResultRecommendTitle;

    @NonNull
    public final MediumBoldTextView tvResultTip;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Typed as plain View, so any view class at this ID passes bind; only absence can fail it.
     */
    @NonNull
    public final View viewShadow;

    /**
     * Called only from bind after every child is found, so no argument is null. The parameters
     * follow the alphabetical field order. Adding a view means adding a field, a parameter here
     * and a lookup in bind, and keeping all three in step.
     */
    private SearchResultBookItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bookinfoItemLayout, @NonNull TextView classifyBookHotCenter,
            @NonNull TextView classifyBookHotLeft, @NonNull TextView classifyBookHotRight,
            @NonNull ImageView classifyBookImgCenter, @NonNull ImageView classifyBookImgLeft,
            @NonNull ImageView classifyBookImgRight,
            @NonNull MediumBoldTextView classifyBookNameCenter,
            @NonNull MediumBoldTextView classifyBookNameLeft,
            @NonNull MediumBoldTextView classifyBookNameRight, @NonNull ImageView ivCover,
            @NonNull LinearLayout llResultRecommendTitle, @NonNull ImageView recommendBookImgCenter,
            @NonNull ImageView recommendBookImgLeft, @NonNull ImageView recommendBookImgRight,
            @NonNull MediumBoldTextView recommendBookNameCenter,
            @NonNull MediumBoldTextView recommendBookNameLeft,
            @NonNull MediumBoldTextView recommendBookNameRight, @NonNull LinearLayout recommendLay,
            @NonNull MediumBoldTextView recommendTitle, @NonNull ConstraintLayout searchAddLay,
            @NonNull LinearLayout searchClassify, @NonNull TextView searchClassifyContent,
            @NonNull ImageView searchClassifyImg, @NonNull LinearLayout searchClassifyMore,
            @NonNull MediumBoldTextView searchClassifyTitle,
            @NonNull MediumBoldTextView searchReadBook, @NonNull TextView tag,
            @NonNull TextView tvBookChapterDesc, @NonNull TextView tvBookChapterTitle,
            @NonNull TextView tvIntro, @NonNull MediumBoldTextView tvResultRecommendTitle,
            @NonNull MediumBoldTextView tvResultTip, @NonNull TextView tvScore,
            @NonNull TextView tvTag, @NonNull MediumBoldTextView tvTitle, @NonNull View viewShadow) {
        this.rootView = rootView;
        this.bookinfoItemLayout = bookinfoItemLayout;
        this.classifyBookHotCenter = classifyBookHotCenter;
        this.classifyBookHotLeft = classifyBookHotLeft;
        this.classifyBookHotRight = classifyBookHotRight;
        this.classifyBookImgCenter = classifyBookImgCenter;
        this.classifyBookImgLeft = classifyBookImgLeft;
        this.classifyBookImgRight = classifyBookImgRight;
        this.classifyBookNameCenter = classifyBookNameCenter;
        this.classifyBookNameLeft = classifyBookNameLeft;
        this.classifyBookNameRight = classifyBookNameRight;
        this.ivCover = ivCover;
        this.llResultRecommendTitle = llResultRecommendTitle;
        this.recommendBookImgCenter = recommendBookImgCenter;
        this.recommendBookImgLeft = recommendBookImgLeft;
        this.recommendBookImgRight = recommendBookImgRight;
        this.recommendBookNameCenter = recommendBookNameCenter;
        this.recommendBookNameLeft = recommendBookNameLeft;
        this.recommendBookNameRight = recommendBookNameRight;
        this.recommendLay = recommendLay;
        this.recommendTitle = recommendTitle;
        this.searchAddLay = searchAddLay;
        this.searchClassify = searchClassify;
        this.searchClassifyContent = searchClassifyContent;
        this.searchClassifyImg = searchClassifyImg;
        this.searchClassifyMore = searchClassifyMore;
        this.searchClassifyTitle = searchClassifyTitle;
        this.searchReadBook = searchReadBook;
        this.tag = tag;
        this.tvBookChapterDesc = tvBookChapterDesc;
        this.tvBookChapterTitle = tvBookChapterTitle;
        this.tvIntro = tvIntro;
        this.tvResultRecommendTitle = tvResultRecommendTitle;
        this.tvResultTip = tvResultTip;
        this.tvScore = tvScore;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.viewShadow = viewShadow;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent. Without a parent, the inflater does not turn the
     * root's layout_ attributes into layout params, so a caller who adds the root to a container
     * later must supply those itself.
     */
    @NonNull
    public static SearchResultBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the inflater returns the new root rather than the
        // parent, which is the view bind needs. Parent here only lets the inflater resolve the
        // root's layout params.
        View root = inflater.inflate(R.layout.search_result_book_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order, each through ViewBindings.findChildViewById, which
     * searches below rootView. Example: if the tree has every child except tv_tag, the checks pass
     * up to tv_score and then break at tv_tag, and the exception names tv_tag. tv_title and
     * view_shadow are never checked.
     */
    @NonNull
    public static SearchResultBookItemLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        // A labeled block used as a forward jump. The success path returns from inside it, so the
        // code after the block runs only after a break.
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with a missing-ID error.
            LinearLayout bookinfoItemLayout = (LinearLayout) rootView;

            // Storing the ID before each lookup means that after a break, id still names the view
            // that failed.
            id = R.id.classify_book_hot_center;
            // The generic result is assigned to TextView with no check at the call, so a view of
            // the wrong class at this ID throws ClassCastException on this line.
            TextView classifyBookHotCenter = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookHotCenter == null) {
                break missingId;
            }

            id = R.id.classify_book_hot_left;
            TextView classifyBookHotLeft = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookHotLeft == null) {
                break missingId;
            }

            id = R.id.classify_book_hot_right;
            TextView classifyBookHotRight = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookHotRight == null) {
                break missingId;
            }

            id = R.id.classify_book_img_center;
            ImageView classifyBookImgCenter = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookImgCenter == null) {
                break missingId;
            }

            id = R.id.classify_book_img_left;
            ImageView classifyBookImgLeft = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookImgLeft == null) {
                break missingId;
            }

            id = R.id.classify_book_img_right;
            ImageView classifyBookImgRight = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookImgRight == null) {
                break missingId;
            }

            id = R.id.classify_book_name_center;
            MediumBoldTextView classifyBookNameCenter = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookNameCenter == null) {
                break missingId;
            }

            id = R.id.classify_book_name_left;
            MediumBoldTextView classifyBookNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookNameLeft == null) {
                break missingId;
            }

            id = R.id.classify_book_name_right;
            MediumBoldTextView classifyBookNameRight = ViewBindings.findChildViewById(rootView, id);
            if (classifyBookNameRight == null) {
                break missingId;
            }

            // R.id.iv_cover, R.id.tag and R.id.tv_title are the same constants that the fuzzy item
            // binding uses. Because each search stays below its own root, the two bindings never
            // pick up each other's views.
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ll_result_recommend_title;
            LinearLayout llResultRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (llResultRecommendTitle == null) {
                break missingId;
            }

            id = R.id.recommend_book_img_center;
            ImageView recommendBookImgCenter = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookImgCenter == null) {
                break missingId;
            }

            id = R.id.recommend_book_img_left;
            ImageView recommendBookImgLeft = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookImgLeft == null) {
                break missingId;
            }

            id = R.id.recommend_book_img_right;
            ImageView recommendBookImgRight = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookImgRight == null) {
                break missingId;
            }

            id = R.id.recommend_book_name_center;
            MediumBoldTextView recommendBookNameCenter = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookNameCenter == null) {
                break missingId;
            }

            id = R.id.recommend_book_name_left;
            MediumBoldTextView recommendBookNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookNameLeft == null) {
                break missingId;
            }

            id = R.id.recommend_book_name_right;
            MediumBoldTextView recommendBookNameRight = ViewBindings.findChildViewById(rootView, id);
            if (recommendBookNameRight == null) {
                break missingId;
            }

            id = R.id.recommend_lay;
            LinearLayout recommendLay = ViewBindings.findChildViewById(rootView, id);
            if (recommendLay == null) {
                break missingId;
            }

            id = R.id.recommend_title;
            MediumBoldTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }

            // The lookup result must be a ConstraintLayout, matching the searchAddLay field.
            id = R.id.search_add_lay;
            ConstraintLayout searchAddLay = ViewBindings.findChildViewById(rootView, id);
            if (searchAddLay == null) {
                break missingId;
            }

            id = R.id.search_classify;
            LinearLayout searchClassify = ViewBindings.findChildViewById(rootView, id);
            if (searchClassify == null) {
                break missingId;
            }

            id = R.id.search_classify_content;
            TextView searchClassifyContent = ViewBindings.findChildViewById(rootView, id);
            if (searchClassifyContent == null) {
                break missingId;
            }

            id = R.id.search_classify_img;
            ImageView searchClassifyImg = ViewBindings.findChildViewById(rootView, id);
            if (searchClassifyImg == null) {
                break missingId;
            }

            id = R.id.search_classify_more;
            LinearLayout searchClassifyMore = ViewBindings.findChildViewById(rootView, id);
            if (searchClassifyMore == null) {
                break missingId;
            }

            id = R.id.search_classify_title;
            MediumBoldTextView searchClassifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchClassifyTitle == null) {
                break missingId;
            }

            id = R.id.search_read_book;
            MediumBoldTextView searchReadBook = ViewBindings.findChildViewById(rootView, id);
            if (searchReadBook == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_book_chapter_desc;
            TextView tvBookChapterDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBookChapterDesc == null) {
                break missingId;
            }

            id = R.id.tv_book_chapter_title;
            TextView tvBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBookChapterTitle == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_result_recommend_title;
            MediumBoldTextView tvResultRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultRecommendTitle == null) {
                break missingId;
            }

            id = R.id.tv_result_tip;
            MediumBoldTextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTip == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last check. Once it passes, the labeled block returns and the exception path is
            // skipped.
            id = R.id.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // field, so rootView and bookinfoItemLayout hold the same object.
            return new SearchResultBookItemLayoutBinding((LinearLayout) rootView, bookinfoItemLayout,
                    classifyBookHotCenter, classifyBookHotLeft, classifyBookHotRight,
                    classifyBookImgCenter, classifyBookImgLeft, classifyBookImgRight,
                    classifyBookNameCenter, classifyBookNameLeft, classifyBookNameRight, ivCover,
                    llResultRecommendTitle, recommendBookImgCenter, recommendBookImgLeft,
                    recommendBookImgRight, recommendBookNameCenter, recommendBookNameLeft,
                    recommendBookNameRight, recommendLay, recommendTitle, searchAddLay,
                    searchClassify, searchClassifyContent, searchClassifyImg, searchClassifyMore,
                    searchClassifyTitle, searchReadBook, tag, tvBookChapterDesc, tvBookChapterTitle,
                    tvIntro, tvResultRecommendTitle, tvResultTip, tvScore, tvTag, tvTitle,
                    viewShadow);
        }
        // getResourceName turns the numeric ID into its full name in package:type/entry form, so
        // the message shows the name used in the layout. If the ID has no name in these resources,
        // it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException when a required view is absent, and no binding with
        // an empty field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
