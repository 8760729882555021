package com.welvodor.breader.bookshelf.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.log.BookShelfLogFactory;
import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.bookshelf.request.BKBannerRecommendRequest;
import com.welvodor.breader.bookshelf.request.BKBookshelfNoticeRequest;
import com.welvodor.breader.bookshelf.request.BKBookshelfSignRequest;
import com.welvodor.breader.bookshelf.request.BKBookshelfUpdateRequest;
import com.welvodor.breader.bookshelf.request.BKDelBookshelfRequest;
import com.welvodor.breader.bookshelf.request.BKGetBookShelfBooksRequest;
import com.welvodor.breader.bookshelf.view.adapter.BKBookshelfAdapterInterface;
import com.welvodor.breader.bookshelf.view.adapter.BookshelfAdapter;
import com.welvodor.breader.bookshelf.view.bannerview.BKSignView;
import com.welvodor.breader.bookshelf.view.drag.BKItemDragCallback;
import com.welvodor.breader.bookshelf.view.popupView.BookshelfPopupWindowListener;
import com.welvodor.breader.bookshelf.view.popupView.BookshelfPopupWindowManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页书架tab：签到卡片/公告/推荐书、书架书籍（宫格或列表）、编辑删除和拖动排序
 */
public class BookshelfFragment extends Fragment implements BKBookshelfAdapterInterface, BookshelfPopupWindowListener {
    private static final String KEY_SHELF_LIST_MODE = "KEY_SHELF_LIST_MODE";
    private static final int GRID_SPAN = 3;

    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private View mEditBar;
    private TextView mSelectAll;
    private BookshelfAdapter mAdapter;
    private BKItemDragCallback mDragCallback;
    private BKSignView mSignView;
    private SignInfo mSignInfo;
    private BookshelfPopupWindowManager mPopupManager;
    private final BookShelfLogFactory mLogFactory = new BookShelfLogFactory();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bk_fragment_bookshelf, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv_bookshelf);
        mEmptyView = view.findViewById(R.id.tv_bookshelf_empty);
        mEditBar = view.findViewById(R.id.ll_shelf_edit_bar);
        mSelectAll = view.findViewById(R.id.tv_shelf_select_all);
        mSignView = new BKSignView(view.findViewById(R.id.bk_shelf_sign_layout));
        mPopupManager = new BookshelfPopupWindowManager(requireActivity(), this);

        mAdapter = new BookshelfAdapter(this, this::openBook);
        mAdapter.setListMode(ToolsPreferences.getPreferences(KEY_SHELF_LIST_MODE, false));
        mRecyclerView.setLayoutManager(newLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mDragCallback = new BKItemDragCallback(mAdapter, () -> new BKBookshelfUpdateRequest(TextUtils.join(",", mAdapter.getBookIds())));
        new ItemTouchHelper(mDragCallback).attachToRecyclerView(mRecyclerView);

        View menu = view.findViewById(R.id.iv_shelf_menu);
        menu.setOnClickListener(v -> mPopupManager.showPopupWindow(menu, mAdapter.isListMode(), mAdapter.getBooks()));
        view.findViewById(R.id.iv_shelf_history).setOnClickListener(v -> RouterHelper.startHistoryActivity("bookShelf"));
        mSelectAll.setOnClickListener(v -> {
            if (mAdapter.getSelectBookIds().size() == mAdapter.getItemCount()) {
                mAdapter.clearSelect();
            } else {
                mAdapter.selectAll();
            }
        });
        view.findViewById(R.id.tv_shelf_edit_done).setOnClickListener(v -> exitEditMode());
        loadHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBooks();
        loadSign();
        mSignView.showOrHideNoticeView(true);
        mLogFactory.pageResume(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSignView.showOrHideNoticeView(false);
        mLogFactory.pagePause(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSignView.releaseResources();
        mPopupManager.dismissSwitchPopupWindow();
        mPopupManager.dismissEditPopupWindow();
    }

    private RecyclerView.LayoutManager newLayoutManager() {
        return mAdapter.isListMode() ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), GRID_SPAN);
    }

    /**
     * 书架书籍
     */
    private void loadBooks() {
        new BKGetBookShelfBooksRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                AddBookshelfModel model = (AddBookshelfModel) data;
                List<BookInfo> books = model == null || model.bookList == null ? new ArrayList<>() : model.bookList;
                if (mRecyclerView == null || !isAdded()) {
                    return;
                }
                mAdapter.setBooks(books);
                mEmptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                mLogFactory.bookShelfBooksReport(books);
            }

            @Override
            public void fail(String msg) {
                if (mEmptyView != null && mAdapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }, "");
    }

    /**
     * 签到卡片：每次回到书架都问一次，签到后卡片随之变化
     */
    private void loadSign() {
        new BKBookshelfSignRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                mSignInfo = (SignInfo) data;
                mSignView.reFreshSignView(mSignInfo);
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * 推荐书和公告
     */
    private void loadHeader() {
        new BKBannerRecommendRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                BannerRecommendModel model = (BannerRecommendModel) data;
                if (model == null || model.recommendList == null || model.recommendList.isEmpty()) {
                    return;
                }
                BannerRecommendModel.RecommendListItem item = model.recommendList.get(0);
                mLogFactory.injectData(item);
                mSignView.setData(item.bookInfoList);
            }

            @Override
            public void fail(String msg) {
            }
        });
        new BKBookshelfNoticeRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                mSignView.setNoticeData((NoticeModel) data, (title, jumpType, jumpValue, posItem) ->
                        RouterHelper.navigationBreaderScheme(jumpValue, "bookShelf"));
                mSignView.showOrHideNoticeView(isResumed());
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private void openBook(BookInfo bookInfo, int position) {
        mLogFactory.dataClick(bookInfo.bookId);
        RouterHelper.startBookViewActivity(bookInfo.bookId, bookInfo.chapterNum, "bookshelf", "bookShelf,B1");
    }

    private void exitEditMode() {
        mAdapter.setEditMode(false);
        mDragCallback.setEnabled(false);
        mEditBar.setVisibility(View.GONE);
        mPopupManager.dismissEditPopupWindow();
    }

    // region BookshelfPopupWindowListener

    @Override
    public void switchShelfView() {
        mAdapter.setListMode(!mAdapter.isListMode());
        ToolsPreferences.setPreferences(KEY_SHELF_LIST_MODE, mAdapter.isListMode());
        mRecyclerView.setLayoutManager(newLayoutManager());
    }

    @Override
    public void showEditMode() {
        mAdapter.setEditMode(true);
        mDragCallback.setEnabled(true);
        mEditBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteSelectBooks() {
        List<String> ids = mAdapter.getSelectBookIds();
        if (ids.isEmpty()) {
            return;
        }
        new BKDelBookshelfRequest(TextUtils.join(",", ids));
        List<BookInfo> left = new ArrayList<>();
        for (BookInfo book : mAdapter.getBooks()) {
            if (!ids.contains(book.bookId)) {
                left.add(book);
            }
        }
        exitEditMode();
        mAdapter.setBooks(left);
        mEmptyView.setVisibility(left.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region BKBookshelfAdapterInterface

    @Override
    public void unSelect() {
        mSelectAll.setText(R.string.bk_shelf_select_all);
    }

    @Override
    public void allSelect() {
        mSelectAll.setText(R.string.bk_shelf_unselect_all);
    }

    @Override
    public void setAllSelectNum(int n) {
        mSelectAll.setText(R.string.bk_shelf_unselect_all);
        mPopupManager.setEditPopupDelContent(n);
    }

    @Override
    public void setSelectNum(int n) {
        mSelectAll.setText(R.string.bk_shelf_select_all);
        mPopupManager.setEditPopupDelContent(n);
    }

    @Override
    public void setUnSelectNum() {
        mSelectAll.setText(R.string.bk_shelf_select_all);
        mPopupManager.setEditPopupDelContent(0);
    }

    // endregion
}
