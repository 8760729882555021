package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.databinding.ActivityBookCommentReplyLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BookDetailCommitItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.CommentReplyHeaderItemLayoutBinding;
import com.welvodor.breader.bookstore.model.BookCommentReplyModel;
import com.welvodor.breader.bookstore.request.BookCommentReplyListRequest;
import com.welvodor.breader.bookstore.request.BookCommentReplySendRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A book comment and its replies (route /bookstore/bookCommentReply, "commentModel"), page by page,
 * with the box to reply; only a logged-in reader with a bound phone can reply.
 */
public class BookCommentReplyActivity extends BKBaseFragmentActivity {
    public BookCommentModel mCommentModel;

    private ActivityBookCommentReplyLayoutBinding binding;
    private final List<BookCommentModel> replies = new ArrayList<>();
    private int replyNum;
    private int pageNum = 1;
    private final ReplyAdapter adapter = new ReplyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookCommentReplyLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (mCommentModel == null || TextUtils.isEmpty(mCommentModel.commentId)) {
            finish();
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        binding.maskView.setOnClickListener(v -> binding.maskView.setVisibility(View.GONE));
        binding.tvCommentReplyBtn.setOnClickListener(v -> send());
        load(1);
    }

    private void load(int page) {
        new BookCommentReplyListRequest(this, mCommentModel.commentId, page, new RequestListener() {
            @Override
            public void success(Object data) {
                BookCommentReplyModel model = (BookCommentReplyModel) data;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (model == null) {
                    return;
                }
                pageNum = page;
                if (page == 1) {
                    replies.clear();
                }
                if (model.replyList != null) {
                    replies.addAll(model.replyList);
                }
                replyNum = model.replyNum;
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

    private void send() {
        if (!BKAppConstant.isLogin()) {
            RouterHelper.startLoginActivity();
            return;
        }
        if (!BKAppConstant.isBindPhone()) {
            RouterHelper.startBindPhoneActivity();
            return;
        }
        String text = binding.etReplyComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Tools.showToast("请输入回复内容", false);
            return;
        }
        binding.tvCommentReplyBtn.setEnabled(false);
        new BookCommentReplySendRequest(this, mCommentModel.commentId, text, new RequestListener() {
            @Override
            public void success(Object data) {
                binding.tvCommentReplyBtn.setEnabled(true);
                binding.etReplyComment.setText("");
                mCommentModel.replyNum++;
                Tools.showToast("回复成功", false);
                load(1);
            }

            @Override
            public void fail(String msg) {
                binding.tvCommentReplyBtn.setEnabled(true);
                Tools.showToast(TextUtils.isEmpty(msg) ? "回复失败" : msg, false);
            }
        });
    }

    private class ReplyAdapter extends RecyclerView.Adapter<BindingHolder<ViewBinding>> {
        @Override
        public int getItemViewType(int position) {
            return position == 1 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return replies.size() + 2;
        }

        @NonNull
        @Override
        public BindingHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(viewType == 1
                    ? CommentReplyHeaderItemLayoutBinding.inflate(getLayoutInflater(), parent, false)
                    : BookDetailCommitItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ViewBinding> holder, int position) {
            if (position == 1) {
                CommentReplyHeaderItemLayoutBinding head = (CommentReplyHeaderItemLayoutBinding) holder.binding;
                head.tvBookCommentReplyTitle.setText("全部回复(" + replyNum + ")");
                head.tvBookCommentReplyEmpty.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            BookCommentModel comment = position == 0 ? mCommentModel : replies.get(position - 2);
            BookDetailCommitItemLayoutBinding row = (BookDetailCommitItemLayoutBinding) holder.binding;
            BookCommentListActivity.bindComment(BookCommentReplyActivity.this, row, comment);
            row.commentCommentContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
