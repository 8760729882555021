package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.FragmentVideoFunnyLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListItemFailarmyBinding;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;

import cn.jzvd.JZUtils;

/**
 * The funny videos (and their collection): covers in two staggered columns; a cover opens the video
 * full screen in VideoFeedPlayActivity.
 */
public class VideoFunnyFragment extends VideoFeedFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentVideoFunnyLayoutBinding binding = FragmentVideoFunnyLayoutBinding.inflate(inflater, container, false);
        recyclerView = binding.rvVideoList;
        refreshLayout = binding.srlRefresh;
        loadingView = binding.bkLoadingView;
        emptyTip = binding.llCollectionEmptyTip;
        goSeeVideo = binding.tvGoSeeVideo;
        return binding.getRoot();
    }

    @Override
    protected void setUpList() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new CoverAdapter());
    }

    @Override
    protected void exposeVisible() {
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] first = lm.findFirstVisibleItemPositions(null);
        int[] last = lm.findLastVisibleItemPositions(null);
        for (int i = Math.max(0, Math.min(first[0], first[1])); i <= Math.max(last[0], last[1]); i++) {
            logHelper.videoExposureAction(true, i, videoType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            logHelper.onVideoPageResume((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            logHelper.onVideoPagePause((StaggeredGridLayoutManager) recyclerView.getLayoutManager(), videoType);
        }
    }

    private class CoverAdapter extends RecyclerView.Adapter<BindingHolder<ListItemFailarmyBinding>> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListItemFailarmyBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListItemFailarmyBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListItemFailarmyBinding> holder, int position) {
            ListItemFailarmyBinding b = holder.binding;
            VideoModel video = videos.get(position);
            Glide.with(b.ivVideoCover).load(video.cover == null ? null : video.cover.verticalCoverUrl)
                    .placeholder(R.mipmap.video_item_def).into(b.ivVideoCover);
            b.tvVideoDesc.setText(video.topic);
            b.tvDrameInfo.setText(video.book == null ? "" : video.book.bookName);
            b.tvVideoDuration.setText(video.duration > 0 ? JZUtils.stringForTime(video.duration * 1000) : "");
            b.tvVideoLikeNum.setText(String.valueOf(video.likeNum));
            b.getRoot().setOnClickListener(v -> openPlayPage(holder.getBindingAdapterPosition()));
        }
    }
}
