/*
 * Backs the "my videos" pager with tabs taken from a VideoSubTab list. Each tab title is a centred
 * TextView inflated from bk_tab_top. subTabType picks the page: 1 gives VideoCollectionFragment
 * with an empty argument bundle, and 2 gives VideoPlayHistoryFragment with videoType 4, pageType 0
 * and the source page.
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
import com.welvodor.breader.bookstore.view.VideoCollectionFragment;
import com.welvodor.breader.bookstore.view.VideoPlayHistoryFragment;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.List;

public class VideoMyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Activity context;
    List<VideoSubTab> videoSubTabList;
    private String mVideoSourcePage;

    public VideoMyAdapter(FragmentManager fragmentManager, List<VideoSubTab> videoSubTabList, Activity context, String videoSourcePage) {
        super(fragmentManager);
        this.videoSubTabList = videoSubTabList;
        this.context = context;
        mVideoSourcePage = videoSourcePage;
    }

    @Override
    public int getCount() {
        //如果类型为空，就不创建tab view
        if(videoSubTabList == null){
            return 0;
        }else {
            return videoSubTabList.size();
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(videoSubTabList.get(position).subTabText);
        textView.setGravity(Gravity.CENTER);

        // The width always splits the screen minus 50 dip into thirds, whatever the tab count. For
        // example, (1080 − 150) / 3 = 310 px if dipToPixel(50f) returns 150.
        int tabWidth = (Tools.getScreenWidth() - Tools.dipToPixel(50f)) / 3;
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = tabWidth;
        textView.setLayoutParams(lp);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        int subTabType = videoSubTabList.get(position).subTabType;

        if(subTabType == 1){
            fragment = new VideoCollectionFragment();

        }else if(subTabType == 2){
            fragment = new VideoPlayHistoryFragment();
            bundle.putInt("videoType", 4);
            bundle.putInt("pageType", 0);
            bundle.putString("source",mVideoSourcePage);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning POSITION_NONE drops and recreates pages whenever the adapter is notified of a
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
