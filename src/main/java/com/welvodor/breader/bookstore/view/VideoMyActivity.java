package com.welvodor.breader.bookstore.view;

import android.os.Bundle;

import com.welvodor.breader.bookstore.databinding.ActivityVideoMyLayoutBinding;
import com.welvodor.breader.bookstore.view.adapter.VideoMyAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * "My videos" (route /videofeed/my/video): the collected videos and the watch history in two tabs.
 */
public class VideoMyActivity extends BKBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoMyLayoutBinding binding = ActivityVideoMyLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> finish());
        List<VideoSubTab> tabs = new ArrayList<>();
        tabs.add(new VideoSubTab("我的收藏", 1));
        tabs.add(new VideoSubTab("观看历史", 2));
        IndicatorViewPager pager = new IndicatorViewPager(binding.videoMyIndicator, binding.videoMyPager);
        pager.setAdapter(new VideoMyAdapter(getSupportFragmentManager(), tabs, this, "video_source_my"));
    }
}
