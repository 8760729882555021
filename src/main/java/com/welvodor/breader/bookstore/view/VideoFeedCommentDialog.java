/*
 * Builds a bottom-sheet panel listing a video's comments, and handles paging, replies, likes,
 * copying and deleting. commentData holds top-level comments, each with its own list of
 * second-level replies. After every change, dataSort flattens that tree into the shared data list,
 * with a "more" row where needed, and the adapter is told to redraw. The constructor builds every
 * view and starts the first page request at once, so show() only makes the sheet visible. Keyboard
 * show and hide events set and clear the reply target, the touch overlay and the list's scroll
 * offset, and dissmiss() empties the lists.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.didiglobal.booster.instrument.ShadowToast;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.request.VideoCommentLikeRequest;
import com.welvodor.breader.bookstore.request.VideoFeedCommentDelRequest;
import com.welvodor.breader.bookstore.request.VideoFeedCommentReplyRequest;
import com.welvodor.breader.bookstore.request.VideoFeedCommentRequest;
import com.welvodor.breader.bookstore.request.VideoFeedSecCommentRequest;
import com.welvodor.breader.bookstore.view.adapter.VideoFeedCommentAdapter;
import com.welvodor.breader.bookstore.view.widget.DelDialog;
import com.welvodor.breader.bookstore.view.widget.SoftKeyBoardListener;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as three listeners at once: onClick for the send button and input box, onLoadMoreRequested
 * for the adapter's paging, and onTouch for the overlay shown while the keyboard is up.
 */
public class VideoFeedCommentDialog implements View.OnClickListener,  BaseQuickAdapter.RequestLoadMoreListener, View.OnTouchListener {

    private BottomSheetDialog bottomSheetDialog; //评论dialog
    private DelDialog delDialog;//删除dialog
    ImageView close_dialog;//关闭dialog
    /**
     * Last value reported by onSlide, where negative means dragged below the peek position;
     * onStateChanged compares it with -0.28 when the sheet starts settling.
     */
    private float slideOffset = 0; //dialog滑动距离
    private VideoFeedCommentAdapter videoFeedCommentAdapter;
    private RecyclerView rv_comment;//评论列表
    private Button btn_send;//发送
    private TextView actionbar_title;
    /**
     * Index into the flat data list of the top-level comment being replied to; -1 means the next
     * send posts a new top-level comment. keyBoardHide resets it to -1.
     */
    private int data_position = -1; //要回复的 数据下标
    private EditText edit_comment_send;
    private View viewSmectite;//键盘弹出时的遮罩
    /**
     * Kept so keyBoardHide can scroll back by exactly the distance keyBoardShow scrolled forward.
     */
    private int offsetY;//回复条目到RecyclerView顶部距离
    private View views;//要回复的条目
    /**
     * The same list object is handed to the adapter, so dataSort rewrites it in place and
     * notifyDataSetChanged shows the result.
     */
    private List<MultiItemEntity> data = new ArrayList<>(); //数据
    /**
     * Next first-level page to request; set to 2 after a reset load, because that load fetched
     * page 1.
     */
    private int pageNum = 1;//频道一级评论 页码
    private int pageSizeFir = 20;//频道一级评论 请求数量
    /**
     * Counted up after each successful "more" load; the page actually sent comes from each
     * comment's own secondPage.
     */
    private int pageNumSec = 1;//频道二级评论 页码
    private int pageSizeSec = 10;//频道二级评论 请求数量
    private Context context;
    private InputMethodManager imm;
    private BKLoadingView bk_loading_view;
    private String videoId;
    private VideoModel currentVideo;
    private TextView tvCommentNum;
    /**
     * Guards initData against overlapping first-level requests, such as a load-more firing while a
     * refresh is running.
     */
    private boolean isRequestingComment = false;

    /**
     * context is later cast to Activity for requests, the keyboard listener and display size, so
     * it must be an Activity.
     */
    public VideoFeedCommentDialog(Context context, String videoId, TextView tvCommentNum, VideoModel currentVideo) {
        this.videoId = videoId;
        this.context = context;
        this.tvCommentNum = tvCommentNum;
        this.currentVideo = currentVideo;
        showSheetDialog();
    }

