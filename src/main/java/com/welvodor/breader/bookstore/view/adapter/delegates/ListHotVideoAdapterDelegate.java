/*
 * Binds the bookstore list row whose item type is 26, showing its title and subtitle above an
 * embedded player for the first video in the item's videoVoList. The constructor keeps the
 * activity only through a weak reference, and every bind stops early once that activity has been
 * collected. A bind logs a show event and gives the player the video's id, type, report info and a
 * play URL. That URL is routed through the shared proxy cache when one exists, and the bind also
 * loads the poster. Player state callbacks toggle the title overlay and the end-of-play panel.
 * Clicks open the book, replay, open a full-page player or post a tab-switch event, and each
 * reports analytics only when the channel name is non-empty.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.danikula.videocache.HttpProxyCacheServer;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.log.VideoPlayLogInfoHelper;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.BookStoreVideoPlayer;
import com.welvodor.breader.bookstore.view.VideoFeedPlayActivity;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.bus.ChangeVideoTabEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.video.cache.HttpProxyCacheUtil;
import com.welvodor.breader.commonlib.video.jzvd.JZCustomMediaSystem;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 书城热门视频条目
 */
public class ListHotVideoAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Taken from the activity once in the constructor and reused to inflate every row.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Weak, so the delegate does not keep a finished activity alive; onBindViewHolder reads it
     * first and binds nothing when it is gone.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Channel title used as the pageType value of every analytics event in this class; events are
     * skipped while it is empty.
     */
    private String mChannelName;

    public ListHotVideoAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        super();
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        // Concatenating with an empty string turns a null title into the text "null", so the field
        // is never null; with no channel entity it is empty and all analytics calls are skipped.
        mChannelName = channelEntity != null ? channelEntity.getTitle() + "" : "";
    }

    /**
     * Claims a position only when the item there has type 26; the item is read directly, so
     * position must be inside items.
     */
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        ListItemModel itemModel = items.get(position);
        return itemModel.type == 26;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.list_hot_video_layout, parent, false);
        return new HotVideoViewHolder(view);
    }

    /**
     * Fills one recycled holder and replaces all of its listeners and the player callback, so each
     * closure captures this position's video and holder.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        ListItemModel itemModel = items.get(position);
        final HotVideoViewHolder viewHolderHotVideo = (HotVideoViewHolder) viewHolder;

        // Only the first entry of videoVoList is shown; a null item, an empty list or a null first
        // video leaves the holder untouched.
        if (itemModel != null && itemModel.videoVoList.size() > 0) {
            final VideoModel videoModel = itemModel.videoVoList.get(0);
            if (videoModel == null) {
                return;
            }
            // Text is cleared rather than left alone because holders are recycled, and a previous
            // row's title would otherwise stay visible.
            if (!TextUtils.isEmpty(itemModel.title)) {
                viewHolderHotVideo.title.setText(itemModel.title);
            } else {
                viewHolderHotVideo.title.setText("");
            }
            if (!TextUtils.isEmpty(itemModel.subtitle)) {
                viewHolderHotVideo.subTitle.setText(itemModel.subtitle);
            } else {
                viewHolderHotVideo.subTitle.setText("");
            }

            // Show log sent on every bind, so it fires again each time the row is rebound while
            // scrolling; page type 4 here matches setPageType below.
            VideoPlayLogInfoHelper.getInstance().geneVideoShowLog("custom_video", "1",
                    String.valueOf(videoModel.type), String.valueOf(4), videoModel.id,
                    videoModel.reportInfo);
            if (!TextUtils.isEmpty(mChannelName)) {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_VIDEO_EXPOSURE", "pageType", mChannelName);
            }

            //视频标题
            viewHolderHotVideo.tv_video_title.setText(videoModel.topic);
            //视频id
            viewHolderHotVideo.video_player.setVideoId(videoModel.id);
            //report info
            viewHolderHotVideo.video_player.setReportInfo(videoModel.reportInfo);
            viewHolderHotVideo.video_player.setVideoType(videoModel.type);
            //设置页面类型
            viewHolderHotVideo.video_player.setPageType(4);
            //设置视频来源
            viewHolderHotVideo.video_player.setSource("video_source_channel_bookstore");
            // The failarmy id is passed only when extendInfo exists and carries a non-empty value.
            if(videoModel.extendInfo != null && !TextUtils.isEmpty(videoModel.extendInfo.failarmyId)){
                viewHolderHotVideo.video_player.setFailarmyId(videoModel.extendInfo.failarmyId);
            }
            // Keeps the URL handed to the proxy and to setUp non-empty; this writes back into the
            // shared model object.
            if (TextUtils.isEmpty(videoModel.videoUrl)){
                videoModel.videoUrl = "aaaaa";
            }
            // With no proxy server the raw URL is played directly; otherwise getProxyUrl gives a
            // URL served through the caching proxy, which stores the stream as it plays.
            HttpProxyCacheServer proxy = HttpProxyCacheUtil.getVideoProxy();
            String playUrl = videoModel.videoUrl;
            if(proxy != null){
                playUrl = proxy.getProxyUrl(videoModel.videoUrl);
            }
            // An empty title and index 0 are passed, and JZCustomMediaSystem is named as the
            // playback engine class.
            viewHolderHotVideo.video_player.setUp(playUrl, "", 0, JZCustomMediaSystem.class);// 传入系统播放
            //封面
            Glide.with(viewHolderHotVideo.video_player.getContext())
                    .load(GlideUtils.coverOssImageUrl(videoModel.cover.horizontalCoverUrl))
                    .into(viewHolderHotVideo.video_player.posterImageView);

            // Both views share one listener that dispatches on view id, so their ids must stay in
            // step with its checks.
            viewHolderHotVideo.ral_video_all.setOnClickListener(mOnClickListener);
            viewHolderHotVideo.lay_video_end.setOnClickListener(mOnClickListener);
            // A new listener per bind captures this bind's videoModel, so a recycled row opens the
            // book of the video it now shows.
            viewHolderHotVideo.ral_video_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //阅读
                    RouterHelper.startBookViewActivity("" + videoModel.book.bookId, 0, "videoPlayBook", "videoPlayBook");
                    if(!TextUtils.isEmpty(mChannelName)) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_VIDEO_READ_BOOK_CLICK", "pageType", mChannelName);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //重新播放
            viewHolderHotVideo.lay_video_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderHotVideo.lay_video_end.setVisibility(View.GONE);
                    viewHolderHotVideo.video_player.startVideo();
                    if(!TextUtils.isEmpty(mChannelName)) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_VIDEO_REPLAY_CLICK", "pageType", mChannelName);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //设置书籍封面及标题展示回调
            viewHolderHotVideo.video_player.setShowBookInfoCallback(new BookStoreVideoPlayer.ShowBookInfoCallback() {
                @Override
                public void onStatePause() {
                    // 播放暂停时显示标题
                    viewHolderHotVideo.tv_video_title.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStatePlaying() {
                    viewHolderHotVideo.tv_video_title.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(mChannelName)) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_VIDEO_PLAY", "pageType", mChannelName);
                    }
                }

                @Override
                public void onStateNormal() {
                    viewHolderHotVideo.tv_video_title.setVisibility(View.VISIBLE);
                    viewHolderHotVideo.lay_video_end.setVisibility(View.GONE);
                }

                @Override
                public void onVideoClick() {
                    if(!TextUtils.isEmpty(mChannelName)) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_VIDEO_CLICK", "pageType", mChannelName);
                    }
                    // Uses the activity captured at bind time, which the early check guaranteed
                    // was still alive then.
                    VideoFeedPlayActivity.startSingleVideoPlayPage(activity, videoModel.id + "",
                            videoModel.type, "video_source_channel_bookstore");
                }

                @Override
                public void showPlayCompleteBookInfoView() {
                    //显示播放结束的提示
                    viewHolderHotVideo.lay_video_end.setVisibility(View.VISIBLE);
                    //排除播放结束后视频标题显示
                    viewHolderHotVideo.tv_video_title.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Looks up each child view once per inflation; the ids belong to list_hot_video_layout and are
     * cast to the declared field types.
     */
    static class HotVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public BookStoreVideoPlayer video_player;
        public TextView tv_video_title;//视频标题
        public RelativeLayout ral_video_all;//查看全部热评
        public LinearLayout lay_video_end;//视频结束
        public LinearLayout lay_video_replay;//重新播放
        public RelativeLayout ral_video_read;//开始阅读

        public HotVideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            video_player = itemView.findViewById(R.id.bookstore_video_player);
            tv_video_title = itemView.findViewById(R.id.tv_bookstore_video_title);
            ral_video_all = itemView.findViewById(R.id.rl_bookstore_hot_comment);
            lay_video_end = itemView.findViewById(R.id.lay_bookstore_video_end);
            lay_video_replay = itemView.findViewById(R.id.lay_bookstore_video_replay);
            ral_video_read = itemView.findViewById(R.id.ral_bookstore_video_read);
        }
    }

    /**
     * Shared by every row bound by this delegate. A hot-comment click posts a ChangeVideoTabEvent
     * carrying the video channel type to the default EventBus, so any registered subscriber can
     * switch tabs.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.rl_bookstore_hot_comment) {
                ChangeVideoTabEvent changeVideoTabEvent = new ChangeVideoTabEvent();
                changeVideoTabEvent.setType(VideoConstants.CHANNEL_TYPE_VIDEO);
                EventBus.getDefault().post(changeVideoTabEvent);
                if (!TextUtils.isEmpty(mChannelName)) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_CHECK_ALL_VIDEO_CLICK", "pageType", mChannelName);
                }
            } else if (viewId == R.id.lay_bookstore_video_end) {

            }
            // Runs for every click through this listener, whichever id matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
