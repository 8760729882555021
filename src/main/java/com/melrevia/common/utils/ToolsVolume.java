/*
 * A lazily created single instance that reads and sets the music stream volume through the
 * application context, on a 0–100 scale instead of the device's step count. setVolume scales a
 * percentage down to a stream step, and getVolume scales the step back up; both round to the
 * nearest value.
 */
package com.melrevia.common.utils;

import android.content.Context;
import android.media.AudioManager;

import com.melrevia.common.ApplicationData;

public class ToolsVolume {

    private static ToolsVolume mInstance;
    private AudioManager mAudioManager;

    private ToolsVolume() {
        mAudioManager = (AudioManager) ApplicationData.globalContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static ToolsVolume getInstance() {
        // The first call must come after ApplicationData.globalContext is set, because the
        // constructor reads the audio service from it.
        if (null == mInstance) {
            synchronized (ToolsVolume.class) {
                if (null == mInstance) {
                    mInstance = new ToolsVolume();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置音量
     *
     * @param volume 音量值 0~100
     */
    public void setVolume(int volume) {
        if (mAudioManager == null) return;
        // Values outside 0–100 are ignored, and the volume stays as it was.
        if (0 <= volume && volume <= 100) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scaling rounds to the nearest step: with max 15, 50 gives 8. getVolume also rounds,
            // so saving and restoring keeps the level.
            int tVolume = (max * volume + 50) / 100;
            // A flags value of 0 shows no volume UI and plays no sound.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tVolume, 0);
        }
    }

    /**
     * 获取当前音量
     *
     * @return 返回 音量规划到0~100的和值
     */
    public int getVolume() {
        //返回 0~100
        if (mAudioManager == null) return 0;
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Adding max / 2 rounds to the nearest value: step 8 of 15 gives (800 + 7) / 15 = 53,
        // which setVolume maps back to 8.
        return (currentVolume * 100 + max / 2) / max;
    }

}
