/*
 * Bottom-anchored dialog where the user gives recommendation votes to one book. onCreate binds the
 * views and then starts two tasks whose callbacks fill the UI. One returns the user's vote count,
 * which sets the amount selector's range and default. The other returns a rank list that reveals
 * up to three avatars and the user's own rank. mCount holds the number of votes to give: the count
 * result seeds it, the amount selector updates it, and the give button sends it with the book id.
 * On success this dialog is replaced by VoteSuccessDialog, and the get-vote links replace it with
 * RecommendVoteTaskDialog.
 */
package com.welvodor.breader.commonlib.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.BookFriendRankInfo;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AmountView;
import com.miui.zeus.landingpage.sdk.ae0;
import com.miui.zeus.landingpage.sdk.be0;
import com.miui.zeus.landingpage.sdk.ce0;
import com.miui.zeus.landingpage.sdk.cs;
import com.miui.zeus.landingpage.sdk.uf0;
import com.miui.zeus.landingpage.sdk.wf0;
import com.miui.zeus.landingpage.sdk.xc0;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 推荐票投票弹窗
 */
@NBSInstrumented
public class RecommendVoteDialog extends CustomDialog implements View.OnClickListener{

    private Activity mActivity;
    private String mBookId;
    //我的排名
    private TextView mTvMyRank;
    private ImageView mIvClose;
    private ImageView mIvRecommnendVote;
    private AmountView mAmountView;
    private TextView mTvNotVote,mTvGetVote,mTvHowGetVote,mTvTotalVote,mTvGiveVote;
    /**
     * Number of votes to give. It stays 0 until the count callback or the amount selector sets it,
     * and onClick refuses to give while it is 0 or less.
     */
    private int mCount;

    private View mRvRankContent,mRvRankFirst,mRvRankSecond,mRvRankThree;
    private ImageView mIvFirst,mIvSecond,mIvThree;

    public RecommendVoteDialog(Activity activity,String bookId) {
        super(activity);
        this.mActivity = activity;
        this.mBookId = bookId;
        // The exposure event fires on construction, so it is counted even if show() is never
        // called.
        wf0.onEvent(ApplicationData.globalContext,"COMMUNTITY_VOTE_DIALOG_EXPOSURE");
    }

