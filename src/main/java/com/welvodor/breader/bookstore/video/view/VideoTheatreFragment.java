package com.welvodor.breader.bookstore.video.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.databinding.NewFragmentVideoTabLayoutBinding;
import com.welvodor.breader.bookstore.request.BookstoreVideoListItemChangeRequest;
import com.welvodor.breader.bookstore.video.adapter.VideoFragmentNewListAdapter;
import com.welvodor.breader.bookstore.video.request.VideoHomeNewRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.ChannelStyleConfigBean;
import com.welvodor.breader.commonlib.model.HomePageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's drama theatre channel: watch history, the modules (with "change batch"), the ranking
 * and all dramas (VideoHomeNewRequest), page by page.
 */
public class VideoTheatreFragment extends BaseFragment implements VideoFragmentNewListAdapter.Callback {
    private static final String KEY_CHANNEL = "channelEntity";
    private static final String KEY_USER_PATH = "userPath";

    private NewFragmentVideoTabLayoutBinding binding;
    private VideoFragmentNewListAdapter adapter;
    private ChannelEntity channel;
    private int nextIndex;
    private final Map<ChannelStyleConfigBean, Integer> changePages = new HashMap<>();
    private View emptyView;

    public static VideoTheatreFragment newInstance(ChannelEntity channel, String userPath) {
        VideoTheatreFragment fragment = new VideoTheatreFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CHANNEL, channel);
        args.putString(KEY_USER_PATH, userPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewFragmentVideoTabLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        channel = getArguments() == null ? null : (ChannelEntity) getArguments().getSerializable(KEY_CHANNEL);
        String userPath = getArguments() == null ? "" : getArguments().getString(KEY_USER_PATH, "");
        adapter = new VideoFragmentNewListAdapter(getMActivity(), userPath, channel == null ? "" : channel.getTitle(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getMActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.imgBingeWatching.setVisibility(View.GONE);
        binding.tvRecommendRefresh.setVisibility(View.GONE);
        binding.bookstoreSubFragmentRefreshLayout.setOnRefreshListener(layout -> load(0));
        binding.bookstoreSubFragmentRefreshLayout.setOnLoadMoreListener(layout -> load(nextIndex));
    }

    @Override
    public void load() {
        load(0);
    }

    private void load(int fromIndex) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new VideoHomeNewRequest(activity, fromIndex, "", new RequestListener() {
            @Override
            public void success(Object data) {
                if (binding == null) {
                    return;
                }
                HomePageBean page = (HomePageBean) data;
                binding.bookstoreSubFragmentRefreshLayout.finishRefresh();
                binding.bookstoreSubFragmentRefreshLayout.finishLoadMore();
                List<Object> rows = fromIndex == 0 ? new ArrayList<>() : new ArrayList<>(adapter.getItems());
                if (page != null) {
                    if (fromIndex == 0 && page.historyList != null) {
                        rows.addAll(page.historyList);
                    }
                    if (page.moduleList != null) {
                        rows.addAll(page.moduleList);
                    }
                    if (page.hotRank != null) {
                        rows.add(page.hotRank);
                    }
                    if (page.videoList != null) {
                        rows.add(page.videoList);
                    }
                    nextIndex = page.nextIndex;
                }
                binding.bookstoreSubFragmentRefreshLayout.setEnableLoadMore(page != null && page.nextIndex > 0);
                adapter.setData(rows);
                showEmpty(rows.isEmpty());
            }

            @Override
            public void fail(String msg) {
                if (binding == null) {
                    return;
                }
                binding.bookstoreSubFragmentRefreshLayout.finishRefresh(false);
                binding.bookstoreSubFragmentRefreshLayout.finishLoadMore(false);
                showEmpty(adapter.getItemCount() == 0);
            }
        });
    }

    private void showEmpty(boolean show) {
        if (show && emptyView == null) {
            emptyView = binding.viewstubEmptyLayout.inflate();
            emptyView.setOnClickListener(v -> load(0));
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** "Change batch" of the module at position. */
    @Override
    public void onRefresh(int position) {
        Object row = position >= 0 && position < adapter.getItems().size() ? adapter.getItems().get(position) : null;
        Activity activity = getActivity();
        if (!(row instanceof ChannelStyleConfigBean) || activity == null) {
            return;
        }
        ChannelStyleConfigBean module = (ChannelStyleConfigBean) row;
        Integer next = changePages.get(module);
        int page = next == null ? 2 : next;
        new BookstoreVideoListItemChangeRequest(activity, String.valueOf(page), module.moduleId, new RequestListener() {
            @Override
            public void success(Object data) {
                ChannelStyleConfigBean batch = (ChannelStyleConfigBean) data;
                if (binding == null || batch == null || batch.videoResourceVOList == null || batch.videoResourceVOList.isEmpty()) {
                    return;
                }
                module.videoResourceVOList = batch.videoResourceVOList;
                changePages.put(module, Boolean.TRUE.equals(batch.nextPage) ? page + 1 : 1);
                int index = adapter.getItems().indexOf(module);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        emptyView = null;
    }
}
