package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityBookDetailLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailCommentItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailCommentListLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailCopyrightLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailHeaderLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListBookCoverListLayoutBinding;
import com.welvodor.breader.bookstore.model.RecommendListModel;
import com.welvodor.breader.bookstore.request.BookDetailRecommendRefreshRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.request.BookDetailRequest;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's detail page (route /bookstore/bookDetails, "bookId"): the book (BookDetailRequest), its
 * first comments (leading to the full list and to writing one), books recommended beside it with
 * "change batch", and at the bottom "add to shelf" and "read" (into the reader).
 */
public class BookDetailActivity extends BKBaseFragmentActivity {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENTS = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_COPYRIGHT = 3;

    public String mBookId;
    public String mRefreshId;
    public String mReportInfo;
    public String mSexSelect;
    public String mSource;
    public String mUserPath;

    private ActivityBookDetailLayoutBinding binding;
    private BookDetailModel detail;
    private int recommendPage = 1;
    private View retryView;
    private final List<Integer> sections = new ArrayList<>();
    private final SectionAdapter adapter = new SectionAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.flListenBook.setVisibility(View.GONE);
        binding.llAddBookshelf.setOnClickListener(v -> addToShelf());
        binding.tvReadNow.setOnClickListener(v -> read());
        if (TextUtils.isEmpty(mBookId)) {
            finish();
            return;
        }
        load();
    }

    private String userPath() {
        return TextUtils.isEmpty(mUserPath) ? getUserPath() : mUserPath;
    }

    private void load() {
        new BookDetailRequest(this, mBookId, mSource, userPath(), mRefreshId, false, mReportInfo, new RequestListener() {
            @Override
            public void success(Object data) {
                if (isFinishing()) {
                    return;
                }
                detail = (BookDetailModel) data;
                showRetry(detail == null || detail.bookInfo == null);
                sections.clear();
                if (detail != null && detail.bookInfo != null) {
                    sections.add(TYPE_HEADER);
                    sections.add(TYPE_COMMENTS);
                    if (detail.recommend != null && detail.recommend.bookInfoList != null && !detail.recommend.bookInfoList.isEmpty()) {
                        sections.add(TYPE_RECOMMEND);
                    }
                    if (!TextUtils.isEmpty(detail.copyright)) {
                        sections.add(TYPE_COPYRIGHT);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                if (!isFinishing()) {
                    showRetry(true);
                }
            }
        });
    }

    private void showRetry(boolean show) {
        if (show && retryView == null) {
            retryView = binding.viewstubRetryLayout.inflate();
            retryView.setOnClickListener(v -> load());
        }
        if (retryView != null) {
            retryView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        binding.bottomLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void addToShelf() {
        List<String> ids = new ArrayList<>();
        ids.add(mBookId);
        RouterHelper.callAddBookshelfService(this, ids, mReportInfo, new IRouterCallback() {
            @Override
            public void onSuccess() {
                binding.tvAddBookshelf.setText("已在书架");
                binding.llAddBookshelf.setEnabled(false);
            }

            @Override
            public void onFailed(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    Tools.showToast(msg, false);
                }
            }
        });
    }

    private void read() {
        RouterHelper.startBookViewActivity(mBookId, 0, TextUtils.isEmpty(mSource) ? "bookDetail" : mSource, userPath(), mReportInfo);
    }

    private void refreshRecommend(ListBookCoverListLayoutBinding holder) {
        new BookDetailRecommendRefreshRequest(this, mBookId, recommendPage + 1, new RequestListener() {
            @Override
            public void success(Object data) {
                RecommendListModel list = (RecommendListModel) data;
                if (list != null && list.bookInfoList != null && !list.bookInfoList.isEmpty() && detail != null && detail.recommend != null) {
                    recommendPage++;
                    detail.recommend.bookInfoList = list.bookInfoList;
                    adapter.notifyItemChanged(sections.indexOf(TYPE_RECOMMEND));
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private void loadCover(String url, ImageView into) {
        Glide.with(this).load(GlideUtils.coverOssImageUrl(url))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(this, 2))
                .into(into);
    }

    private void bindHeader(BookDetailHeaderLayoutBinding h) {
        BookDetailModel.BookInfo book = detail.bookInfo;
        loadCover(book.bookCoverUrl, h.ivCover);
        h.tvTitle.setText(book.bookName);
        h.tvAuthorName.setText(book.author);
        h.tvAuthor.setText(book.author);
        h.layAuthor.setOnClickListener(v -> {
            if (book.authorId > 0) {
                RouterHelper.startAuthorActivity(book.authorId);
            }
        });
        h.tvTag.setText(book.classify);
        h.tvTag.setVisibility(TextUtils.isEmpty(book.classify) ? View.GONE : View.VISIBLE);
        h.tvHot.setText(book.popularity);
        h.tvRate.setText(String.format(java.util.Locale.getDefault(), "%.1f", book.grade));
        h.rb.setRating(book.grade / 2f);
        h.tvExpandableTextview.setContent(book.intro);
        h.newestChapterLayout.setVisibility(TextUtils.isEmpty(book.newestChapter) ? View.GONE : View.VISIBLE);
        h.tvNewestChapter.setText(book.newestChapter);
        h.newestChapterLayout.setOnClickListener(v -> read());
    }

    private void bindComments(BookDetailCommentListLayoutBinding c) {
        BookDetailCommentItemLayoutBinding[] rows = {c.layoutComment1, c.layoutComment2, c.layoutComment3};
        List<BookCommentModel> comments = detail.commentList;
        for (int i = 0; i < rows.length; i++) {
            BookCommentModel comment = comments != null && i < comments.size() ? comments.get(i) : null;
            rows[i].getRoot().setVisibility(comment == null ? View.GONE : View.VISIBLE);
            if (comment == null) {
                continue;
            }
            GlideUtils.displayCircleAvater(this, comment.avatar, rows[i].ivAvater);
            rows[i].tvName.setText(comment.nickName);
            rows[i].rb.setRating(comment.grade);
            rows[i].tvCommentContent.setText(comment.content);
            rows[i].tvCommentDate.setText(comment.createTime);
            rows[i].tvCommentCount.setText(String.valueOf(comment.replyNum));
            rows[i].getRoot().setOnClickListener(v -> RouterHelper.startBookCommentReplyActivity(comment));
        }
        c.tvMoreComment.setText(detail.commentNum > 0 ? "查看全部" + detail.commentNum + "条评论" : "写评论");
        c.tvMoreComment.setOnClickListener(v -> {
            if (detail.commentNum > 0) {
                BookInfo info = new BookInfo();
                info.bookId = detail.bookInfo.bookId;
                info.bookName = detail.bookInfo.bookName;
                info.author = detail.bookInfo.author;
                info.bookCoverUrl = detail.bookInfo.bookCoverUrl;
                info.popularity = detail.bookInfo.popularity;
                RouterHelper.startBookCommentListActivity(info);
            } else {
                RouterHelper.startBookCommentWriteActivity(this, mBookId, false);
            }
        });
    }

    private void bindRecommend(ListBookCoverListLayoutBinding r) {
        r.tvTitle.setText(TextUtils.isEmpty(detail.recommend.title) ? "看过本书的人还在看" : detail.recommend.title);
        View[] cells = {r.layBookList1, r.layBookList2, r.layBookList3};
        ImageView[] covers = {r.imgBookList1, r.imgBookList2, r.imgBookList3};
        TextView[] names = {r.bookName1, r.bookName2, r.bookName3};
        TextView[] authors = {r.bookAuthor1, r.bookAuthor2, r.bookAuthor3};
        List<BookDetailModel.RecommendBook> books = detail.recommend.bookInfoList;
        for (int i = 0; i < cells.length; i++) {
            BookDetailModel.RecommendBook book = i < books.size() ? books.get(i) : null;
            cells[i].setVisibility(book == null ? View.INVISIBLE : View.VISIBLE);
            if (book == null) {
                continue;
            }
            loadCover(book.bookCoverUrl, covers[i]);
            names[i].setText(book.bookName);
            authors[i].setText(book.author);
            cells[i].setOnClickListener(v -> RouterHelper.startBookDetailActivity(book.bookId, "bookDetailRecommend", userPath()));
        }
        r.refreshLayout.setOnClickListener(v -> refreshRecommend(r));
    }

    private class SectionAdapter extends RecyclerView.Adapter<BindingHolder<ViewBinding>> {
        @Override
        public int getItemViewType(int position) {
            return sections.get(position);
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @NonNull
        @Override
        public BindingHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            switch (viewType) {
                case TYPE_HEADER:
                    return new BindingHolder<>(BookDetailHeaderLayoutBinding.inflate(inflater, parent, false));
                case TYPE_COMMENTS:
                    return new BindingHolder<>(BookDetailCommentListLayoutBinding.inflate(inflater, parent, false));
                case TYPE_RECOMMEND:
                    return new BindingHolder<>(ListBookCoverListLayoutBinding.inflate(inflater, parent, false));
                default:
                    return new BindingHolder<>(BookDetailCopyrightLayoutBinding.inflate(inflater, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ViewBinding> holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    bindHeader((BookDetailHeaderLayoutBinding) holder.binding);
                    break;
                case TYPE_COMMENTS:
                    bindComments((BookDetailCommentListLayoutBinding) holder.binding);
                    break;
                case TYPE_RECOMMEND:
                    bindRecommend((ListBookCoverListLayoutBinding) holder.binding);
                    break;
                default:
                    ((BookDetailCopyrightLayoutBinding) holder.binding).tvCopyright.setText(detail.copyright);
                    break;
            }
        }
    }
}