    /**
     * True only for a non-null activity that is neither finishing nor destroyed; checked before
     * showing a follow-up dialog, because showing a dialog on a finished activity throws a
     * BadTokenException.
     */
    private boolean activityRunning(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        } else {
            return true;
        }
    }

    private void getBookFriendRankTop(){
        // The task is given 1, 3 and the activity; its success result is cast to
        // BookFriendRankInfo, and failure is ignored.
        ae0 rankTask = new ae0(1,3,mActivity, new xc0() {
            @Override
            public void success(Object obj) {
                BookFriendRankInfo friendRankInfo = (BookFriendRankInfo) obj;
                if(friendRankInfo == null){
                    return;
                }

                // The rank section and the my-rank text appear only when the list has at least one
                // entry.
                if(friendRankInfo.rankList.size() > 0){
                    mRvRankContent.setVisibility(View.VISIBLE);
                    BookFriendRankInfo.BookFriendMyRank myRank = friendRankInfo.myRank;
                    if(myRank != null){
                        // Ranks below 100 show the number, for example 57; a rank of 100 or more
                        // shows the fixed 100+ text.
                        if(myRank.rank < 100){
                            mTvMyRank.setText("我的排名" + friendRankInfo.myRank.rank);
                        }else{
                            mTvMyRank.setText("我的排名100+");
                        }
                    }

                    mRvRankFirst.setVisibility(View.VISIBLE);
                    GlideUtils.displayCircleAvater(mActivity,friendRankInfo.rankList.get(0).headUrl,mIvFirst);
                }
                // Each further slot is revealed only if the list is long enough: a two-entry list
                // shows first and second and leaves the third slot untouched.
                if(friendRankInfo.rankList.size() > 1){
                    mRvRankSecond.setVisibility(View.VISIBLE);
                    GlideUtils.displayCircleAvater(mActivity,friendRankInfo.rankList.get(1).headUrl,mIvSecond);
                }
                if(friendRankInfo.rankList.size() > 2){
                    mRvRankThree.setVisibility(View.VISIBLE);
                    GlideUtils.displayCircleAvater(mActivity,friendRankInfo.rankList.get(2).headUrl,mIvThree);
                }
            }

            @Override
            public void fail(String msg) {}
        });
    }

    private void initView(){
        mTvMyRank = findViewById(R.id.tv_my_rank);
        mIvClose = findViewById(R.id.iv_close);
        mIvRecommnendVote = findViewById(R.id.iv_recommend_vote);
        mAmountView = findViewById(R.id.amount_view);

        mTvNotVote = findViewById(R.id.tv_not_vote);
        mTvGetVote = findViewById(R.id.tv_get_vote);
        mTvHowGetVote = findViewById(R.id.tv_how_get_vote);
        mTvTotalVote = findViewById(R.id.tv_total_count);
        mTvGiveVote = findViewById(R.id.tv_give_vote);
        mRvRankContent = findViewById(R.id.rl_rank_content);
        mRvRankFirst = findViewById(R.id.rl_rank_first);
        mRvRankSecond = findViewById(R.id.rl_rank_sencond);
        mRvRankThree = findViewById(R.id.rl_rank_three);
        mIvFirst = findViewById(R.id.iv_first);
        mIvSecond = findViewById(R.id.iv_second);
        mIvThree = findViewById(R.id.iv_three);

        // Both tasks start only after every view is bound, because their callbacks write into
        // these fields.
        initData();
        setListener();
    }

    private void initData(){
        getRecommendVoteCount();
        getBookFriendRankTop();
    }

    private void setListener(){
        mIvClose.setOnClickListener(this);
        mTvGetVote.setOnClickListener(this);
        mTvHowGetVote.setOnClickListener(this);
        mTvGiveVote.setOnClickListener(this);
        mTvMyRank.setOnClickListener(this);
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps mCount in step with whatever the selector shows.
                mCount = amount;
            }
        });
    }

    private void getRecommendVoteCount(){
        new be0(mActivity, new xc0() {
            @Override
            public void fail(String msg) {
                cs.showToast(msg);
            }

            @Override
            public void success(Object obj) {
                int count = (int) obj;
                mTvTotalVote.setText("拥有"+ count +"张推荐票");
                // With no votes the selector stays hidden, the no-vote text and get-vote link
                // appear, and the give button is disabled with a zero-vote label.
                if(count <= 0){
                    mTvNotVote.setVisibility(View.VISIBLE);
                    mTvGetVote.setVisibility(View.VISIBLE);
                    mTvGiveVote.setEnabled(false);
                    mTvGiveVote.setText("投递0张");
                }else{
                    wf0.onEvent(ApplicationData.globalContext,"COMMUNTITY_VOTE_DIALOG_HAVE_VOTE_EXPOSURE");
                    mIvRecommnendVote.setVisibility(View.VISIBLE);
                    mAmountView.setVisibility(View.VISIBLE);
                    // The selector's maximum is the owned count and its default is capped at 10:
                    // 25 votes gives max 25 and default 10, while 4 votes gives 4 and 4. mCount is
                    // set together with the default so the give button has a value before the user
                    // touches the selector.
                    mAmountView.setMaxAmount(count);
                    if(count <= 10){
                        mAmountView.setDefaultAmount(count);
                        mCount = count;
                    }else{
                        mAmountView.setDefaultAmount(10);
                        mCount = 10;
                    }
                    mTvGiveVote.setEnabled(true);
                    mTvGiveVote.setText("立即赠送");
                }
            }
        });
    }

    private void giveRecommendVote(){
        // Sends the book id with the current mCount; a failure only shows the returned message and
        // leaves the dialog open.
        new ce0(mBookId, mCount, mActivity, new xc0() {
            @Override
            public void fail(String msg) {
                cs.showToast(msg);
            }

            @Override
            public void success(Object obj) {
                // The dialog is dismissed first, and the success dialog is then shown only if the
                // activity can still host it.
                dismiss();
                if (!activityRunning(mActivity)) {
                    return;
                }
                VoteSuccessDialog successDialog = new VoteSuccessDialog(mActivity);
                successDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_close){
            dismiss();
        } else if(id == R.id.tv_my_rank){
            // Navigates to the rank page without dismissing this dialog.
            uf0.navigation("/community/bookFriendRank");
            wf0.onEvent(ApplicationData.globalContext,"COMMUNTITY_BOOK_FRIEND_RANK_EXPOSURE");
        }else if(id == R.id.tv_get_vote || id == R.id.tv_how_get_vote){
            // Both get-vote links close this dialog before opening the task dialog on the same
            // activity.
            dismiss();
            RecommendVoteTaskDialog taskDialog = new RecommendVoteTaskDialog(mActivity);
            taskDialog.show();
        }else if(id == R.id.tv_give_vote){
            // Blocks giving zero votes, which is the state when the count was 0 or the count
            // result has not yet arrived.
            if(mCount > 0){
                giveRecommendVote();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the layout-first order elsewhere, super.onCreate runs first here; initView must
        // still follow setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_vote);
        initView();
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // 设置窗口进出动画效果
        dialogWindow.setWindowAnimations(R.style.DialogBottomInAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Pinned to the bottom at full width with content height, a 60% background dim and a
        // bottom-in animation; touching outside cancels it.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);

    }
}
