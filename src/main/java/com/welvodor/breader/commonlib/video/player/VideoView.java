package com.welvodor.breader.commonlib.video.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * A view that plays one video address (ad videos): MediaPlayer drawing into a TextureView. Scale
 * SCREEN_SCALE_CENTER_CROP fills the view and crops; any other scale fits the video inside.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private final TextureView mTextureView;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private String mUrl;
    private boolean mLooping;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private int mScreenScale;
    private boolean mPrepared;
    private boolean mPlayWhenReady;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        applyScale();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mPlayer != null) {
            mPlayer.setVolume(left, right);
        }
    }

    public void start() {
        mPlayWhenReady = true;
        if (mPlayer == null) {
            prepare();
        } else if (mPrepared) {
            mPlayer.start();
        }
    }

    public void resume() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayWhenReady = true;
            mPlayer.start();
        }
    }

    public void pause() {
        mPlayWhenReady = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public void release() {
        mPlayWhenReady = false;
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void prepare() {
        if (mUrl == null) {
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mUrl);
            mPlayer.setLooping(mLooping);
            mPlayer.setVolume(mLeftVolume, mRightVolume);
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                applyScale();
                if (mPlayWhenReady) {
                    mp.start();
                }
            });
            mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> applyScale());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void applyScale() {
        if (mPlayer == null || !mPrepared || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeight = mPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float scaleX = (float) getWidth() / videoWidth;
        float scaleY = (float) getHeight() / videoHeight;
        float scale = mScreenScale == SCREEN_SCALE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        mTextureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
