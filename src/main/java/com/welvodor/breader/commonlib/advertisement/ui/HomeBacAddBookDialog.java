/*
 * Shows a centered, content-sized dialog that offers to add one book to the bookshelf. Clicking
 * add_book sends the book id through RouterHelper, logs click code "1" and dismisses the dialog;
 * clicking close logs "2" and dismisses it. A night flag passed to the constructor decides whether
 * bac_view is visible once onCreate has bound the layout.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeBacAddBookDialog extends CustomDialog {
    private String mBookId;
    private boolean mIsNight;

    private Activity mActivity;

    /**
     * When the activity is null, finishing or destroyed, the constructor returns before storing
     * anything, so mBookId and mActivity stay null and addBookToBookShelf later does nothing.
     */
    public HomeBacAddBookDialog(Activity activity, String bookId, boolean isNight) {
        super(activity);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mBookId = bookId;
        mActivity = activity;
        mIsNight = isNight;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.close) {
                DialogElementClickEvent.trackAddBookDialogElementClickEvent("后台加书架", "2");
                dismiss();
            } else if (id == R.id.add_book) {
                // The add request starts before the click is tracked and the dialog dismissed; its
                // callback runs later and only shows a toast.
                addBookToBookShelf();
                DialogElementClickEvent.trackAddBookDialogElementClickEvent("后台加书架", "1");
                dismiss();
            }
        }
    };


    private void initView() {
        findViewById(R.id.close).setOnClickListener(mOnClickListener);
        findViewById(R.id.add_book).setOnClickListener(mOnClickListener);

        View view = findViewById(R.id.bac_view);
        // bac_view appears only in night mode; otherwise it is set to GONE rather than INVISIBLE,
        // so it takes no space in the layout.
        if (mIsNight) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void addBookToBookShelf() {
        if (mActivity == null) {
            return;
        }
        // A null or empty id sends nothing. The router takes a list, so the single id is wrapped
        // in a one-element list; failure is ignored and only success shows a toast.
        if (!TextUtils.isEmpty(mBookId)) {
            List<String> bookids = new ArrayList<>();
            bookids.add(mBookId);
            RouterHelper.callAddBookshelfNoMessageService(mActivity, bookids, new IRouterCallback() {
                @Override
                public void onSuccess() {
                    Tools.showToast("添加成功");
                }

                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate here, and initView must run after it because
        // findViewById returns null until the content view exists.
        setContentView(R.layout.home_bac_add_book_dialog_layout);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so they apply to the window as shown; clearing
        // the decor padding lets the centered window wrap the layout alone.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
