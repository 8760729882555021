package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityBooklistLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListCommonBookinfoSmallInfoBinding;
import com.welvodor.breader.bookstore.log.BookListLogFactory;
import com.welvodor.breader.bookstore.log.BookListMoreLogHelper;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.request.GetBookInfoListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of books, page by page (route /bookstore/bookList): a module's "more" (subType and
 * accordingToBookId), a book list (bookListId), a ranking (rankingId) or a sub-class (subClassifyId,
 * labelId); a book opens its detail page. Exposure and clicks are logged by BookListLogFactory, or
 * for a module's "more" (a PK list) by BookListMoreLogHelper.
 */
public class BookListActivity extends BKBaseFragmentActivity {
    public int mSubType;
    public String mAccordingToBookId;
    public String mBookListId;
    public String mChannelId;
    public String mClassifyId;
    public String mLabelId;
    public String mLabelName;
    public String mRankingId;
    public String mSubClassifyId;

    private ActivityBooklistLayoutBinding binding;
    private final List<BookInfoMore> books = new ArrayList<>();
    private int pageNum = 1;
    private BookListLogFactory logFactory;
    private BookListMoreLogHelper moreLogHelper;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBooklistLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        logFactory = new BookListLogFactory(getUserPath());
        if (viaMore()) {
            moreLogHelper = new BookListMoreLogHelper(getUserPath());
        }
        binding.tvTitle.setText(mLabelName);
        binding.layTitle.setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new BookAdapter());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisible();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        load(1);
    }

    /** Opened as a module's "more": the list is a PK list. */
    private boolean viaMore() {
        return TextUtils.isEmpty(mBookListId) && TextUtils.isEmpty(mRankingId) && TextUtils.isEmpty(mSubClassifyId)
                && TextUtils.isEmpty(mLabelId) && TextUtils.isEmpty(mClassifyId);
    }

    private void exposeVisible() {
        for (int i = Math.max(0, layoutManager.findFirstVisibleItemPosition()); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            if (moreLogHelper != null) {
                moreLogHelper.bookListExposure(i, true, i);
            } else {
                logFactory.exposureDataAction(true, i);
            }
        }
    }

    private void load(int page) {
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                BookListModel model = (BookListModel) data;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (model == null) {
                    return;
                }
                if (page == 1) {
                    books.clear();
                    if (!TextUtils.isEmpty(model.title)) {
                        binding.tvTitle.setText(model.title);
                    }
                }
                if (model.bookInfoList != null) {
                    books.addAll(model.bookInfoList);
                }
                pageNum = page;
                binding.refreshLayout.setEnableLoadMore(model.nextPage);
                if (moreLogHelper != null) {
                    moreLogHelper.injectBookList(books);
                } else {
                    logFactory.injectData(books);
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                binding.recyclerView.post(() -> exposeVisible());
            }

            @Override
            public void fail(String msg) {
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }
        };
        String userPath = getUserPath();
        if (!TextUtils.isEmpty(mBookListId)) {
            GetBookInfoListRequest.newNormalBookListRequest(this, userPath, listener, mBookListId, page);
        } else if (!TextUtils.isEmpty(mRankingId)) {
            GetBookInfoListRequest.newRankingListRequest(this, userPath, listener, mRankingId, page);
        } else if (!TextUtils.isEmpty(mSubClassifyId) || !TextUtils.isEmpty(mLabelId)) {
            GetBookInfoListRequest.newSubClassifyListRequest(this, userPath, listener, mSubClassifyId, mLabelId, "", 0, 0, 0, page);
        } else if (!TextUtils.isEmpty(mClassifyId)) {
            GetBookInfoListRequest.newClassifyListRequest(this, 0, userPath, listener, null, mClassifyId, page);
        } else {
            GetBookInfoListRequest.newSubTypeBookListRequest(this, userPath, mChannelId, listener, mSubType, mAccordingToBookId, page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logFactory.pageResume(layoutManager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (moreLogHelper != null) {
            moreLogHelper.onPause(layoutManager, 0);
        } else {
            logFactory.pagePause(layoutManager);
        }
    }

    /** Draws a book into a list_common_bookinfo_small_info cell. */
    static void bindBook(Activity activity, ListCommonBookinfoSmallInfoBinding cell, BookInfo book) {
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(book.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                .into((ImageView) cell.ivCover);
        cell.tvTitle.setText(book.bookName);
        cell.tvAuthor.setText(book.author);
        cell.tvIntro.setText(book.intro);
        setTag(cell.tvTag1, book.tag1);
        setTag(cell.tvTag2, book.popularity);
        setTag(cell.tvTag3, book.score);
    }

    private static void setTag(TextView tag, String text) {
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tag.setText(text);
    }

    /** The book's report info as the JSON text the detail page is handed. */
    static String reportInfoOf(BookInfo book) {
        return book.reportInfo == null ? "" : new JSONObject(book.reportInfo).toString();
    }

    private class BookAdapter extends RecyclerView.Adapter<BindingHolder<ListCommonBookinfoSmallInfoBinding>> {
        @Override
        public int getItemCount() {
            return books.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListCommonBookinfoSmallInfoBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListCommonBookinfoSmallInfoBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListCommonBookinfoSmallInfoBinding> holder, int position) {
            BookInfoMore book = books.get(position);
            bindBook(BookListActivity.this, holder.binding, book);
            holder.itemView.setOnClickListener(v -> {
                if (moreLogHelper != null) {
                    moreLogHelper.bookPKClick(book, holder.getBindingAdapterPosition(), "book", mSubType);
                } else {
                    logFactory.dataClick(book);
                }
                RouterHelper.startBookDetailActivity(book.bookId, "bookList", getUserPath(), reportInfoOf(book));
            });
        }
    }
}
