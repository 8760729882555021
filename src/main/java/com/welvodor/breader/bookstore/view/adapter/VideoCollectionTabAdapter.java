/*
 * Supplies the tabs and pages of a fragment pager used by IndicatorViewPager for a video
 * collection screen. The tab titles come from a string array. Each tab is inflated from bk_tab_top
 * as a centred TextView whose width is an equal share of the screen. Positions 0 and 1 create
 * VideoFeedFragment pages and position 2 creates a VideoFunnyFragment. All three pages use
 * pageType 1, different videoType values and the same collection source.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.VideoFeedFragment;
import com.welvodor.breader.bookstore.view.VideoFunnyFragment;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

public class VideoCollectionTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] videoFeedTabs;
    private Activity context;

    public VideoCollectionTabAdapter(FragmentManager fragmentManager, String[] videoFeedTabs, Activity context) {
        super(fragmentManager);
        this.videoFeedTabs = videoFeedTabs;
        this.context = context;
    }

    /**
     * A null title array yields zero pages and tabs.
     */
    @Override
    public int getCount() {
        //如果类型为空，就不创建tab view
        if(videoFeedTabs == null){
            return 0;
        }else {
            return videoFeedTabs.length;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(videoFeedTabs[position]);
        textView.setGravity(Gravity.CENTER);

        // Each tab gets an equal share of the screen width after subtracting 40 dip. For example,
        // if the screen is 1080 px and dipToPixel(40f) returns 120, three tabs get (1080 − 120) /
        // 3 = 320 px each.
        int tabWidth = (Tools.getScreenWidth() - Tools.dipToPixel(40f)) / videoFeedTabs.length;
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = tabWidth;
        textView.setLayoutParams(lp);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        if(position == 0){
            fragment = new VideoFeedFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 3);
            bundle.putString("source","video_source_collection");
        }else if(position == 1){
            //热播
            fragment = new VideoFeedFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 2);
            bundle.putString("source","video_source_collection");

        }else if(position == 2){
            //有趣
            fragment = new VideoFunnyFragment();
            bundle.putInt("pageType", 1);
            bundle.putInt("videoType", 4);
            bundle.putString("source","video_source_collection");
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning POSITION_NONE makes ViewPager treat every existing page as gone when the data
     * changes, so all pages are recreated.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
