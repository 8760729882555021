package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.FragmentVideoPlayHistoryLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListItemVideoHistoryBinding;
import com.welvodor.breader.bookstore.model.VideoHistoryModel;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.request.VideoMyPlayHistoryRequest;
import com.welvodor.breader.bookstore.video.VideoFeedHelper;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos the reader has watched, latest first, page by page; one opens full screen again.
 */
public class VideoPlayHistoryFragment extends BaseFragment {
    private static final int PAGE_SIZE = 20;

    private FragmentVideoPlayHistoryLayoutBinding binding;
    private final List<VideoHistoryModel> history = new ArrayList<>();
    private int pageNum = 1;
    private String source;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoPlayHistoryLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        source = getArguments() == null ? "" : getArguments().getString("source", "");
        binding.rvVideoPlayHistory.setLayoutManager(new LinearLayoutManager(getMActivity()));
        binding.rvVideoPlayHistory.setAdapter(new HistoryAdapter());
        binding.srlRefreshPlayHistory.setOnRefreshListener(layout -> load(1));
        binding.srlRefreshPlayHistory.setOnLoadMoreListener(layout -> load(pageNum + 1));
        binding.tvGoSeeVideo.setOnClickListener(v -> {
            VideoFeedHelper.getInstance().homeTabSelectVideo(3);
            getMActivity().finish();
        });
        binding.bkLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void load() {
        load(1);
    }

    private void load(int page) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new VideoMyPlayHistoryRequest(activity, page, PAGE_SIZE, new RequestListener() {
            @Override
            public void success(Object data) {
                if (binding == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<VideoHistoryModel> got = data == null ? new ArrayList<>() : (List<VideoHistoryModel>) data;
                if (page == 1) {
                    history.clear();
                }
                history.addAll(got);
                pageNum = page;
                binding.bkLoadingView.setVisibility(View.GONE);
                binding.srlRefreshPlayHistory.finishRefresh();
                binding.srlRefreshPlayHistory.finishLoadMore();
                binding.srlRefreshPlayHistory.setEnableLoadMore(got.size() >= PAGE_SIZE);
                binding.llHistoryEmptyTip.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
                binding.rvVideoPlayHistory.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                if (binding == null) {
                    return;
                }
                binding.bkLoadingView.setVisibility(View.GONE);
                binding.srlRefreshPlayHistory.finishRefresh(false);
                binding.srlRefreshPlayHistory.finishLoadMore(false);
                binding.llHistoryEmptyTip.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class HistoryAdapter extends RecyclerView.Adapter<BindingHolder<ListItemVideoHistoryBinding>> {
        @Override
        public int getItemCount() {
            return history.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListItemVideoHistoryBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListItemVideoHistoryBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListItemVideoHistoryBinding> holder, int position) {
            VideoHistoryModel item = history.get(position);
            VideoModel video = item.videoInfo;
            ListItemVideoHistoryBinding b = holder.binding;
            b.tvVideoTime.setText(item.playTime);
            if (video == null) {
                Glide.with(b.ivVideoCover).clear(b.ivVideoCover);
                b.ivVideoCover.setImageResource(R.mipmap.placeholder_bg_landscape);
                b.tvVideoTitle.setText("");
                b.tvVideoDesc.setText("");
                b.tvVideoTypeName.setText("");
                b.getRoot().setOnClickListener(null);
                return;
            }
            Glide.with(b.ivVideoCover).load(video.cover == null ? null : video.cover.horizontalCoverUrl)
                    .placeholder(R.mipmap.placeholder_bg_landscape).into(b.ivVideoCover);
            b.tvVideoTitle.setText(video.topic);
            b.tvVideoDesc.setText(video.book == null ? "" : video.book.bookName);
            b.tvVideoTypeName.setText(VideoFeedHelper.getInstance().getVideoTypeName(video.type));
            b.getRoot().setOnClickListener(v -> VideoFeedPlayActivity.startSingleVideoPlayPage(getMActivity(), video.id, video.type, source));
        }
    }
}
