package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityBookCommentListLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookCommentBookinfoItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailCommitItemLayoutBinding;
import com.welvodor.breader.bookstore.model.BookCommentListModel;
import com.welvodor.breader.bookstore.request.BookCommentListRequest;
import com.welvodor.breader.bookstore.request.CommunityStarRequest;
import com.welvodor.breader.bookstore.request.CommunityUnStarRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All comments of a book (route /bookstore/bookCommentList, "book_info"), page by page, under the
 * book; a comment leads to its replies, the button to writing one, the thumb likes it.
 */
public class BookCommentListActivity extends BKBaseFragmentActivity {
    public BookInfo mBookInfo;

    private ActivityBookCommentListLayoutBinding binding;
    private final List<BookCommentModel> comments = new ArrayList<>();
    private int commentNum;
    private int pageNum = 1;
    private final CommentAdapter adapter = new CommentAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookCommentListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (mBookInfo == null || TextUtils.isEmpty(mBookInfo.bookId)) {
            finish();
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        load(1);
    }

    private void load(int page) {
        new BookCommentListRequest(this, mBookInfo.bookId, page, new RequestListener() {
            @Override
            public void success(Object data) {
                BookCommentListModel model = (BookCommentListModel) data;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (model == null) {
                    return;
                }
                pageNum = page;
                if (page == 1) {
                    comments.clear();
                }
                if (model.commentList != null) {
                    comments.addAll(model.commentList);
                }
                commentNum = model.commentNum;
                binding.refreshLayout.setEnableLoadMore(model.nextPage);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }
        });
    }

    /** Draws one comment into a book_detail_commit_item_layout row; shared with the reply page. */
    static void bindComment(Activity activity, BookDetailCommitItemLayoutBinding row, BookCommentModel comment) {
        GlideUtils.displayCircleAvater(activity, comment.avatar, row.commentItemAvatar);
        row.commentItemNickname.setText(comment.nickName);
        row.commentVipLeft.setVisibility(comment.vip ? View.VISIBLE : View.GONE);
        row.commentContent.setText(comment.content);
        row.time.setText(comment.createTime);
        row.commentCommentCount.setText(String.valueOf(comment.replyNum));
        row.commentLikeCount.setText(String.valueOf(comment.starNum));
        row.commentLikeStatus.setSelected(comment.starStatus);
        row.commentLikeContainer.setOnClickListener(v -> like(activity, row, comment));
    }

    /** Likes (or takes back the like of) a comment; only a logged-in reader can. */
    static void like(Activity activity, BookDetailCommitItemLayoutBinding row, BookCommentModel comment) {
        if (!BKAppConstant.isLogin()) {
            RouterHelper.startLoginActivity();
            return;
        }
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                comment.starStatus = !comment.starStatus;
                comment.starNum = Math.max(0, comment.starNum + (comment.starStatus ? 1 : -1));
                row.commentLikeCount.setText(String.valueOf(comment.starNum));
                row.commentLikeStatus.setSelected(comment.starStatus);
            }

            @Override
            public void fail(String msg) {
            }
        };
        if (comment.starStatus) {
            new CommunityUnStarRequest(activity, comment.commentId, listener);
        } else {
            new CommunityStarRequest(activity, comment.commentId, listener);
        }
    }

    private class CommentAdapter extends RecyclerView.Adapter<BindingHolder<ViewBinding>> {
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return comments.size() + 1;
        }

        @NonNull
        @Override
        public BindingHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(viewType == 0
                    ? BookCommentBookinfoItemLayoutBinding.inflate(getLayoutInflater(), parent, false)
                    : BookDetailCommitItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ViewBinding> holder, int position) {
            if (position == 0) {
                BookCommentBookinfoItemLayoutBinding head = (BookCommentBookinfoItemLayoutBinding) holder.binding;
                Glide.with(BookCommentListActivity.this).load(GlideUtils.coverOssImageUrl(mBookInfo.bookCoverUrl))
                        .placeholder(R.mipmap.placeholder_book_cover_vertical).into(head.ivCover);
                head.tvBookName.setText(mBookInfo.bookName);
                head.tvAuthor.setText(mBookInfo.author);
                head.tvPopularity.setText(mBookInfo.popularity);
                head.tvCommentCount.setText(commentNum + "条评论");
                head.tvCommentEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                head.rlAdCommentContainer.setVisibility(View.GONE);
                head.tvCommentEmpty.setOnClickListener(v -> RouterHelper.startBookCommentWriteActivity(BookCommentListActivity.this, mBookInfo.bookId, false));
                head.tvAddBookshelf.setOnClickListener(v -> RouterHelper.callAddBookshelfService(BookCommentListActivity.this,
                        Collections.singletonList(mBookInfo.bookId), new IRouterCallback() {
                            @Override
                            public void onSuccess() {
                                head.tvAddBookshelf.setText("已在书架");
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        }));
                return;
            }
            BookCommentModel comment = comments.get(position - 1);
            BookDetailCommitItemLayoutBinding row = (BookDetailCommitItemLayoutBinding) holder.binding;
            bindComment(BookCommentListActivity.this, row, comment);
            row.getRoot().setOnClickListener(v -> RouterHelper.startBookCommentReplyActivity(comment));
            row.commentCommentContainer.setOnClickListener(v -> RouterHelper.startBookCommentReplyActivity(comment));
        }
    }
}
