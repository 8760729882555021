package com.welvodor.breader.bookview.view.endview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.model.BooksEndlInfoModel;
import com.welvodor.breader.bookview.request.BKBookEndListItemChangeRequest;
import com.welvodor.breader.bookview.request.BKBookEndRequest;
import com.welvodor.breader.bookview.request.BKBookEndUrgeRequest;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.List;

/**
 * The page after a book's last chapter: whether the book is finished or continues, a nudge to the
 * author for more, and lists of books to read next, each with another batch on request.
 */
public class BKBookEndActivity extends BKBaseFragmentActivity implements BookEndListAdapter.Callback {
    private String mBookId;
    private BookEndListAdapter mAdapter;
    private TextView mStatusView;
    private TextView mUrgeView;
    private int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_book_end_activity);
        mBookId = getIntent().getStringExtra(RouterHelper.KEY_BOOK_ID);
        mStatusView = findViewById(R.id.book_end_status);
        mUrgeView = findViewById(R.id.book_end_urge);
        findViewById(R.id.book_end_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.book_end_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookEndListAdapter(this, getUserPath(), this);
        list.setAdapter(mAdapter);
        mUrgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BKBookEndUrgeRequest(mBookId, "");
                mUrgeView.setEnabled(false);
                mUrgeView.setText(R.string.reader_book_end_urged);
            }
        });
        new BKBookEndRequest(mBookId, this, new RequestListener() {
            @Override
            public void success(Object o) {
                if (o instanceof BooksEndlInfoModel) {
                    show((BooksEndlInfoModel) o);
                }
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message, false);
            }
        });
    }

    private void show(BooksEndlInfoModel model) {
        if (!TextUtils.isEmpty(model.tip)) {
            mStatusView.setText(model.tip);
        } else {
            mStatusView.setText(model.isFinished ? R.string.reader_book_end_finished : R.string.reader_book_end_serial);
        }
        mUrgeView.setVisibility(model.isFinished ? View.GONE : View.VISIBLE);
        mAdapter.setItems(model.itemList);
    }

    @Override
    public void onRefresh(final int position) {
        final List<BookEndItemModel> items = mAdapter.getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        final BookEndItemModel item = items.get(position);
        StringBuilder shown = new StringBuilder();
        for (BookEndItemCellModel cell : item.contentList) {
            if (shown.length() > 0) {
                shown.append(',');
            }
            shown.append(cell.bookId);
        }
        mPageNum++;
        new BKBookEndListItemChangeRequest(this, item.subType, shown.toString(), mPageNum, new RequestListener() {
            @Override
            public void success(Object o) {
                if (o instanceof List && !((List<?>) o).isEmpty()) {
                    @SuppressWarnings("unchecked")
                    List<BookEndItemCellModel> books = (List<BookEndItemCellModel>) o;
                    item.contentList = books;
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message, false);
            }
        });
    }
}
