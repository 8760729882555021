/*
 * Shows the signed-in user's message list. On start it fetches messages from the server, stores
 * any it gets in the local database under the current username, then shows them by reading the
 * database one page at a time. Server data goes through SaveMessagesTask, whose completion starts
 * LoadLocalMessagesTask; an empty server list or a failed request goes straight to the local read.
 * Both tasks run on the shared IO executor and hand results back on the main thread. pageNum is
 * shared by the tasks and the load-more callback, and always names the page the next local read
 * will fetch.
 */
package com.welvodor.breader.usercenter.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.LocalMessageEntity;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.MessageBean;
import com.welvodor.breader.usercenter.request.GetMessageListRequest;
import com.welvodor.breader.usercenter.view.adapter.MessageCommentAdapter;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

// route /usercenter/message: assets/therouter/app.json
@NBSInstrumented
public class BKMessageActivity extends BKBaseFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView messageRecyclerView;
    /**
     * Backing list handed to the adapter in setupRecyclerView. Pages are only ever appended to it
     * with addAll, so it holds every page read so far.
     */
    private List<LocalMessageEntity> messages = new ArrayList<>();
    /**
     * Result of the latest page query. It is written on the IO thread by LoadLocalMessagesTask and
     * read in its onPostExecute, and is null when no user is signed in.
     */
    private List<LocalMessageEntity> loadedMessages = new ArrayList<>();
    /**
     * Number of the next page to read from the database, starting at 1. Each local read increments
     * it after querying, so after the first read it is 2.
     */
    private int pageNum = 1;
    private MessageCommentAdapter messageAdapter;
    private BKLoadingView loadingView;
    /**
     * Scratch fields that SaveMessagesTask fills while turning server items into database rows.
     */
    private LocalMessageEntity localMessage;
    private LocalMessageEntity[] localMessages;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    /**
     * Order matters: views are looked up first, the adapter needs the recycler view, the click
     * listener needs the adapter, and initData needs the loading view and the adapter to show its
     * results.
     */
    @Override
    protected void initView() {
        initViews();
        setupRecyclerView();
        setupItemClickListener();
        initData();
    }

    private void initData() {
        // The loading view stays visible until the request answers, either way.
        loadingView.setVisibility(View.VISIBLE);
        //网络请求
        new GetMessageListRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                // A non-empty noticeList is saved first, so the local read that follows includes
                // it. An empty one falls back to what is already stored. A null reply only hides
                // the loading view and reads nothing.
                if (data!=null){
                    //获取数据是否为空
                    MessageBean messageBean= (MessageBean) data;
                    if(messageBean.noticeList.size()>0){
                        saveMessages(messageBean.noticeList);
                    }else{
                        loadLocalMessages(pageNum);
                    }
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void fail(String msg) {
                loadingView.setVisibility(View.GONE);
                // On failure the list still shows messages cached by earlier successful loads.
                loadLocalMessages(pageNum);
            }
        });
    }

    private void initViews() {
        loadingView = findViewById(R.id.bk_loading_view);
        findViewById(R.id.actionbar_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.actionbar_back).setOnClickListener(actionBarClickListener);
        ((TextView) findViewById(R.id.actionbar_title)).setText("消息");
        messageRecyclerView = (RecyclerView) findViewById(R.id.rcy_message_list);
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    private View.OnClickListener actionBarClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (v.getId() == R.id.actionbar_back) {
                finish();
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The result arrives asynchronously in LoadLocalMessagesTask.onPostExecute, not as a return
     * value.
     */
    private void loadLocalMessages(int pageNum) {
        new LoadLocalMessagesTask(pageNum).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter());
    }

    /**
     * Runs on the IO executor and passes both the page number and the username to the DAO. It
     * returns null when no user is signed in, which onPostExecute treats like an empty page.
     */
    private List<LocalMessageEntity> queryLocalMessages(int pageNum) {
        String username = getCurrentUsername();
        if (username != null) {
            return AppDatabaseManager.getInstance().getAppDatabase().localMessageEntityDao().queryLocalMessagesForSizeEntity(pageNum, username);
        }
        return null;
    }

    /**
     * Returns null, not an empty string, when there is no user or the username is empty, so
     * callers need only a null check.
     */
    private String getCurrentUsername() {
        UserInfo userInfo = BKUserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
            return userInfo.getUsername();
        }
        return null;
    }

    private void setupItemClickListener() {
        // Only child views registered with addOnClickListener reach this listener. The adapter
        // registers ral_message only for rows whose type is not 4, 5 or 6, and a tap on such a row
        // opens its deepLinkUrl through the router.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ral_message) {
                    LocalMessageEntity message = (LocalMessageEntity) adapter.getData().get(position);
                    RouterHelper.navigationBreaderScheme(message.deepLinkUrl,"");
                }
            }
        });
    }

    private void setupRecyclerView() {
        // The adapter is built on the messages list, so later addAll calls on that list followed
        // by notifyDataSetChanged show the new rows.
        messageAdapter = new MessageCommentAdapter(messages,this);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        messageAdapter.setOnLoadMoreListener(this, messageRecyclerView);
        messageRecyclerView.setAdapter(messageAdapter);
    }

    private void saveMessages(List<MessageBean.MessageList> value) {
        new SaveMessagesTask(value).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter());
    }

    /**
     * The lifecycle overrides below only wrap the base behaviour with performance-agent markers
     * placed before and after the super call.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BKMessageActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BKMessageActivity.this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BKMessageActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BKMessageActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BKMessageActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch to the gesture agent before normal dispatch. The return value is the
        // base class's.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoadMoreRequested() {
        loadLocalMessages(pageNum);
    }

    // 从本地数据库分页读取消息并刷新列表
    @NBSInstrumented
    class LoadLocalMessagesTask extends AsyncTask<Void, Void, Void> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        int pageNums;

        public LoadLocalMessagesTask(int pageNums) {
            this.pageNums = pageNums;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The query and the page increment both happen off the main thread, before
            // onPostExecute reads loadedMessages. The increment happens even when the page comes
            // back empty.
            loadedMessages = queryLocalMessages(pageNums);
            pageNum++; // 更新页码
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A non-empty page is appended, and loadMoreComplete tells the adapter that more pages
            // may follow.
            if (loadedMessages != null && loadedMessages.size() > 0) {
                messages.addAll(loadedMessages);
                messageAdapter.notifyDataSetChanged();
                messageAdapter.loadMoreComplete();
            } else {
                // pageNum is 2 only when the page just read was page 1. For example, for a user
                // with no stored rows, page 1 is queried, pageNum becomes 2, and no rows come
                // back, so the empty-state layout is shown. An empty later page only ends loading.
                if (pageNum == 2) {
                    View emptyView = View.inflate(BKMessageActivity.this, R.layout.layout_message_default, null);
                    messageAdapter.setEmptyView(emptyView);
                }
                messageAdapter.notifyDataSetChanged();
                // After loadMoreEnd the adapter stops asking for further pages.
                messageAdapter.loadMoreEnd();
            }
        }
    }

    // 将服务器返回的消息存入本地数据库，完成后加载本地消息
    @NBSInstrumented
    class SaveMessagesTask extends AsyncTask<Void, Void, Void> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Server items waiting to be stored, one database row each.
         */
        List<MessageBean.MessageList> valuesList;

        public SaveMessagesTask(List<MessageBean.MessageList> value) {
            valuesList = value;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Any exception while mapping or inserting is caught and dropped, so onPostExecute
            // still runs the local read on whatever the database already holds.
            try {
                // Without a signed-in user nothing is stored, and the local read that follows also
                // gets null.
                String username = getCurrentUsername();
                if (username != null) {
                    localMessages = new LocalMessageEntity[valuesList.size()];
                    for (int i = 0; i < valuesList.size(); i++) {
                        localMessage = new LocalMessageEntity();
                        localMessage.publishTime = valuesList.get(i).publishTime;
                        localMessage.sendUserNickName = valuesList.get(i).sendUserNickName;
                        localMessage.sendUserAvatar = valuesList.get(i).sendUserAvatar;
                        localMessage.rightImg = valuesList.get(i).rightImg;
                        localMessage.deepLinkUrl = valuesList.get(i).deepLinkUrl;
                        localMessage.content = valuesList.get(i).content;
                        localMessage.type = valuesList.get(i).type;
                        localMessage.videoId = valuesList.get(i).videoId;
                        localMessage.commentId = valuesList.get(i).commentId;
                        localMessage.secondCommentId = valuesList.get(i).secondCommentId;
                        // Each row is tagged with the current username in session, the same
                        // username the later page query passes to the DAO.
                        localMessage.session = username;
                        localMessage.objectId = valuesList.get(i).objectId;
                        localMessage.objectName = valuesList.get(i).objectName;
                        localMessages[i] = localMessage;
                    }
                    // All mapped rows go to the DAO in one call.
                    AppDatabaseManager.getInstance().getAppDatabase().localMessageEntityDao().insertMultiMessage(localMessages);
                }
            } catch (Exception e) {

            }
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Starts the local read only after the insert has finished, so the new rows can
            // appear. On first load pageNum is still 1 here.
            loadLocalMessages(pageNum);
        }
    }
}
