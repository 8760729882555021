/*
 * Measures how long each video row stays on screen and logs a "custom_video" show event through
 * VideoPlayLogInfoHelper once a stretch lasts 1000 ms or more. Rows are tracked by list position:
 * injectVideoDataList stores the models, and videoExposureAction records visibility changes in
 * exposeMap and times each visible-to-hidden stretch. The resume and pause pairs, one for
 * LinearLayoutManager and one for StaggeredGridLayoutManager, restart and close the timers of the
 * rows on screen. Until data is injected these methods do nothing, and the public methods catch
 * and drop any exception.
 */
package com.welvodor.breader.bookstore.log;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvodor.breader.bookstore.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayLogHelper {
    private static final long EXPOSURE_DELAY = 1000;
    /**
     * Last visibility reported for each position; an absent key means the next call for that
     * position is treated as the first.
     */
    private HashMap<Integer, Boolean> exposeMap = new HashMap<>();
    /**
     * Builds the show log for exposureVideoAction.
     */
    private VideoPlayLogInfoHelper mLogInfoHelper = new VideoPlayLogInfoHelper();
    private List<VideoModel> mListItemModelList;

    /**
     * Takes visibility reports for one position. The first report stamps exposureTime whatever the
     * visibility. After that only a change counts: visible to hidden sets scanTime to the elapsed
     * time and offers it for logging, and hidden to visible restarts the clock. Example: position
     * 4 reported visible at t = 1000 and hidden at t = 2500 gets scanTime 1500 and is logged; a
     * second hidden report changes nothing.
     */
    public void videoExposureAction(boolean isVisible, int position, int videoType) {
        try {
            if (this.mListItemModelList.size() == 0) {
                return;
            }
            if (!this.exposeMap.containsKey(position)) {
                this.exposeMap.put(position, isVisible);
                VideoModel videoModel = this.mListItemModelList.get(position);
                if (videoModel == null) {
                    return;
                }
                videoModel.exposureTime = System.currentTimeMillis();
                this.mListItemModelList.set(position, videoModel);
            } else if (this.exposeMap.size() != 0 && this.mListItemModelList.size() != 0 && this.exposeMap.get(position) != isVisible) {
                if (this.mListItemModelList.size() == 0) {
                    return;
                }
                VideoModel videoModel = this.mListItemModelList.get(position);
                if (videoModel == null) {
                    return;
                }
                if (this.exposeMap.get(position) && !isVisible) {
                    videoModel.scanTime = System.currentTimeMillis() - videoModel.exposureTime;
                    this.mListItemModelList.set(position, videoModel);
                    exposureVideoAction(videoModel, videoType);
                } else if (!this.exposeMap.get(position) && isVisible) {
                    videoModel.exposureTime = System.currentTimeMillis();
                    this.mListItemModelList.set(position, videoModel);
                }
                this.exposeMap.put(position, isVisible);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs only when scanTime is at least 1000 ms, so 999 ms is dropped. The model's type and
     * contentType are sent as strings, with its id and reportInfo.
     */
    private void exposureVideoAction(VideoModel model, int contentType) {
        long scanTime = model.scanTime;
        if (scanTime >= 1000) {
            model.scanTime = scanTime;
            VideoPlayLogInfoHelper videoPlayLogInfoHelper = this.mLogInfoHelper;
            if (videoPlayLogInfoHelper != null) {
                videoPlayLogInfoHelper.geneVideoShowLog("custom_video", "1", String.valueOf(model.type), String.valueOf(contentType), model.id, model.reportInfo);
            }
        }
    }

    /**
     * Replaces the stored models with a copy of dataList. A null dataList leaves the list cleared
     * and empty. exposeMap forgets each position whose model changes, so the next call for it
     * records it afresh; positions that keep their model keep their state.
     */
    public void injectVideoDataList(List<VideoModel> dataList) {
        try {
            if (this.mListItemModelList == null) {
                this.mListItemModelList = new ArrayList();
            }
            final List<VideoModel> old = this.mListItemModelList;
            // Positions are compared by object identity, so an equal but new model instance still
            // loses its state.
            this.exposeMap.keySet().removeIf(p -> dataList == null || p >= old.size() || p >= dataList.size() || old.get(p) != dataList.get(p));
            // This has to follow removeIf, because old is this same list, and clearing it first
            // would make every position look out of range.
            this.mListItemModelList.clear();
            this.mListItemModelList.addAll(dataList);
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the clock for rows that are more than half visible in a vertical layout:
     * exposureTime becomes now and scanTime 0, so the next pause measures from the resume.
     * exposeMap is left as it is.
     */
    public void onVideoPageResume(LinearLayoutManager linearLayoutManager) {
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList != null) {
                if (this.mListItemModelList.size() != 0) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        View view = linearLayoutManager.findViewByPosition(i);
                        int screenOrientation = linearLayoutManager.getOrientation();
                        boolean isVisible = false;
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            // Orientation 1 is vertical; a 600 px row with 301 px visible counts,
                            // and one with 300 px does not.
                            if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                                isVisible = true;
                            }
                            VideoModel itemModel = this.mListItemModelList.get(i);
                            if (!(itemModel == null || !isVisible)) {
                                itemModel.exposureTime = System.currentTimeMillis();
                                itemModel.scanTime = 0;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Staggered-grid form of the resume above, with the same visibility rule.
     */
    public void onVideoPageResume(StaggeredGridLayoutManager linearLayoutManager) {
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList != null) {
                if (this.mListItemModelList.size() != 0) {
                    // Index 0 takes the first span's entry from each array, so the loop runs from
                    // the first span's first visible position to its last.
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPositions(new int[2])[0];
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPositions(new int[2])[0];
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        View view = linearLayoutManager.findViewByPosition(i);
                        int screenOrientation = linearLayoutManager.getOrientation();
                        boolean isVisible = false;
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                                isVisible = true;
                            }
                            VideoModel itemModel = this.mListItemModelList.get(i);
                            if (!(itemModel == null || !isVisible)) {
                                itemModel.exposureTime = System.currentTimeMillis();
                                itemModel.scanTime = 0;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Measures the time since exposureTime for every row in the visible range that is more than
     * half on screen, as resume counts them, and logs those at 1000 ms or more.
     */
    public void onVideoPagePause(LinearLayoutManager linearLayoutManager, int videoType) {
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList != null) {
                if (this.mListItemModelList.size() != 0) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        View view = linearLayoutManager.findViewByPosition(i);
                        int screenOrientation = linearLayoutManager.getOrientation();
                        boolean isVisible = false;
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                                isVisible = true;
                            }
                            VideoModel itemModel = this.mListItemModelList.get(i);
                            if (itemModel != null && isVisible) {
                                // exposeMap is not updated here, so a later visibility report for
                                // this position still compares against the state last recorded for
                                // it.
                                itemModel.scanTime = System.currentTimeMillis() - itemModel.exposureTime;
                                exposureVideoAction(itemModel, videoType);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Staggered-grid form of the pause, reading the first span's positions as the resume does.
     */
    public void onVideoPagePause(StaggeredGridLayoutManager linearLayoutManager, int videoType) {
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList != null) {
                if (this.mListItemModelList.size() != 0) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPositions(new int[2])[0];
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPositions(new int[2])[0];
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        View view = linearLayoutManager.findViewByPosition(i);
                        int screenOrientation = linearLayoutManager.getOrientation();
                        boolean isVisible = false;
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                                isVisible = true;
                            }
                            VideoModel itemModel = this.mListItemModelList.get(i);
                            if (itemModel != null && isVisible) {
                                itemModel.scanTime = System.currentTimeMillis() - itemModel.exposureTime;
                                exposureVideoAction(itemModel, videoType);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
