/*
 * Shows a dialog for a code-signal book. It fills the title, book name, description and rounded
 * cover from CodeSignalModel. Once the views exist, it also adds the book to the shelf without a
 * message. The close and read buttons share one click listener. Each logs an event chosen by
 * pathCode (home or search), with an isReceive value chosen by the model's received flag. Read
 * then passes the book id and task id to the caller's callback. If the activity is null, finishing
 * or destroyed at construction, the fields stay unset and initData neither fills the views nor
 * adds the book.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.CodeSignalModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.melrevia.common.utils.Tools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CodeSignalDialog extends CustomDialog {

    /**
     * Values callers pass as pathCode. With any other value, both click handlers skip the
     * analytics event.
     */
    public static int PATH_HOME = 1;
    public static int PATH_SEARCH = 2;

    private Context context;
    private TextView mRead;
    private TextView mAddBook;
    private ImageView mImgClose;
    private TextView mTitle;
    private TextView mBookName;
    private ImageView mImgBookCover;
    private OnCloseCodeSignalDialogCallback mCallback;
    private CodeSignalModel codeSignalModel;
    private List<String> codeSignalBookIds;
    //路径
    private int pathCode;

    public CodeSignalDialog(Activity context, CodeSignalModel codeSignalModel, int pathCode, OnCloseCodeSignalDialogCallback callback) {
        super(context);
        // The early return leaves context, callback and model null and pathCode 0. The layout
        // still shows, but initData skips everything, read does nothing, and close only dismisses
        // without logging an event.
        if(context==null||context.isFinishing()||context.isDestroyed()){
            return;
        }
        this.context = context;
        this.mCallback = callback;
        this.codeSignalModel = codeSignalModel;
        this.pathCode = pathCode;
    }

    public interface OnCloseCodeSignalDialogCallback {
        public void readBook(String bookId, int codeSignalTaskId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.bk_dialog_code_signal_layout);
        initView();
    }

    private void initView() {
        mImgClose = findViewById(R.id.img_code_signal_close);
        mRead = findViewById(R.id.tv_code_signal_read_book);
        mBookName = findViewById(R.id.tv_code_signal_book_name);
        mAddBook = findViewById(R.id.tv_code_signal_add_book);
        mTitle = findViewById(R.id.tv_code_signal_title);
        mImgBookCover = findViewById(R.id.img_code_signal_book_cover);

        mImgClose.setOnClickListener(mOnClickListener);
        mRead.setOnClickListener(mOnClickListener);

        initData();
    }

    private void addBooks(List<String> ids) {
        // A null or empty id list, or a missing context, sends no request. Both callbacks are
        // empty, so the shelf result is not acted on.
        if (ids != null && ids.size() > 0 && context!=null) {
            RouterHelper.callAddBookshelfNoMessageService((Activity) context, ids, new IRouterCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(String s) {
                }
            });
        }
    }

    private void initData() {
        if(this.codeSignalModel!=null && this.context!=null){
            mTitle.setText(""+this.codeSignalModel.title);
            mBookName.setText(""+this.codeSignalModel.bookName);
            // An empty or null desc falls back to the fixed shelf text.
            if(!TextUtils.isEmpty(this.codeSignalModel.desc)){
                mAddBook.setText(this.codeSignalModel.desc);
            }else{
                mAddBook.setText("书籍已加入书架");
            }
            // The same cover resource is used as the loading placeholder and the error image. The
            // corner radius is 2dp converted to pixels, with a margin of 0.
            Glide.with(context).load(this.codeSignalModel.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new RoundedCornersTransformation(ApplicationData.globalContext,
                            Tools.dipToPixel(2.0F), 0))
                    .into(mImgBookCover);
            // Only a non-empty bookId is wrapped in a one-element list and added to the shelf, so
            // the add happens each time onCreate builds the views.
            if(!TextUtils.isEmpty(this.codeSignalModel.bookId)){
                this.codeSignalBookIds = new ArrayList<String>();
                this.codeSignalBookIds.add(this.codeSignalModel.bookId);
                addBooks(this.codeSignalBookIds);
            }
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            int id = v.getId();
            if (id == R.id.img_code_signal_close) {
                // The dialog is dismissed before the event is logged. A null model or received ==
                // 0 gives "未领取界面"; any other received value gives "已领取界面".
                dismiss();
                HashMap<String, String> map = new HashMap<>();
                if(codeSignalModel==null||codeSignalModel.received==0){
                    map.put("isReceive","未领取界面");
                }else{
                    map.put("isReceive","已领取界面");
                }
                if(pathCode==PATH_HOME){
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "HOME_CODE_SIGNAL_DIALOG_CLOSE_CLICK", map);
                }else if(pathCode==PATH_SEARCH){
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "SEARCH_CODE_SIGNAL_DIALOG_CLOSE_CLICK", map);
                }
            } else if (id == R.id.tv_code_signal_read_book) {
                // Read requires both a callback and a model. The dialog is not dismissed here, so
                // closing it after the read callback is up to the caller.
                if(mCallback!=null && codeSignalModel!=null){
                    HashMap<String, String> map = new HashMap<>();
                    if(codeSignalModel.received==0){
                        map.put("isReceive","未领取界面");
                    }else{
                        map.put("isReceive","已领取界面");
                    }
                    if(pathCode==PATH_HOME){
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "HOME_CODE_SIGNAL_DIALOG_READ_CLICK", map);
                    }else if(pathCode==PATH_SEARCH){
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SEARCH_CODE_SIGNAL_DIALOG_READ_CLICK", map);
                    }
                    // The book id and task id both come straight from the model and are not
                    // checked before they are passed on.
                    mCallback.readBook(codeSignalModel.bookId,codeSignalModel.taskId);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