    /**
     * Returns at once if the sheet already exists. Order matters: the adapter must exist before
     * initListener attaches to it, and initData needs bk_loading_view from findViews.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog != null) {
            return;
        }

        // 加载评论布局文件
        View dialogView = View.inflate(context, R.layout.activity_video_feed_comment_dialog_layout, null);
        findViews(dialogView);
        initRecyclerView(dialogView);
        initListener(dialogView);
        //请求一级评论
        initData(-1, false);

        // 初始化 BottomSheetDialog
        initDialog(dialogView);
    }

    /**
     * Clears the offset left over from the last drag, so a stale negative value cannot dismiss the
     * sheet on its first settle.
     */
    public void show() {
        slideOffset = 0;
        bottomSheetDialog.show();
    }

    //初始化dialog样式
    private void initDialog(View dialogView) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.dialog);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // 使用 BottomSheetBehavior 控制行为
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View)dialogView.getParent());
        // Peek height equals the full screen height, so the collapsed state already shows the
        // whole sheet.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // STATE_HIDDEN 时设置回 STATE_COLLAPSED
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A hidden sheet is put back to collapsed, so it never stays hidden while the
                // dialog is still showing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    //滑动距离 关闭dialog
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            //拖动视图，并且处于滑动状态回调, slideOffset为区间(-1.0-1.0)内的浮点数
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                VideoFeedCommentDialog.this.slideOffset = slideOffset;
            }
        });
    }

    //获取屏幕高度
    private int getWindowHeight() {
        // Height comes from the resources' display metrics, in pixels.
        Resources res = this.context.getResources();
        DisplayMetrics d = res.getDisplayMetrics();
        return d.heightPixels;
    }

    /**
     * mOnClickListener is a field initializer, so it is already set when this runs from the
     * constructor. The close icon uses it, the send button and input box go to onClick, and the
     * overlay goes to onTouch.
     */
    private void findViews(View dialogView) {
        bk_loading_view = dialogView.findViewById(R.id.bk_loading_view);
        actionbar_title = dialogView.findViewById(R.id.actionbar_title);
        close_dialog = dialogView.findViewById(R.id.actionbar_right_imageview);
        close_dialog.setOnClickListener(mOnClickListener);
        btn_send = dialogView.findViewById(R.id.btn_comment_send);
        btn_send.setOnClickListener(this);
        edit_comment_send = dialogView.findViewById(R.id.edit_comment_send);
        edit_comment_send.setOnClickListener(this);
        viewSmectite = dialogView.findViewById(R.id.view_comment);
        viewSmectite.setOnTouchListener(this);
    }

    private void initRecyclerView(View dialogView) {
        // The adapter wraps the shared data list and receives context and false.
        videoFeedCommentAdapter = new VideoFeedCommentAdapter(data, context, false);
        rv_comment = dialogView.findViewById(R.id.rv_video_list);
        // Item animations are turned off because every update redraws the whole list with
        // notifyDataSetChanged.
        rv_comment.setHasFixedSize(true);
        rv_comment.setLayoutManager(new LinearLayoutManager(context));
        closeDefaultAnimator(rv_comment);
        // Binds paging to rv_comment; onLoadMoreRequested is called when the list nears its end.
        videoFeedCommentAdapter.setOnLoadMoreListener(this, rv_comment);
        rv_comment.setAdapter(videoFeedCommentAdapter);
    }

    //监听
    private void initListener(View dialogView) {
        //点击
        videoFeedCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child's tag is read as an int row type: 1 for a top-level comment child, 3
                // for a "more" row. Any other value does nothing here.
                int type = (int) view.getTag();
                switch (type) {
                    case 1:
                        //点击一级评论
                        if (view.getId() == R.id.ral_comment_parent) {
                            // Stores the flat index as the reply target; addComment and
                            // keyBoardShow read it later.
                            data_position = position;
                            if (data.get(position) != null) {
                                edit_comment_send.setHint("回复 " + ((CommentFirstData.CommentList) data.get(position)).nickName + ":");
                            }
                            // Goes three parents up from the clicked child to the row view, whose
                            // top is used to scroll it into view once the keyboard is up.
                            views = (View) view.getParent().getParent().getParent();//键盘弹出后滑动到此位置
                            initIm();
                        } else if (view.getId() == R.id.lay_comment_parent_like) {
                            //点赞
                            if (BKAppConstant.isLogin()) {
                                CommentFirstData.CommentList commentData = (CommentFirstData.CommentList) videoFeedCommentAdapter.getData().get(position);
                                // Sends the opposite of the current starStatus. Local state and
                                // counts change only in success, so a failed request leaves the
                                // display unchanged.
                                new VideoCommentLikeRequest((Activity) context, videoId, commentData.id + "", !commentData.starStatus, new RequestListener() {
                                    @Override
                                    public void success(Object data) {
                                        // The clicked view is the like layout: child 0 is the icon
                                        // and child 1 the count text.
                                        LinearLayout layout = (LinearLayout) view;
                                        ImageView ivComentLike = (ImageView) layout.getChildAt(0);
                                        TextView tvVideoLike = (TextView) layout.getChildAt(1);
                                        if (commentData != null && ivComentLike != null && tvVideoLike != null) {
                                            commentData.starStatus = !commentData.starStatus;
                                            //同样数据 把点赞状态修改 在内存中
                                            if (commentData.starStatus) {
                                                commentData.starsNum += 1;
                                            } else {
                                                commentData.starsNum -= 1;
                                                // Keeps the count at zero or above when un-liking,
                                                // for example 0 minus 1 becomes 0 again.
                                                commentData.starsNum = commentData.starsNum < 0 ? 0 : commentData.starsNum;
                                            }
                                            ivComentLike.setImageResource(commentData.starStatus ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off);
                                            tvVideoLike.setText(commentData.starsNum + "");
                                        }
                                    }

                                    @Override
                                    public void fail(String message) {

                                    }
                                });
                            } else {
                                RouterHelper.startLoginActivity();
                            }

                        }
                        break;
                    //点击查看更多
                    case 3:
                        if (view.getId() == R.id.ral_comment_more) {
                            //点击 查看更多 请求二级评论的数据
                            VideoCommentMoreModel videoCommentMoreModel = (VideoCommentMoreModel) videoFeedCommentAdapter.getData().get(position);
                            // The cursor is -1 when no page has been loaded or the reply list is
                            // empty; otherwise it is the id of the last loaded reply. Example:
                            // replies with ids 5, 8, 12 give 12. videoCommentMoreModel.position is
                            // the parent's index in commentData.commentList.
                            int commentId = commentData.commentList.get(videoCommentMoreModel.position).secondPage == 0 || commentData.commentList.get(videoCommentMoreModel.position).secondCommentList == null || commentData.commentList.get(videoCommentMoreModel.position).secondCommentList.size() <= 0 ? -1 :
                                    commentData.commentList.get(videoCommentMoreModel.position).secondCommentList.get(commentData.commentList.get(videoCommentMoreModel.position).secondCommentList.size() - 1).id;
                            // Requests page secondPage + 1 with pageSizeSec items for the parent
                            // comment's id.
                            new VideoFeedSecCommentRequest((Activity) context, commentData.commentList.get(videoCommentMoreModel.position).secondPage + 1, pageSizeSec, commentData.commentList.get(videoCommentMoreModel.position).id + "", commentId, new RequestListener() {
                                @Override
                                public void success(Object data) {
                                    if (videoFeedCommentAdapter == null) return;
                                    List<CommentFirstData.CommentList.VideoCommentSecondModel> videoCommentSecondModels = (List<CommentFirstData.CommentList.VideoCommentSecondModel>) data;
                                    pageNumSec++;
                                    // On the first page the reply list that came with the
                                    // top-level page is replaced rather than appended to.
                                    if (commentData.commentList.get(videoCommentMoreModel.position).secondPage == 0) {
                                        //第一次请求
                                        commentData.commentList.get(videoCommentMoreModel.position).secondCommentList = videoCommentSecondModels;
                                    } else {
                                        commentData.commentList.get(videoCommentMoreModel.position).secondCommentList.addAll(videoCommentSecondModels);
                                    }
                                    // dataSort compares secondPage * 10 with secondCommentNum to
                                    // decide whether another "more" row is needed.
                                    commentData.commentList.get(videoCommentMoreModel.position).secondPage++;
                                    dataSort(0);
                                    videoFeedCommentAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void fail(String message) {

                                }
                            });
                        }
                        break;
                }
            }
        });

        //长按
        videoFeedCommentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Tag 1 is a top-level comment row and 2 a second-level reply row; both open a
                // copy/delete dialog.
                int type = (int) view.getTag();
                switch (type) {
                    //长按一级评论
                    case 1:
                        if (view.getId() == R.id.ral_comment_parent) {
                            CommentFirstData.CommentList commentListModel = (CommentFirstData.CommentList) data.get(position);
                            // A new DelDialog is made on every long press; setSingle gets the
                            // comment's owner flag.
                            delDialog = new DelDialog(context);
                            delDialog.setSingle(commentListModel.owner);
                            delDialog.setOnClickBottomListener(new DelDialog.OnClickBottomListener() {
                                @Override
                                public void onCopy() {
                                    copyStr(commentListModel.content);
                                    delDialog.dismiss();
                                    ShadowToast.show(Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT));
                                }

                                @Override
                                public void onDel() {
                                    // Deleting is sent only for comments owned by the user.
                                    if (commentListModel.owner) {
                                        new VideoFeedCommentDelRequest((Activity) context, commentListModel.id, new RequestListener() {
                                            @Override
                                            public void success(Object data) {
                                                if (videoFeedCommentAdapter == null) return;
                                                // position was set by dataSort to this comment's
                                                // index in commentList; the size check stops a stale
                                                // index from removing past the end.
                                                if (commentData.commentList.size() > commentListModel.position) {
                                                    commentData.commentList.remove(commentListModel.position);
                                                }
                                                dataSort(0);
                                                videoFeedCommentAdapter.notifyDataSetChanged();
                                                ShadowToast.show(Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT));
                                                delDialog.dismiss();
                                                // Only deleting a top-level comment lowers the
                                                // total, which showCommentNum then writes to the
                                                // title, the outside counter and currentVideo.
                                                commentData.commentNum = --commentData.commentNum;
                                                showCommentNum();
                                            }

                                            @Override
                                            public void fail(String message) {
                                                if (message != null) {
                                                    ShadowToast.show(Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT));
                                                    delDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }).show();
                            // Width is set after show() to 80% of the screen width, for example
                            // 1080 px gives 864 px.
                            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
                            Window window = delDialog.getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = (int) (d.getWidth() * 0.8);//宽度为屏幕宽度*0.8
                            delDialog.getWindow().setAttributes(lp);
                        }
                        break;
                    //长按二级评论
                    case 2:
                        if (view.getId() == R.id.ral_comment_child) {
                            CommentFirstData.CommentList.VideoCommentSecondModel secondModel = (CommentFirstData.CommentList.VideoCommentSecondModel) data.get(position);
                            delDialog = new DelDialog(context);
                            delDialog.setSingle(secondModel.owner);
                            delDialog.setOnClickBottomListener(new DelDialog.OnClickBottomListener() {
                                @Override
                                public void onCopy() {
                                    copyStr(secondModel.content);
                                    delDialog.dismiss();
                                    ShadowToast.show(Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT));
                                }

                                @Override
                                public void onDel() {
                                    if (secondModel.owner) {
                                        // Both the parent index and childPosition are
                                        // bounds-checked before the request is sent; if either is
                                        // out of range, nothing happens.
                                        if (commentData.commentList.size() > secondModel.position && commentData.commentList.get(secondModel.position).secondCommentList.size() > secondModel.childPosition) {
                                            new VideoFeedCommentDelRequest((Activity) context, secondModel.id, new RequestListener() {
                                                @Override
                                                public void success(Object data) {
                                                    if (videoFeedCommentAdapter == null) return;
                                                    // Removes the reply by its childPosition within the
                                                    // parent's list; the total comment count is left
                                                    // unchanged for replies.
                                                    commentData.commentList.get(secondModel.position).secondCommentList.remove(secondModel.childPosition);
                                                    dataSort(0);
                                                    videoFeedCommentAdapter.notifyDataSetChanged();
                                                    ShadowToast.show(Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT));
                                                    delDialog.dismiss();
                                                }

                                                @Override
                                                public void fail(String message) {
                                                    if (message != null) {
                                                        ShadowToast.show(Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT));
                                                        delDialog.dismiss();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }).show();
                            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
                            Window window = delDialog.getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = (int) (d.getWidth() * 0.8);//宽度为屏幕宽度*0.8
                            delDialog.getWindow().setAttributes(lp);
                        }
                        break;
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        /**
         * 监听软件小键盘事件
         */
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                viewSmectite.setVisibility(View.VISIBLE);
                if (data_position == -1) {
                    edit_comment_send.setHint("优质评论将会被优先展示");
                } else {
                    if (views != null) {
                        // getTop is the row's distance from the RecyclerView top. Example: 600 px
                        // scrolls the list 600 px so the row sits at the top, and keyBoardHide
                        // scrolls -600 back.
                        offsetY = views.getTop();//回复位置到顶部距离
                        scrollLocation(offsetY);//滑动到回复位置
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard ends any reply: the target, scroll offset, hint and typed
                // text are all reset, so unsent text is lost.
                viewSmectite.setVisibility(View.GONE);
                scrollLocation(-offsetY);//滑动回原位置
                data_position = -1;
                views = null;
                offsetY = 0;
                edit_comment_send.setHint("写评论");
                edit_comment_send.setText("");
                edit_comment_send.clearFocus();
            }
        }, dialogView);
    }

    /**
     * 复制到剪贴板
     */
    protected void copyStr(String copy) {
        // Puts the text on the system clipboard as plain text with the label "simple text".
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("simple text", copy);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
    }


    //请求获取评论数据 lastId:上次最后评论的Id
    private void initData(int lastId, boolean isResetData) {
        if (isRequestingComment){//是否正在请求数据
            return;
        }
        isRequestingComment = true;
        // The loading view is shown for every request and hidden on both success and fail.
        bk_loading_view.setVisibility(View.VISIBLE);
        new VideoFeedCommentRequest((Activity) context, pageNum, pageSizeFir, videoId, lastId, new RequestListener() {
            @Override
            public void success(Object data1) {
                // A null adapter means dissmiss() has run, so the result is dropped and only the
                // guard flag is cleared.
                if (videoFeedCommentAdapter == null) {
                    isRequestingComment = false;
                    return;
                }
                CommentFirstData commentFirstData = (CommentFirstData) data1;
                if (data1!= null && commentFirstData != null && commentFirstData.commentList.size() > 0) {
                    // A commentNum of 0 in a response leaves the known total as it is.
                    if (commentFirstData.commentNum != 0){
                        commentData.commentNum = commentFirstData.commentNum;
                    }
                    if (isResetData) {
                        commentData.commentList = commentFirstData.commentList;
                        pageNum = 2;
                    } else {
                        commentData.commentList.addAll(commentFirstData.commentList);
                        pageNum++;
                    }
                    dataSort(0);
                    videoFeedCommentAdapter.notifyDataSetChanged();
                    videoFeedCommentAdapter.loadMoreComplete();
                    showCommentNum();
                } else {
                    // An empty page shows the placeholder only when nothing is loaded at all; in
                    // every case the adapter is told there are no more pages.
                    if (commentData == null || commentData.commentList == null || commentData.commentList.size() == 0) {
                        videoFeedCommentAdapter.setEmptyView(View.inflate(context, R.layout.layout_comment_default, null));
                        videoFeedCommentAdapter.notifyDataSetChanged();
                    }
                    videoFeedCommentAdapter.loadMoreEnd();
                }
                isRequestingComment = false;
                bk_loading_view.setVisibility(View.GONE);
            }

            @Override
            public void fail(String message) {
                // The guard flag and loadMoreFail are reset only when a message is present; the
                // loading view is hidden either way.
                bk_loading_view.setVisibility(View.GONE);
                if (message != null) {
                    isRequestingComment = false;
                    if (videoFeedCommentAdapter != null) videoFeedCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 显示评论条数
     */
    private void showCommentNum() {
        // Shows the title only for a count above zero, and writes the same count to the outside
        // TextView and currentVideo so the feed item matches.
        if (commentData.commentNum > 0) {
            actionbar_title.setVisibility(View.VISIBLE);
            actionbar_title.setText(commentData.commentNum + "条评论");
        } else {
            actionbar_title.setVisibility(View.GONE);
        }
        tvCommentNum.setText(String.valueOf(commentData.commentNum));
        currentVideo.commentNum = commentData.commentNum;
    }

    /**
     * 数据整理
     *
     * @param startIndex
     */
    private void dataSort(int startIndex) {
        // Rebuilds the flat list in order: each top-level comment, then its loaded replies, then
        // an optional "more" row. A startIndex above 0 keeps data and appends comments from that
        // index on. Example from 0: comment A with no replies gives where 2; comment B with 3
        // replies gives 2 + 2 + 3 = 7, and B, its replies and its "more" row all get positionCount
        // 7.
        if (commentData == null || commentData.commentList == null || commentData.commentList.size() == 0) {
            data.clear();
            return;
        }
        if (startIndex <= 0) {
            data.clear();
        }
        int where = data.size();
        int size = commentData.commentList.size();
        for (int i = 0; i < size; i++) {
            if (i >= startIndex) {
                CommentFirstData.CommentList commentListModel = commentData.commentList.get(i);
                if (commentListModel != null) {
                    // position is the comment's index in commentList, used by delete, "more" and
                    // getSecComment to go back from a flat row to the tree.
                    commentListModel.position = i;
                    where++;
                    where++;
                    List<CommentFirstData.CommentList.VideoCommentSecondModel> commentSecondModels = commentListModel.secondCommentList;
                    if (commentSecondModels == null || commentSecondModels.isEmpty()) {
                        commentListModel.positionCount = where;
                        data.add(commentListModel);
                    } else {
                        int secondSize = commentSecondModels.size();
                        where += secondSize;
                        commentListModel.positionCount = where;
                        data.add(commentListModel);
                        for (int j = 0; j < secondSize; j++) {
                            CommentFirstData.CommentList.VideoCommentSecondModel secondModel = commentSecondModels.get(j);
                            secondModel.childPosition = j;
                            secondModel.position = i;
                            secondModel.positionCount = where;
                            data.add(secondModel);
                        }

                        // Before any page is loaded, a "more" row appears only if more than 3
                        // replies exist, and it carries the remaining count: 7 replies with 3
                        // shown gives 4. After paging, the row carries -1 and stays while
                        // secondCommentNum > secondPage * 10; for example 25 replies show it at
                        // page 2 and not at page 3.
                        if (commentListModel.secondPage == 0) {
                            if (commentListModel.secondCommentNum > 3) {
                                VideoCommentMoreModel moreModel = new VideoCommentMoreModel();
                                moreModel.commentNum = (commentListModel.secondCommentNum - secondSize);
                                moreModel.position = i;
                                moreModel.positionCount = where;
                                moreModel.totalCount = commentListModel.totalCount;
                                data.add(moreModel);
                            }
                        } else if (commentListModel.secondCommentNum > commentListModel.secondPage * 10) {
                            VideoCommentMoreModel moreModel = new VideoCommentMoreModel();
                            moreModel.commentNum = -1;
                            moreModel.position = i;
                            moreModel.positionCount = where;
                            moreModel.totalCount = commentListModel.totalCount;
                            data.add(moreModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * The tree that every callback changes and that dataSort flattens into data.
     */
    private CommentFirstData commentData = new CommentFirstData();

    /**
     * Flat index of the reply target saved by addComment, because keyBoardHide resets
     * data_position before the reply request returns.
     */
    private int sec_position;

    @Override
    public void onClick(View v) {
        // Only the send button acts. The user must be logged in with a bound phone, and the text
        // must be non-blank and at most 140 chars by String.length; otherwise a toast is shown or
        // login opens.
        if (v.getId() == R.id.btn_comment_send) {
            if (BKAppConstant.isLogin() && BKAppConstant.isBindPhone()) {
                String content = edit_comment_send.getText().toString();
                if (content != null && !content.trim().equals("")) {
                    if (content.length() > 140) {
                        ShadowToast.show(Toast.makeText(context, "输入内容在140字以内", Toast.LENGTH_SHORT));
                    } else {
                        addComment(data_position, content);
                    }
                } else {
                    ShadowToast.show(Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT));
                }
            } else {
                RouterHelper.startLoginActivity();
            }
        }
        // Each click, whatever its outcome, is passed to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The close icon dismisses the dialog without clearing any loaded data.
            if (v.getId() == R.id.actionbar_right_imageview) {
                bottomSheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    public void scrollLocation(int move) {
        try {
            // Scrolls by a pixel distance, positive toward later rows; any exception is printed
            // and ignored.
            rv_comment.smoothScrollBy(0, move);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //添加评论 评论数据
    private void addComment(int position, String content) {
        // -1 marks a new top-level comment; otherwise the id of the comment at data_position
        // becomes the parent.
        int parentId = -1;
        if (position != -1) {
            CommentFirstData.CommentList listModel = (CommentFirstData.CommentList) data.get(data_position);
            parentId = listModel.id;
            sec_position = data_position;
        }
        final int commentId = parentId;
        new VideoFeedCommentReplyRequest((Activity) context, videoId, commentId, content, new RequestListener() {
            @Override
            public void success(Object data) {
                // A new top-level comment reloads page 1 and replaces the list; a reply reloads
                // the first page of that parent's replies.
                if (commentId == -1) {
                    pageNum = 1;
                    //请求评论
                    initData(-1, true);
                } else {
                    //请求子评论
                    getSecComment(commentId);
                }
                ShadowToast.show(Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT));
            }

            @Override
            public void fail(String message) {
                if (message != null) {
                    ShadowToast.show(Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT));
                }
            }
        });
        // The keyboard is closed straight after sending without waiting for the response, and
        // keyBoardHide then clears the reply state and text.
        closeImm();
    }


    //请求二级评论第一页数据
    private void getSecComment(int fatherCommentId) {
        // Always asks for page 1 with cursor -1, so the parent's reply list is replaced and its
        // secondPage set to 1.
        new VideoFeedSecCommentRequest((Activity) context, 1, pageSizeSec, fatherCommentId + "", -1, new RequestListener() {
            @Override
            public void success(Object data1) {
                if (data1 != null && videoFeedCommentAdapter != null) {
                    List<CommentFirstData.CommentList.VideoCommentSecondModel> videoCommentSecondModels = (List<CommentFirstData.CommentList.VideoCommentSecondModel>) data1;
                    // sec_position finds the parent row in the flat list, and that row's position
                    // gives its index in commentList.
                    commentData.commentList.get(((CommentFirstData.CommentList) VideoFeedCommentDialog.this.data.get(sec_position)).position).secondCommentList = videoCommentSecondModels;
                    commentData.commentList.get(((CommentFirstData.CommentList) VideoFeedCommentDialog.this.data.get(sec_position)).position).secondPage = 1;
                    dataSort(0);
                    videoFeedCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The overlay consumes every touch, since onTouch always returns true, so the list under
        // it gets none; touching it closes the keyboard.
        if (v.getId() == R.id.view_comment) {
            closeImm();
        }
        return true;
    }

    private void initIm() {
        // Focus is requested before showSoftInput so the keyboard attaches to the comment box. The
        // input manager is fetched once and reused.
        edit_comment_send.requestFocus();
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        imm.showSoftInput(edit_comment_send, InputMethodManager.SHOW_FORCED);
    }

    private void closeImm() {
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        // Uses the comment box's window token to hide the keyboard, which in turn fires
        // keyBoardHide.
        imm.hideSoftInputFromWindow(edit_comment_send.getWindowToken(), 0);
    }

    //去掉动画
    public void closeDefaultAnimator(RecyclerView mRecycleView) {
        if (mRecycleView == null) {
            return;
        }
        // The cast below needs the RecyclerView's default animator, a SimpleItemAnimator, to still
        // be set.
        mRecycleView.getItemAnimator().setAddDuration(0);
        mRecycleView.getItemAnimator().setChangeDuration(0);
        mRecycleView.getItemAnimator().setMoveDuration(0);
        mRecycleView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the id of the last loaded top-level comment as the cursor; with an empty list no
        // request is made.
        if(commentData.commentList.size() != 0) {
            initData(commentData.commentList.get(commentData.commentList.size() - 1).id, false);
        }
    }

    /**
     * Does not close the dialog. It empties both lists and drops the adapter, so callbacks that
     * check for a null adapter return early.
     */
    public void dissmiss() {
        data.clear();
        commentData.commentList.clear();
        videoFeedCommentAdapter = null;
    }
}
