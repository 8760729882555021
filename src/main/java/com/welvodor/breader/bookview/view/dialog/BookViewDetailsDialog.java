package com.welvodor.breader.bookview.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;

/**
 * The whole introduction of a book, from "more" on the book-details page before chapter 1.
 */
public class BookViewDetailsDialog extends Dialog {
    private final BookDetailModel.BookInfo bookInfo;

    public BookViewDetailsDialog(Activity activity, BookDetailModel.BookInfo bookInfo) {
        super(activity);
        this.bookInfo = bookInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reader_details_dialog);
        ((TextView) findViewById(R.id.details_dialog_name)).setText(bookInfo.bookName);
        ((TextView) findViewById(R.id.details_dialog_author)).setText(bookInfo.author);
        ((TextView) findViewById(R.id.details_dialog_intro)).setText(bookInfo.intro);
        findViewById(R.id.details_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
