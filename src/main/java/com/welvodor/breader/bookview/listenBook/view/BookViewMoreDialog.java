package com.welvodor.breader.bookview.listenBook.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.bookview.view.menuView.MenuViewListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * "More" of the reader's top bar: the book's details, share, reward the author, comments, buy the
 * whole book, settings. Each goes to the menu's listener.
 */
public class BookViewMoreDialog extends Dialog implements View.OnClickListener {
    private final BookInfo bookInfo;
    private final MenuViewListener listener;

    public BookViewMoreDialog(Activity activity, BookInfo bookInfo, MenuViewListener listener) {
        super(activity);
        this.bookInfo = bookInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reader_more_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        View root = findViewById(R.id.more_dialog_root);
        root.setBackgroundColor(BookTheme.settingsBgColor[BookTheme.isNightMode() ? 0 : 1]);
        int[] ids = {R.id.more_dialog_detail, R.id.more_dialog_share, R.id.more_dialog_grant, R.id.more_dialog_comment,
                R.id.more_dialog_buy, R.id.more_dialog_setting};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.more_dialog_detail).setEnabled(bookInfo != null);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.more_dialog_detail) {
            listener.startDetail();
        } else if (id == R.id.more_dialog_share) {
            listener.openShare();
        } else if (id == R.id.more_dialog_grant) {
            listener.openGrant();
        } else if (id == R.id.more_dialog_comment) {
            listener.openComment();
        } else if (id == R.id.more_dialog_buy) {
            listener.buyBook();
        } else if (id == R.id.more_dialog_setting) {
            listener.openSetting();
        }
    }
}
