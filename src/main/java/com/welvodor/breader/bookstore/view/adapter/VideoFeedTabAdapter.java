/*
 * Drives an IndicatorViewPager video feed whose tabs come from a list of VideoSubTab. Each tab's
 * subTabType chooses the page. Types 1 to 3 build VideoFeedFragment or VideoFunnyFragment with
 * videoType, pageType 0 and the source page. Type 4 asks KSVideoManager for a fragment and
 * attaches a listener. That listener keeps isPlay and mShowTime up to date and reports the viewing
 * time through ksVideoPlay when playback or the page pauses. Unknown types fall back to an empty
 * Fragment.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welvodor.breader.commonlib.advertisement.KSVideoManager;
import com.welvodor.breader.commonlib.advertisement.KsVideoListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.KsVideoEvent;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.List;

public class VideoFeedTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Activity context;
    List<VideoSubTab> videoSubTabList;
    /**
     * Set while the type-4 video is playing. It makes sure each play span is reported once, even
     * if both pause callbacks fire.
     */
    private boolean isPlay;
    /**
     * Wall-clock milliseconds at the last play or resume. It is the start point of the span
     * measured in ksVideoPlay.
     */
    private long mShowTime;
    private String mVideoSourcePage;

    public VideoFeedTabAdapter(FragmentManager fragmentManager, List<VideoSubTab> videoSubTabList, Activity context, String videoSourcePage) {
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

        int tabWidth;

        // Tabs share the screen width minus 10 dip. For example, with a 1080 px screen,
        // dipToPixel(10f) = 30 and four tabs, the integer division (1080 − 30) / 4 gives 262 px.
        if(videoSubTabList == null){
            tabWidth = (Tools.getScreenWidth() - Tools.dipToPixel(10f)) / 3;
        }else {
            tabWidth = (Tools.getScreenWidth() - Tools.dipToPixel(10f)) / videoSubTabList.size();
        }
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = tabWidth;
        textView.setLayoutParams(lp);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // The page is chosen by the tab's subTabType, not by its position in the list.
        int subTabType = videoSubTabList.get(position).subTabType;

        if(subTabType == 1){
            //看剪
            fragment = new VideoFeedFragment();
            bundle.putInt("videoType", 3);
            bundle.putInt("pageType", 0);
            bundle.putString("source",mVideoSourcePage);
            fragment.setArguments(bundle);

        }else if(subTabType == 2){
            //热播
            fragment = new VideoFeedFragment();
            bundle.putInt("videoType", 2);
            bundle.putInt("pageType", 0);
            bundle.putString("source",mVideoSourcePage);
            fragment.setArguments(bundle);

        }else if(subTabType == 3){
            //有趣
            fragment = new VideoFunnyFragment();
            bundle.putInt("videoType", 4);
            bundle.putInt("pageType", 0);
            bundle.putString("source",mVideoSourcePage);
            fragment.setArguments(bundle);

        }else if(subTabType == 4){
            //快手视频
            fragment = KSVideoManager.getInstance().getFragment(new KsVideoListener() {
                @Override
                public void onVideoPlay() {
                    isPlay = true;
                    mShowTime = System.currentTimeMillis();
                }

                @Override
                public void onVideoPlayResume() {
                    isPlay = true;
                    mShowTime = System.currentTimeMillis();
                }

                @Override
                public void onVideoPlayPaused() {
                    if(isPlay){
                        ksVideoPlay();
                    }
                    isPlay = false;
                }

                @Override
                public void onPagePause() {
                    if(isPlay){
                        ksVideoPlay();
                    }
                    isPlay = false;
                }
            });

            // The explore event fires each time this type-4 page is created, but only for the two
            // recognised source values. A null or empty source skips it.
            if(!TextUtils.isEmpty(mVideoSourcePage)){
                if(mVideoSourcePage.equals("video_source_bookstore")){
                    KsVideoEvent.trackKsVideoPageExploreEvent("bookstores_ks_video");
                }else if(mVideoSourcePage.equals("video_source_home_classify")){
                    KsVideoEvent.trackKsVideoPageExploreEvent("classify_ks_video");
                }
            }
            if(fragment == null){
                fragment = new Fragment();
            }
        }

        // Any subTabType other than 1 to 4 gets an empty Fragment, so the pager always receives a
        // non-null page.
        if(fragment == null){
            fragment = new Fragment();
        }
        return fragment;
    }


    //快手视频播放结束触发埋点
    private void ksVideoPlay(){
        try {
            long stayTime = (System.currentTimeMillis() - mShowTime) / 1000;
            KsVideoEvent.ksVideoPlay((int)stayTime);
        }catch (Exception e){

        }

    }


    /**
     * POSITION_NONE forces every page to be rebuilt after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
