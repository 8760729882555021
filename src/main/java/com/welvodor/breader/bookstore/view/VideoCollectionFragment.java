package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.databinding.FragmentVideoCollectionLayoutBinding;
import com.welvodor.breader.bookstore.view.adapter.VideoCollectionTabAdapter;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

/**
 * The reader's collected videos, by kind (clips, hot, funny) in three tabs (VideoCollectionTabAdapter).
 */
public class VideoCollectionFragment extends BaseFragment {
    private static final String[] TABS = {"看剪", "热播", "有趣"};

    private FragmentVideoCollectionLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoCollectionLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        IndicatorViewPager pager = new IndicatorViewPager(binding.videoCollectionIndicator, binding.videoCollectionPager);
        pager.setAdapter(new VideoCollectionTabAdapter(getChildFragmentManager(), TABS, getMActivity()));
    }
}
