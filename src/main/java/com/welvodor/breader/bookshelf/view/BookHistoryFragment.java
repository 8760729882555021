package com.welvodor.breader.bookshelf.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.request.BKDelHistoryRequest;
import com.welvodor.breader.bookshelf.view.adapter.HistoryListAdapter;
import com.welvodor.breader.bookshelf.view.notice.HistoryFragmentEvent;
import com.welvodor.breader.bookshelf.view.notice.HistoryPageEvent;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.database.ListenHistoryTable;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史（historyType "1"）和听书历史（"2"）：本地记录，删除时同步服务端
 */
public class BookHistoryFragment extends Fragment {
    private String mHistoryType = "1";
    private HistoryListAdapter mAdapter;
    private View mEmptyView;
    private List<BookInfo> mBooks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bk_fragment_history_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mHistoryType = getArguments().getString("historyType", "1");
        }
        mEmptyView = view.findViewById(R.id.tv_history_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HistoryListAdapter(row -> {
            for (BookInfo book : mBooks) {
                if (TextUtils.equals(book.bookId, row.id)) {
                    RouterHelper.startBookViewActivity(book.bookId, book.chapterNum, "history", "history");
                    return;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private boolean isListen() {
        return "2".equals(mHistoryType);
    }

    private void load() {
        ThreadPoolUtils.getInstance().getIOExecuter().execute(() -> {
            List<BookInfo> books = isListen() ? new ListenHistoryTable().findAll() : new BookHistoryTable().findAll();
            View view = getView();
            if (view != null) {
                view.post(() -> show(books == null ? new ArrayList<>() : books));
            }
        });
    }

    private void show(List<BookInfo> books) {
        mBooks = books;
        List<HistoryListAdapter.Row> rows = new ArrayList<>();
        for (BookInfo book : books) {
            rows.add(new HistoryListAdapter.Row(book.bookId, book.bookName, book.chapterName, book.getBookCoverUrl()));
        }
        mAdapter.setRows(rows);
        mEmptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        HistoryPageEvent pageEvent = new HistoryPageEvent();
        pageEvent.action = rows.size();
        EventBus.getDefault().post(pageEvent);
    }

    /**
     * 历史页的编辑(1)、完成(0)、删除(2)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryFragmentEvent(HistoryFragmentEvent event) {
        if (event.action == 2) {
            delete(mAdapter.getSelectIds());
        } else {
            mAdapter.setEditMode(event.action == 1);
        }
    }

    private void delete(List<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        List<BookInfo> deleted = new ArrayList<>();
        for (BookInfo book : mBooks) {
            if (ids.contains(book.bookId)) {
                deleted.add(book);
            }
        }
        new BKDelHistoryRequest(getActivity(), mHistoryType, TextUtils.join(",", ids), null);
        ThreadPoolUtils.getInstance().getIOExecuter().execute(() -> {
            if (isListen()) {
                new ListenHistoryTable().deleteList(deleted);
            } else {
                new BookHistoryTable().deleteList(deleted);
            }
            View view = getView();
            if (view != null) {
                view.post(this::load);
            }
        });
    }
}
