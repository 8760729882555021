/*
 * Shows a bottom-anchored dialog listing community vote tasks, which it fetches with
 * TaskListRequest as soon as its views are built. Tapping a row passes the task id through
 * mItemListener, which chooses FinishTaskRequest, showVideo or RewardTaskRequest by id. Each
 * successful finish or reward request re-fetches the list, so the rows show the new state. Each
 * adapter the dialog creates gets the same stored listener. A failed claim shows the server
 * message as a toast, and a failed or empty list fetch shows the empty view.
 */
package com.welvodor.breader.commonlib.community;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.view.dialog.CustomDialog;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.TaskListModel;
import com.miui.zeus.landingpage.sdk.AnalyticsUtils;
import com.miui.zeus.landingpage.sdk.CommonUtils;
import com.miui.zeus.landingpage.sdk.FinishTaskRequest;
import com.miui.zeus.landingpage.sdk.RequestCallback;
import com.miui.zeus.landingpage.sdk.RewardTaskRequest;
import com.miui.zeus.landingpage.sdk.TaskListRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecommendVoteTaskDialog extends CustomDialog{

    private RecyclerView mRecyclerView;

    private ImageView mIvClose;

    private RelativeLayout mEmptyView;

    private RecommendVoteTaskAdapter mAdapter;

    /**
     * Kept in a field because getTaskList builds a new adapter on each successful fetch, and each
     * new adapter must be given this same listener.
     */
    private RecommendVoteTaskAdapter.OnItemClickListener mItemListener;

    private LinearLayoutManager mLayoutManager;

    private Activity mActivity;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mIsPlayCompletion = false;

    private CustomProgressDialog mProgressDialog;

    public RecommendVoteTaskDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        // Logged when the dialog object is constructed, before onCreate or show run.
        AnalyticsUtils.onEvent(ApplicationData.globalContext, "COMMUNTITY_TASK_DIALOG_EXPOSURE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_vote_task);
        initView();
        setCanceledOnTouchOutside(true);
        // These window settings run after setContentView. Bottom gravity, full width, wrap-content
        // height and a 0.6 dim amount give a bottom sheet over a 60% dimmed screen.
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomInAnim);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.dimAmount = 0.6f;
        window.setAttributes(attr);
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.rv_empty);
        mAdapter = new RecommendVoteTaskAdapter(mActivity);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The result arrives later through the request callback. A successful fetch replaces the
        // adapter attached just above.
        getTaskList();
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mItemListener = new RecommendVoteTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int taskId) {
                AnalyticsUtils.onEvent(ApplicationData.globalContext, "COMMUNTITY_TASK_GET_VOTE_CLICK", "taskId", String.valueOf(taskId));
                // Ids 47 and 50 use the finish request, 48 goes to showVideo, and any other id,
                // for example 12, uses the reward request.
                if (taskId == 47 || taskId == 50) {
                    finishTask(taskId);
                } else if (taskId == 48){
                    showVideo(taskId);
                } else {
                    rewardTask(taskId);
                }
            }
        };
        mAdapter.setItemListener(mItemListener);
    }

    private void showVideo(int taskId) {
    }

    private void rewardTask(int taskId) {
        new RewardTaskRequest(taskId, new RequestCallback() {
            @Override
            public void fail(String msg) {
                // The toast shows the message text passed to fail by the request.
                CommonUtils.showToast(msg);
            }

            @Override
            public void success(Object model) {
                // Re-fetching after a successful claim rebuilds the whole list, so the claimed
                // row's new state comes from the server.
                getTaskList();
                CommonUtils.showToast("领取成功");
            }
        });
    }

    private void finishTask(int taskId) {
        new FinishTaskRequest(taskId, new RequestCallback() {
            @Override
            public void fail(String msg) {
                CommonUtils.showToast(msg);
            }

            @Override
            public void success(Object model) {
                getTaskList();
                CommonUtils.showToast("领取成功");
            }
        });
    }

    private void getTaskList() {
        // A non-null model with at least one data entry replaces the list's contents. A failure, a
        // null model or an empty list shows mEmptyView instead.
        new TaskListRequest(2, new RequestCallback() {
            @Override
            public void fail(String msg) {
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(Object result) {
                TaskListModel model = (TaskListModel) result;
                if (model != null && model.data.size() > 0) {
                    // A fresh adapter per fetch means the new rows replace the old ones rather
                    // than being appended to them. The listener is set before the rows are added.
                    mAdapter = new RecommendVoteTaskAdapter(mActivity);
                    mAdapter.setItemListener(mItemListener);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.addData(model.data);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
