package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.FragmentVideoFeedLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListItemVideoFeedBinding;
import com.welvodor.breader.bookstore.log.VideoPlayLogHelper;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.request.VideoCollectionRequest;
import com.welvodor.breader.bookstore.request.VideoFeedRequest;
import com.welvodor.breader.bookstore.request.VideoLikeRequest;
import com.welvodor.breader.bookstore.request.VideoMyCollectionRequest;
import com.welvodor.breader.bookstore.video.VideoFeedHelper;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.video.jzvd.JZCustomMediaSystem;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * A page of short videos (arguments "videoType", "pageType" 0 = the feed, 1 = my collection,
 * "source"): each plays in its row, can be liked, collected and commented on (VideoFeedCommentDialog),
 * and opens full screen in VideoFeedPlayActivity.
 */
public class VideoFeedFragment extends BaseFragment {
    protected static final int PAGE_SIZE = 10;
    public static final int PAGE_TYPE_FEED = 0;
    public static final int PAGE_TYPE_COLLECTION = 1;

    protected int videoType;
    protected int pageType;
    protected String source;
    protected final List<VideoModel> videos = new ArrayList<>();
    protected final VideoPlayLogHelper logHelper = new VideoPlayLogHelper();
    protected int pageNum = 1;

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BKLoadingView loadingView;
    protected View emptyTip;
    protected TextView goSeeVideo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentVideoFeedLayoutBinding binding = FragmentVideoFeedLayoutBinding.inflate(inflater, container, false);
        recyclerView = binding.rvVideoList;
        refreshLayout = binding.srlRefresh;
        loadingView = binding.bkLoadingView;
        emptyTip = binding.llCollectionEmptyTip;
        goSeeVideo = binding.tvGoSeeVideo;
        return binding.getRoot();
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        videoType = args == null ? 0 : args.getInt("videoType");
        pageType = args == null ? 0 : args.getInt("pageType");
        source = args == null ? "" : args.getString("source", "");
        setUpList();
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        goSeeVideo.setOnClickListener(v -> {
            VideoFeedHelper.getInstance().homeTabSelectVideo(videoType);
            getMActivity().finish();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisible();
                }
            }
        });
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void load() {
        load(1);
    }

    /** The list's layout manager and adapter. */
    protected void setUpList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMActivity()));
        recyclerView.setAdapter(new FeedAdapter());
    }

    protected void exposeVisible() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = Math.max(0, lm.findFirstVisibleItemPosition()); i <= lm.findLastVisibleItemPosition(); i++) {
                logHelper.videoExposureAction(true, i, videoType);
            }
        }
    }

    protected void load(int page) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                if (recyclerView == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                VideoListData list = (VideoListData) data;
                List<VideoModel> got = list == null || list.videoList == null ? new ArrayList<>() : list.videoList;
                if (page == 1) {
                    videos.clear();
                }
                videos.addAll(got);
                pageNum = page;
                refreshLayout.setEnableLoadMore(got.size() >= PAGE_SIZE);
                emptyTip.setVisibility(videos.isEmpty() && pageType == PAGE_TYPE_COLLECTION ? View.VISIBLE : View.GONE);
                logHelper.injectVideoDataList(videos);
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.post(() -> exposeVisible());
            }

            @Override
            public void fail(String msg) {
                if (recyclerView == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                emptyTip.setVisibility(videos.isEmpty() && pageType == PAGE_TYPE_COLLECTION ? View.VISIBLE : View.GONE);
            }
        };
        if (pageType == PAGE_TYPE_COLLECTION) {
            new VideoMyCollectionRequest(activity, videoType, page, PAGE_SIZE, listener);
        } else {
            new VideoFeedRequest(activity, videoType, page, PAGE_SIZE, listener);
        }
    }

    /** Opens the video at position full screen, with the list it comes from. */
    protected void openPlayPage(int position) {
        VideoModel video = videos.get(position);
        VideoFeedPlayActivity.start(getMActivity(), video.id, videoType, pageType, position, pageNum, source);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            logHelper.onVideoPageResume((LinearLayoutManager) recyclerView.getLayoutManager());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            logHelper.onVideoPagePause((LinearLayoutManager) recyclerView.getLayoutManager(), videoType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    /** Like, and take back, a video. */
    static void like(Activity activity, VideoModel video, Runnable done) {
        new VideoLikeRequest(activity, video.reportInfo, video.id, !video.likeStatus, new RequestListener() {
            @Override
            public void success(Object data) {
                video.likeStatus = !video.likeStatus;
                video.likeNum = Math.max(0, video.likeNum + (video.likeStatus ? 1 : -1));
                done.run();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /** Collect, and take back, a video. */
    static void collect(Activity activity, VideoModel video, Runnable done) {
        String failarmyId = video.extendInfo == null ? "" : video.extendInfo.failarmyId;
        new VideoCollectionRequest(activity, video.reportInfo, video.type, video.id, failarmyId, !video.collectStatus, new RequestListener() {
            @Override
            public void success(Object data) {
                video.collectStatus = !video.collectStatus;
                done.run();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private class FeedAdapter extends RecyclerView.Adapter<BindingHolder<ListItemVideoFeedBinding>> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListItemVideoFeedBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListItemVideoFeedBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListItemVideoFeedBinding> holder, int position) {
            ListItemVideoFeedBinding b = holder.binding;
            VideoModel video = videos.get(position);
            Activity activity = getMActivity();
            b.tvVideoTitle.setText(video.topic);
            b.tvUserName.setText(video.userName);
            GlideUtils.displayCircleAvater(activity, video.userAvatar, b.ivUserAvatar);
            b.tvVideoDuration.setText(video.duration > 0 ? cn.jzvd.JZUtils.stringForTime(video.duration * 1000) : "");
            showCounts(b, video);
            if (!TextUtils.isEmpty(video.videoUrl)) {
                b.videoPlayer.setUp(video.videoUrl, video.topic, Jzvd.SCREEN_NORMAL, JZCustomMediaSystem.class);
            }
            if (video.cover != null) {
                Glide.with(activity).load(video.cover.horizontalCoverUrl).placeholder(R.mipmap.placeholder_bg_landscape).into(b.videoPlayer.posterImageView);
            }
            b.rlHotComment.setVisibility(video.hotComment == null ? View.GONE : View.VISIBLE);
            if (video.hotComment != null) {
                b.tvHotCommentContent.setText(video.hotComment.content);
                b.tvHotCommentLikeNum.setText(String.valueOf(video.hotComment.starsNum));
            }
            b.llVideoLike.setOnClickListener(v -> like(activity, video, () -> showCounts(b, video)));
            b.llVideoCollection.setOnClickListener(v -> collect(activity, video, () -> showCounts(b, video)));
            b.llVideoComment.setOnClickListener(v -> new VideoFeedCommentDialog(activity, video.id, b.tvVideoCommentNum, video).show());
            b.tvVideoTitle.setOnClickListener(v -> openPlayPage(holder.getBindingAdapterPosition()));
        }

        private void showCounts(ListItemVideoFeedBinding b, VideoModel video) {
            b.tvVideoLikeNum.setText(String.valueOf(video.likeNum));
            b.ivVideoLikeStatus.setSelected(video.likeStatus);
            b.tvVideoCommentNum.setText(String.valueOf(video.commentNum));
            b.ivVideoCollectionStatus.setSelected(video.collectStatus);
            b.tvVideoCollectionStatus.setText(video.collectStatus ? "已收藏" : "收藏");
        }
    }
}
