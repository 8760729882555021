/*
 * Records microphone audio into one AMR-NB file at a fixed path, capped at a maximum number of
 * seconds (60 unless given). start deletes any old file, prepares and starts a MediaRecorder,
 * notes the start time and mutes music playback through ToolsVolume. stop releases the recorder,
 * fixes the elapsed length and restores the saved volume. Between the two calls, getRecordLength,
 * getRemaindTime and getDecibel read live progress and loudness from the shared start time and
 * recorder.
 */
package com.melrevia.common.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 *  录音
 */
public class ToolsRecord {

    private String path;
    private final int MAX_LENGTH_DEFAULT = 60;
    /**
     * Maximum length in seconds; the recorder gets it in milliseconds, and stop clamps the
     * measured length to it.
     */
    private int MAX_LENGTH = MAX_LENGTH_DEFAULT;
    private long statTime = 0;
    /**
     * 0 means the length has not been fixed yet, so getRecordLength measures it live; stop stores
     * the final value.
     */
    private int recordLength = 0;
    private MediaRecorder mMediaRecorder = null;
    private int currentVolume;

    public ToolsRecord(String path) {
        try {
            this.path = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ToolsRecord(String path, int length) {
        try {
            this.path = path;
            this.MAX_LENGTH = length;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPath() {
        return path;

    }

    public boolean start() {

        try {
            // Any earlier recording at the path is removed first, so each start overwrites it.
            deleteFile();
            File filePath = new File(path);
            File fileParent = filePath.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }

            // Configured only when new; stop and the failure path both release and null it, so a
            // later start builds a fresh recorder.
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mMediaRecorder.setMaxDuration(MAX_LENGTH * 1000);
                mMediaRecorder.setOutputFile(path);
            }
            // MediaRecorder requires this order: source, format, encoder, output, then prepare,
            // then start; breaking it throws IllegalStateException.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            statTime = Tools.getCurrentTimeMillis();
            recordLength = 0;
            //禁止发声
            currentVolume = ToolsVolume.getInstance().getVolume();
            ToolsVolume.getInstance().setVolume(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing on failure frees the microphone, so the next start can open a new
            // recorder.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            return false;
        }

        return true;

    }

    public void stop() {
        try {
            if (mMediaRecorder != null) {
                try {
                    // stop throws RuntimeException when no valid audio was captured, for example
                    // right after start; catching it lets release still run.
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mMediaRecorder.release();
                mMediaRecorder = null;
                //录音结束后，计算录音时间
                recordLength = (int) ((Tools.getCurrentTimeMillis() - statTime) / 1000);
                if (recordLength > MAX_LENGTH) {
                    recordLength = MAX_LENGTH;
                }
                //结束时恢复原音量
                ToolsVolume.getInstance().setVolume(currentVolume);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRecordLength() {
        // A stop before one full second also leaves 0 here, so that length keeps being measured
        // from statTime. Live values: under 100 ms returns -1, and 1500 ms returns 1.
        if (recordLength == 0) {
            long duration = Tools.getCurrentTimeMillis() - statTime;
            if (duration < 100)
                return -1;
            return (int) (duration / 1000);
        } else {
            return recordLength;
        }
    }

    public int getRemaindTime() {
        // With a 60 s cap, 45 s recorded gives 15; the -1 from the first 100 ms gives 61.
        int remaindTime = MAX_LENGTH - getRecordLength();
        if (remaindTime < 0) {
            remaindTime = 0;
        }
        return remaindTime;
    }

    /**
     * 获取分贝
     */
    public int getDecibel() {
        int decible = 0;
        if (mMediaRecorder != null) {
            // getMaxAmplitude returns the peak since its previous call, and 600 is the reference:
            // a peak of 6000 gives a ratio of 10 and 20 dB; a peak of 600 or less gives 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / 600;

            if (ratio > 1)
                decible = (int) (20 * Math.log10(ratio));
        }
        return decible;
    }

    public void deleteFile() {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }
}
