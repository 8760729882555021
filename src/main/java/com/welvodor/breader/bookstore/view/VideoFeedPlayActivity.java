package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.therouter.TheRouter;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityVideoPlayLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListItemVideoPlayBinding;
import com.welvodor.breader.bookstore.event.VideoPlayBackEvent;
import com.welvodor.breader.bookstore.log.VideoPlayLogInfoHelper;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.model.VideoSingleData;
import com.welvodor.breader.bookstore.request.VideoFailarmyRequest;
import com.welvodor.breader.bookstore.request.VideoFeedRequest;
import com.welvodor.breader.bookstore.request.VideoMyCollectionRequest;
import com.welvodor.breader.bookstore.request.VideoPlayRecordRequest;
import com.welvodor.breader.bookstore.request.VideoSingleRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.video.jzvd.JZCustomMediaSystem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * Short videos full screen, one per page, swiped up and down (route /videofeed/detail/play): the
 * list the video was opened from (feed, collection, a series) or the one video; the page in view
 * plays; each can be liked, collected, commented on and leads to its book. Going back tells the
 * list where playing stopped (VideoPlayBackEvent).
 */
public class VideoFeedPlayActivity extends BKBaseFragmentActivity {
    private static final int PAGE_SIZE = 10;

    public boolean failarmyCollectStatus;
    public int mPageNum = 1;
    public int mPageType;
    public int mCurrentPosition;
    public int mVideoType;
    public String failarmyId;
    public String failarmySourceVideoId;
    public String mSource;
    public String sourceFrom;
    public String videoId;

    private ActivityVideoPlayLayoutBinding binding;
    private final List<VideoModel> videos = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int playing = -1;
    private boolean collectChanged;
    private boolean single;

    /** Opens this one video. */
    public static void startSingleVideoPlayPage(Activity activity, String videoId, int type, String source) {
        TheRouter.build(RouterHelper.PATH_VIDEOFEED_DETAIL_PLAY)
                .withString("videoId", videoId)
                .withInt("videoType", type)
                .withInt("pageType", -1)
                .withString("source", source)
                .navigation(activity);
    }

