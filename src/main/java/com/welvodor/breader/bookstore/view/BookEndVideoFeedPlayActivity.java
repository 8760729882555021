package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityBookEndVideoPlayLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListItemBookEndVideoPlayBinding;
import com.welvodor.breader.bookstore.video.request.BookEndVideoListRequest;
import com.welvodor.breader.bookstore.video.request.BookEndVideoStarRequest;
import com.welvodor.breader.bookstore.video.request.BookEndVideoUnStarRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookListVideoModel;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.video.jzvd.JZCustomMediaSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * Videos of books like the one just finished (route /bookstore/bookEndInfoVideo, "bookId",
 * "subscript" = the one to start at), one per page: each plays when in view, can be liked, and
 * leads to its book (read it, add it to the shelf).
 */
public class BookEndVideoFeedPlayActivity extends BKBaseFragmentActivity {
    public int subscript;
    public String bookId;
    public String currentBookId;
    public String mSource;

    private ActivityBookEndVideoPlayLayoutBinding binding;
    private final List<BookListVideoModel> videos = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int playing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookEndVideoPlayLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> onBackPressed());
        binding.llPlayGuide.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        binding.rvVideoList.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(binding.rvVideoList);
        binding.rvVideoList.setAdapter(new VideoAdapter());
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisible();
                }
            }
        });
        new BookEndVideoListRequest(this, bookId, new RequestListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                videos.clear();
                if (data != null) {
                    videos.addAll((List<BookListVideoModel>) data);
                }
                binding.rvVideoList.getAdapter().notifyDataSetChanged();
                layoutManager.scrollToPosition(Math.max(0, Math.min(subscript, videos.size() - 1)));
                binding.rvVideoList.post(() -> playVisible());
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private void playVisible() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position == playing || position >= videos.size()) {
            return;
        }
        playing = position;
        RecyclerView.ViewHolder holder = binding.rvVideoList.findViewHolderForAdapterPosition(position);
        if (holder instanceof BindingHolder && !TextUtils.isEmpty(videos.get(position).videoUrl)) {
            ((BindingHolder<ListItemBookEndVideoPlayBinding>) holder).binding.videoPlayer.startVideo();
        }
    }

    @Override
    public void onBackPressed() {
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    private class VideoAdapter extends RecyclerView.Adapter<BindingHolder<ListItemBookEndVideoPlayBinding>> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListItemBookEndVideoPlayBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListItemBookEndVideoPlayBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListItemBookEndVideoPlayBinding> holder, int position) {
            BookListVideoModel video = videos.get(position);
            ListItemBookEndVideoPlayBinding b = holder.binding;
            if (!TextUtils.isEmpty(video.videoUrl)) {
                b.videoPlayer.setUp(video.videoUrl, video.bookName, Jzvd.SCREEN_NORMAL, JZCustomMediaSystem.class);
            }
            Glide.with(BookEndVideoFeedPlayActivity.this).load(video.coverUrl)
                    .placeholder(R.mipmap.placeholder_bg_landscape).into(b.videoPlayer.posterImageView);
            GlideUtils.displayRoundImage(BookEndVideoFeedPlayActivity.this, GlideUtils.coverOssImageUrl(video.coverUrl), b.ivBookInfoCover);
            b.tvVideoBookTitle.setText(video.bookName);
            b.tvVideoBookDesc.setText(video.intro);
            b.tvBookAuthor.setText(video.author);
            b.tvBookType.setText(video.category);
            b.tvBookHot.setText(video.popularity);
            b.category.setText(video.category);
            b.tag1.setText(video.tag1);
            b.tag2.setText(video.tag2);
            b.llEndBookInfo.setVisibility(View.GONE);
            showLike(b, video);
            b.like.setOnClickListener(v -> like(b, video));
            b.rlBookInfo.setOnClickListener(v -> read(video));
            b.btnEndReadBookNow.setOnClickListener(v -> read(video));
            b.tvAddShelfLay.setOnClickListener(v -> RouterHelper.callAddBookshelfService(BookEndVideoFeedPlayActivity.this,
                    Collections.singletonList(video.bookId), new IRouterCallback() {
                        @Override
                        public void onSuccess() {
                            b.tvAddShelf.setText("已在书架");
                        }

                        @Override
                        public void onFailed(String msg) {
                        }
                    }));
        }

        private void read(BookListVideoModel video) {
            RouterHelper.startBookViewActivity(video.bookId, 0, TextUtils.isEmpty(mSource) ? "bookEndVideo" : mSource, getUserPath());
        }

        private void showLike(ListItemBookEndVideoPlayBinding b, BookListVideoModel video) {
            b.like.setSelected(video.likeStatus);
            b.likeNum.setText(String.valueOf(video.likeNum));
        }

        private void like(ListItemBookEndVideoPlayBinding b, BookListVideoModel video) {
            if (!BKAppConstant.isLogin()) {
                RouterHelper.startLoginActivity();
                return;
            }
            RequestListener listener = new RequestListener() {
                @Override
                public void success(Object data) {
                    video.likeStatus = !video.likeStatus;
                    video.likeNum = Math.max(0, video.likeNum + (video.likeStatus ? 1 : -1));
                    showLike(b, video);
                }

                @Override
                public void fail(String msg) {
                }
            };
            if (video.likeStatus) {
                new BookEndVideoUnStarRequest(BookEndVideoFeedPlayActivity.this, video.id, listener);
            } else {
                new BookEndVideoStarRequest(BookEndVideoFeedPlayActivity.this, video.id, listener);
            }
        }
    }
}
