package com.welvodor.breader.video.play;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.view.VideoRechargeDialog;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.video.R;
import com.welvodor.breader.video.play.bean.VideoDirectoryModel;
import com.welvodor.breader.video.play.bean.VideoListModel;
import com.welvodor.breader.video.request.VideoAddBingeWatchingRequest;
import com.welvodor.breader.video.request.VideoAddHistoryRequest;
import com.welvodor.breader.video.request.VideoDirectoryRequest;
import com.welvodor.breader.video.request.VideoGetHistoryRequest;
import com.welvodor.breader.video.request.VideoListRequest2;
import com.welvodor.breader.video.request.bean.VideoGetHistoryModel;
import com.welvodor.breader.video.sensorsdata.VideoEvent;
import com.welvodor.breader.video.utils.AntiShakeUtils;
import com.welvodor.breader.video.utils.ImmersiveStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 短剧播放（路由 /new/video/play）：按集播放，续播历史、选集、追剧；付费集需会员；退出时挽留弹窗
 */
public class VideoPlayActivity extends BKBaseFragmentActivity implements VideoPlayManager.VideoPlayManagerCallBack {
    /** VideoListModel.isCharge：0 免费 */
    private static final int CHARGE_FREE = 0;
    /** VideoListModel.isPlay：1 可播放（已解锁或会员） */
    private static final int PLAYABLE = 1;

    boolean isOpenCatalog;
    boolean mNotLoadHistory;
    boolean mShowBackBookView;
    int jumpVideoNum;
    String playSource;
    String mVideoResourceId;
    long extraValue;

    private JzvdStd mPlayer;
    private TextView mTitle;
    private TextView mEpisode;
    private TextView mLike;
    private View mLockView;
    private VideoPlayManager mVideoPlayManager;
    private final List<VideoListModel> mVideos = new ArrayList<>();
    private VideoListModel mCurrent;
    private boolean mLiked;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_activity_play;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersiveStatusBarUtils.setImmersiveStatus(getWindow(), false);
        mPlayer = findViewById(R.id.video_player);
        mTitle = findViewById(R.id.tv_video_title);
        mEpisode = findViewById(R.id.tv_video_episode);
        mLike = findViewById(R.id.tv_video_like);
        mLockView = findViewById(R.id.ll_video_lock);
        findViewById(R.id.iv_video_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_video_catalog).setOnClickListener(v -> showCatalog());
        mLockView.setOnClickListener(v -> {
            if (mCurrent != null) {
                VideoRechargeDialog.show(this, String.valueOf(mCurrent.videoId), mVideoResourceId);
            }
        });
        findViewById(R.id.tv_video_open_vip).setOnClickListener(v -> {
            VideoEvent.trackOpenVipDialogClickEvent(mVideoResourceId);
            RouterHelper.startVipActivity(this, "video", -1);
        });
        mLike.setOnClickListener(v -> {
            if (AntiShakeUtils.isClick()) {
                toggleLike();
            }
        });
        mVideoPlayManager = new VideoPlayManager(this, this);
        VideoEvent.trackInPlayerEvent();
        if (mNotLoadHistory || jumpVideoNum > 0) {
            loadVideos(Math.max(jumpVideoNum, 1));
        } else {
            new VideoGetHistoryRequest(this, mVideoResourceId, new RequestListener() {
                @Override
                public void success(Object data) {
                    VideoGetHistoryModel history = (VideoGetHistoryModel) data;
                    loadVideos(history != null && history.videoNum > 0 ? history.videoNum : 1);
                }

                @Override
                public void fail(String msg) {
                    loadVideos(1);
                }
            });
        }
        if (isOpenCatalog) {
            showCatalog();
        }
    }

    private void loadVideos(int videoNum) {
        new VideoListRequest2(this, mVideoResourceId, String.valueOf(videoNum), playSource, "0", new RequestListener() {
            @Override
            public void success(Object data) {
                if (isFinishing() || !(data instanceof List)) {
                    return;
                }
                mVideos.clear();
                for (Object item : (List<?>) data) {
                    mVideos.add((VideoListModel) item);
                }
                VideoListModel target = mVideos.isEmpty() ? null : mVideos.get(0);
                for (VideoListModel model : mVideos) {
                    if (model.num == videoNum) {
                        target = model;
                        break;
                    }
                }
                if (target != null) {
                    play(target);
                }
            }

            @Override
            public void fail(String msg) {
                VideoEvent.trackVideoPageErrorExposeEvent(msg);
                Tools.showToast(msg, false);
            }
        });
    }

    /**
     * 付费集（isCharge 非 0）只有可播放（isPlay 1）时才播
     */
    private void play(VideoListModel model) {
        mCurrent = model;
        mLiked = model.isLike == 1;
        mTitle.setText(model.dramaName);
        mEpisode.setText(getString(R.string.video_episode, model.num, model.maxNum));
        mLike.setText(mLiked ? R.string.video_liked : R.string.video_like);
        boolean locked = model.isCharge != CHARGE_FREE && model.isPlay != PLAYABLE;
        mLockView.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            Jzvd.releaseAllVideos();
            VideoEvent.trackCloseVipExposeEvent("短剧播放页");
            return;
        }
        mPlayer.setUp(model.videoUrl, model.videoName);
        if (!TextUtils.isEmpty(model.videoUrl)) {
            mPlayer.startVideo();
        }
        new VideoAddHistoryRequest(this, model.videoId, null);
        VideoEvent.trackNewPlayerEvent(String.valueOf(model.videoResourceId), model.num);
    }

    private void toggleLike() {
        int isLike = mLiked ? 2 : 1;
        new VideoAddBingeWatchingRequest(this, mVideoResourceId, isLike, new RequestListener() {
            @Override
            public void success(Object data) {
                mLiked = isLike == 1;
                mLike.setText(mLiked ? R.string.video_liked : R.string.video_like);
                VideoEvent.trackPageElementClickEvent(mVideoResourceId, VideoEvent.BINGE_WATCHING);
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void showCatalog() {
        VideoEvent.trackPageElementClickEvent(mVideoResourceId, VideoEvent.CATALOGUE);
        new VideoDirectoryRequest(this, mVideoResourceId, new RequestListener() {
            @Override
            public void success(Object data) {
                if (isFinishing() || !(data instanceof List) || ((List<?>) data).isEmpty()) {
                    return;
                }
                VideoDirectoryModel directory = (VideoDirectoryModel) ((List<?>) data).get(0);
                if (directory.directoryList == null) {
                    return;
                }
                List<VideoDirectoryModel.Directorylist> episodes = directory.directoryList;
                String[] names = new String[episodes.size()];
                for (int i = 0; i < episodes.size(); i++) {
                    names[i] = episodes.get(i).videoName;
                }
                new AlertDialog.Builder(VideoPlayActivity.this)
                        .setTitle(R.string.video_catalog)
                        .setItems(names, (dialog, which) -> loadVideos(episodes.get(which).videoNum))
                        .show();
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        if (mVideoPlayManager.getRetentionDialogState() && !mVideoPlayManager.isRetentionDialogRequestLoad()) {
            mVideoPlayManager.setRetentionDialogRequestLoad(true);
            mVideoPlayManager.showRetentionDialog(mVideoResourceId);
            return;
        }
        finish();
    }

    // region VideoPlayManager.VideoPlayManagerCallBack

    @Override
    public void retentionDismiss() {
        finish();
    }

    @Override
    public void retentionVideoPause() {
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void retentionVideoStart() {
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void retentionJumpVideo(String videoId) {
        mVideoResourceId = videoId;
        loadVideos(1);
    }

    // endregion
}