    /** Opens the video at position of a feed (pageType 0) or collection (1) page pageNum. */
    static void start(Activity activity, String videoId, int videoType, int pageType, int position, int pageNum, String source) {
        TheRouter.build(RouterHelper.PATH_VIDEOFEED_DETAIL_PLAY)
                .withString("videoId", videoId)
                .withInt("videoType", videoType)
                .withInt("pageType", pageType)
                .withInt("playPosition", position)
                .withInt("pageNum", pageNum)
                .withString("source", source)
                .navigation(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> onBackPressed());
        binding.llPlayGuide.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        binding.rvVideoList.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(binding.rvVideoList);
        binding.rvVideoList.setAdapter(new PlayAdapter());
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisible();
                }
            }
        });
        binding.srlRefresh.setEnableRefresh(false);
        binding.srlRefresh.setOnLoadMoreListener(layout -> loadPage(mPageNum + 1));
        binding.bkLoadingView.setVisibility(View.VISIBLE);
        single = mPageType < 0 && TextUtils.isEmpty(failarmyId);
        if (single) {
            binding.srlRefresh.setEnableLoadMore(false);
            loadSingle();
        } else {
            loadPage(Math.max(1, mPageNum));
        }
    }

    private void loadSingle() {
        new VideoSingleRequest(this, videoId, new RequestListener() {
            @Override
            public void success(Object data) {
                VideoSingleData one = (VideoSingleData) data;
                List<VideoModel> got = new ArrayList<>();
                if (one != null && one.videoInfo != null) {
                    got.add(one.videoInfo);
                }
                show(got, true);
            }

            @Override
            public void fail(String msg) {
                binding.bkLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void loadPage(int page) {
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                VideoListData list = (VideoListData) data;
                List<VideoModel> got = list == null || list.videoList == null ? new ArrayList<>() : list.videoList;
                boolean first = videos.isEmpty();
                mPageNum = page;
                binding.srlRefresh.finishLoadMore();
                binding.srlRefresh.setEnableLoadMore(got.size() >= PAGE_SIZE);
                show(got, first);
            }

            @Override
            public void fail(String msg) {
                binding.bkLoadingView.setVisibility(View.GONE);
                binding.srlRefresh.finishLoadMore(false);
            }
        };
        if (!TextUtils.isEmpty(failarmyId)) {
            new VideoFailarmyRequest(this, failarmyId, failarmySourceVideoId, mVideoType, page, PAGE_SIZE, listener);
        } else if (mPageType == VideoFeedFragment.PAGE_TYPE_COLLECTION) {
            new VideoMyCollectionRequest(this, mVideoType, page, PAGE_SIZE, listener);
        } else {
            new VideoFeedRequest(this, mVideoType, page, PAGE_SIZE, listener);
        }
    }

    private void show(List<VideoModel> got, boolean first) {
        binding.bkLoadingView.setVisibility(View.GONE);
        int start = videos.size();
        videos.addAll(got);
        binding.rvVideoList.getAdapter().notifyItemRangeInserted(start, got.size());
        if (first) {
            int target = 0;
            for (int i = 0; i < videos.size(); i++) {
                if (TextUtils.equals(videos.get(i).id, videoId)) {
                    target = i;
                    break;
                }
            }
            layoutManager.scrollToPosition(target);
            binding.rvVideoList.post(this::playVisible);
        }
    }

    /** Plays the page in view, once it has settled. */
    private void playVisible() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position == playing || position >= videos.size()) {
            return;
        }
        playing = position;
        mCurrentPosition = position;
        RecyclerView.ViewHolder holder = binding.rvVideoList.findViewHolderForAdapterPosition(position);
        VideoModel video = videos.get(position);
        if (holder instanceof BindingHolder && !TextUtils.isEmpty(video.videoUrl)) {
            ((BindingHolder<ListItemVideoPlayBinding>) holder).binding.videoPlayer.startVideo();
        }
        new VideoPlayRecordRequest(this, video.id, failarmySourceVideoId, video.type, mVideoType, null);
        VideoPlayLogInfoHelper.getInstance().geneVideoClickLog("custom_video", "1", String.valueOf(video.type),
                VideoPlayLogInfoHelper.VIDEODETAILPAGE, video.id, video.reportInfo);
    }

    private void openBook(VideoModel video) {
        if (video.book == null || TextUtils.isEmpty(video.book.bookId)) {
            return;
        }
        VideoPlayLogInfoHelper.getInstance().geneVideoBookActionLog("custom_video", "1", video.id, video.book.bookId,
                mSource, video.reportInfo);
        RouterHelper.startBookViewActivity(video.book.bookId, 0, "video", getUserPath());
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        EventBus.getDefault().post(new VideoPlayBackEvent(mPageType, mVideoType, mCurrentPosition, mPageNum,
                new ArrayList<>(videos), collectChanged));
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    private class PlayAdapter extends RecyclerView.Adapter<BindingHolder<ListItemVideoPlayBinding>> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListItemVideoPlayBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListItemVideoPlayBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListItemVideoPlayBinding> holder, int position) {
            ListItemVideoPlayBinding b = holder.binding;
            VideoModel video = videos.get(position);
            if (!TextUtils.isEmpty(video.videoUrl)) {
                b.videoPlayer.setUp(video.videoUrl, video.topic, Jzvd.SCREEN_NORMAL, JZCustomMediaSystem.class);
            }
            if (video.cover != null) {
                Glide.with(VideoFeedPlayActivity.this).load(video.cover.horizontalCoverUrl)
                        .placeholder(R.mipmap.placeholder_bg_landscape).into(b.videoPlayer.posterImageView);
            }
            boolean hasBook = video.book != null && !TextUtils.isEmpty(video.book.bookId);
            b.rlBookInfo.setVisibility(hasBook ? View.VISIBLE : View.GONE);
            b.llEndBookInfo.setVisibility(View.GONE);
            if (hasBook) {
                GlideUtils.displayRoundImage(VideoFeedPlayActivity.this, GlideUtils.coverOssImageUrl(video.book.bookCoverUrl), b.ivBookInfoCover);
                b.tvVideoBookTitle.setText(video.book.bookName);
                b.tvVideoBookDesc.setText(video.book.intro);
                b.tvBookAuthor.setText(video.book.author);
                b.tvBookType.setText(video.book.classify);
                b.tvBookHot.setText(video.book.popularity);
                b.rlBookInfo.setOnClickListener(v -> openBook(video));
                b.btnEndReadBookNow.setOnClickListener(v -> openBook(video));
            }
            showCounts(b, video);
            b.llVideoLike.setOnClickListener(v -> VideoFeedFragment.like(VideoFeedPlayActivity.this, video, () -> showCounts(b, video)));
            b.llVideoCollection.setOnClickListener(v -> VideoFeedFragment.collect(VideoFeedPlayActivity.this, video, () -> {
                collectChanged = true;
                showCounts(b, video);
            }));
            b.llVideoComment.setOnClickListener(v -> new VideoFeedCommentDialog(VideoFeedPlayActivity.this, video.id, b.tvVideoCommentNum, video).show());
        }

        private void showCounts(ListItemVideoPlayBinding b, VideoModel video) {
            b.tvVideoLikeNum.setText(String.valueOf(video.likeNum));
            b.ivVideoLikeStatus.setSelected(video.likeStatus);
            b.tvVideoCommentNum.setText(String.valueOf(video.commentNum));
            b.ivVideoCollectionStatus.setSelected(video.collectStatus);
            b.tvVideoCollectionStatus.setText(video.collectStatus ? "已收藏" : "收藏");
        }
    }
}
