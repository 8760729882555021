package com.welvodor.breader.bookview.view.directoryView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.request.BKDirectoryRequest;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's directory: the chapters of the book (from the server) and its bookmarks (from the
 * bookmark table). A chapter or a bookmark goes back to the reader at that place; a long press
 * deletes a bookmark.
 */
public class BKDirectoryActivity extends BKBaseFragmentActivity implements BKDirectoryInterface {
    private String mBookId;
    private int mReadingChapter;
    private final List<BookDirectoryInfo> mChapters = new ArrayList<>();
    private final List<BookMarkInfo> mMarks = new ArrayList<>();
    private boolean mShowMarks;
    private ListView mListView;
    private TextView mTabCatalog;
    private TextView mTabMark;
    private TextView mEmptyView;
    private final ItemAdapter mAdapter = new ItemAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_directory_activity);
        mBookId = getIntent().getStringExtra(RouterHelper.KEY_BOOK_ID);
        mReadingChapter = getIntent().getIntExtra(RouterHelper.KEY_CHAPTER_NUM, 1);
        mListView = findViewById(R.id.directory_list);
        mTabCatalog = findViewById(R.id.directory_tab_catalog);
        mTabMark = findViewById(R.id.directory_tab_mark);
        mEmptyView = findViewById(R.id.directory_empty);
        findViewById(R.id.directory_root).setBackgroundColor(BookTheme.getCatalogueBtmColor());
        findViewById(R.id.directory_tabs).setBackgroundColor(BookTheme.getCatalogueTopColor());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowMarks) {
                    openMark(mMarks.get(position));
                } else {
                    openCatalog(null, position);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mShowMarks) {
                    return false;
                }
                deleteMark(mMarks.get(position));
                return true;
            }
        });
        mTabCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        mTabMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        showTab(false);
        loadChapters();
        loadMarks();
    }

    private void showTab(boolean marks) {
        mShowMarks = marks;
        mTabCatalog.setSelected(!marks);
        mTabMark.setSelected(marks);
        mAdapter.notifyDataSetChanged();
        boolean empty = marks ? mMarks.isEmpty() : mChapters.isEmpty();
        mEmptyView.setText(marks ? R.string.reader_directory_no_mark : R.string.reader_loading);
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!marks) {
            for (int i = 0; i < mChapters.size(); i++) {
                if (mChapters.get(i).getChapterNum() == mReadingChapter) {
                    mListView.setSelection(i);
                    break;
                }
            }
        }
    }

    private void loadChapters() {
        new BKDirectoryRequest(this, mBookId, 1, true, false, new RequestListener() {
            @Override
            public void success(Object o) {
                mChapters.clear();
                if (o instanceof BookDirectoryList && ((BookDirectoryList) o).getList() != null) {
                    mChapters.addAll(((BookDirectoryList) o).getList());
                }
                showTab(mShowMarks);
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message, false);
            }
        });
    }

    private void loadMarks() {
        BookMarkManager.getInstance().getBookMarkList(mBookId, new BookMarkManager.OnBookMarkListener() {
            @Override
            public void finish(Object object) {
                mMarks.clear();
                if (object instanceof List) {
                    for (Object o : (List<?>) object) {
                        if (o instanceof BookMarkInfo) {
                            mMarks.add((BookMarkInfo) o);
                        }
                    }
                }
                showTab(mShowMarks);
            }
        });
    }

    private void backToReader(int chapterNum, int offset) {
        Intent data = new Intent();
        data.putExtra(BKBookViewActivity.RESULT_CHAPTER_NUM, chapterNum);
        data.putExtra(BKBookViewActivity.RESULT_OFFSET, offset);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void openCatalog(String volume, int position) {
        if (position >= 0 && position < mChapters.size()) {
            backToReader(mChapters.get(position).getChapterNum(), 0);
        }
    }

    @Override
    public void openMark(BookMarkInfo bookMarkInfo) {
        backToReader(bookMarkInfo.getChapterNum(), bookMarkInfo.getElementOffset());
    }

    @Override
    public void deleteMark(final BookMarkInfo bookMarkInfo) {
        BookMarkManager.getInstance().deleteBookMark(bookMarkInfo.getBookmarkId(), new BookMarkManager.OnBookMarkListener() {
            @Override
            public void finish(Object object) {
                Tools.showToast(getString(R.string.reader_bookmark_deleted), false);
                loadMarks();
            }
        });
    }

    @Override
    public void showAd() {
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mShowMarks ? mMarks.size() : mChapters.size();
        }

        @Override
        public Object getItem(int position) {
            return mShowMarks ? mMarks.get(position) : mChapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_directory_item, parent, false);
            TextView title = view.findViewById(R.id.directory_item_title);
            TextView sub = view.findViewById(R.id.directory_item_sub);
            int fontColor = BookTheme.getFontColor();
            title.setTextColor(fontColor);
            sub.setTextColor(fontColor);
            if (mShowMarks) {
                BookMarkInfo mark = mMarks.get(position);
                title.setText(mark.getChapterName());
                sub.setText(mark.getFirstLine());
                sub.setVisibility(View.VISIBLE);
            } else {
                BookDirectoryInfo chapter = mChapters.get(position);
                title.setText(chapter.getChapterName());
                title.setSelected(chapter.getChapterNum() == mReadingChapter);
                boolean locked = chapter.isVipChapter() && !chapter.isPay() || chapter.isLock();
                sub.setText(R.string.reader_directory_locked);
                sub.setVisibility(locked ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    }
}
