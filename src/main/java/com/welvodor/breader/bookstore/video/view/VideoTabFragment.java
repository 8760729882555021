package com.welvodor.breader.bookstore.video.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.FragmentVideoTabLayoutBinding;
import com.welvodor.breader.bookstore.view.adapter.VideoFeedTabAdapter;
import com.welvodor.breader.commonlib.bus.HomeTabSelectEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's video channel: its sub tabs (clips, hot, funny, ...) over a pager
 * (VideoFeedTabAdapter); VideoFeedHelper.homeTabSelectVideo picks a sub tab.
 */
public class VideoTabFragment extends BaseFragment {
    private static final String KEY_CHANNEL = "channelEntity";
    public static final String SOURCE = "video_source_bookstore";

    private FragmentVideoTabLayoutBinding binding;
    private IndicatorViewPager indicatorViewPager;
    private final List<VideoSubTab> subTabs = new ArrayList<>();

    public static VideoTabFragment newInstance(ChannelEntity channel) {
        VideoTabFragment fragment = new VideoTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoTabLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        ChannelEntity channel = getArguments() == null ? null : (ChannelEntity) getArguments().getSerializable(KEY_CHANNEL);
        subTabs.clear();
        if (channel != null && channel.subTabList != null && !channel.subTabList.isEmpty()) {
            subTabs.addAll(channel.subTabList);
        } else {
            subTabs.add(new VideoSubTab("看剪", 1));
            subTabs.add(new VideoSubTab("热播", 2));
            subTabs.add(new VideoSubTab("有趣", 3));
        }
        indicatorViewPager = new IndicatorViewPager(binding.videoTabIndicator, binding.videoTabPager);
        indicatorViewPager.setAdapter(new VideoFeedTabAdapter(getChildFragmentManager(), subTabs, getMActivity(), SOURCE));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Shows the sub tab of this kind (HomeTabSelectEvent.subTopTabType). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabSelect(HomeTabSelectEvent event) {
        for (int i = 0; i < subTabs.size(); i++) {
            if (subTabs.get(i).subTabType == event.subTopTabType) {
                indicatorViewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        binding = null;
    }
}
