package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.databinding.BkBookstoreSubFragmentLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ViewstubBookStoreEmptyLayoutBinding;
import com.welvodor.breader.bookstore.log.BookStoreLogFactory;
import com.welvodor.breader.bookstore.model.BookChangeModel;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.bookstore.model.ChannelInfoRank;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.request.BookstoreListItemChangeRequest;
import com.welvodor.breader.bookstore.request.GetBookInfoListRequest;
import com.welvodor.breader.bookstore.request.GetChannelInfoRequest;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.room.LocalTextRoomHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One channel of the book store: its modules page by page (GetChannelInfoRequest), drawn row by row
 * by BookstoreSubFragmentListAdapter; it answers the rows' "change batch", ranking and sex choices
 * and writes their exposure and click logs through BookStoreLogFactory.
 */
public class BookstoreSubFragment extends BaseFragment implements BookstoreSubFragmentListAdapter.Callback {
    private static final String KEY_CHANNEL = "channelEntity";
    private static final String KEY_USER_PATH = "userPath";
    private static final String KEY_SUB_TYPE_BUTTON = "originalSubTypeButton";

    private BkBookstoreSubFragmentLayoutBinding binding;
    private BookstoreSubFragmentListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private final BookStoreLogFactory logFactory = new BookStoreLogFactory();
    private ChannelEntity channelEntity;
    private String userPath;
    private String originalSubTypeButton;
    private int pageNum = 1;
    /** Page of each row's next "change batch", by row. */
    private final Map<ListItemModel, Integer> changePages = new HashMap<>();
    private View emptyView;

    public static BookstoreSubFragment newInstance(ChannelEntity channelEntity, String userPath) {
        return newInstance(channelEntity, userPath, null);
    }

    /** originalSubTypeButton: the sub type an original-works page asks the channel for. */
    public static BookstoreSubFragment newInstance(ChannelEntity channelEntity, String userPath, String originalSubTypeButton) {
        BookstoreSubFragment fragment = new BookstoreSubFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CHANNEL, channelEntity);
        args.putString(KEY_USER_PATH, userPath);
        args.putString(KEY_SUB_TYPE_BUTTON, originalSubTypeButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BkBookstoreSubFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        channelEntity = args == null ? null : (ChannelEntity) args.getSerializable(KEY_CHANNEL);
        userPath = args == null ? "" : args.getString(KEY_USER_PATH, "");
        originalSubTypeButton = args == null ? null : args.getString(KEY_SUB_TYPE_BUTTON);
        logFactory.setBookChannel(channelEntity);
        logFactory.setUserPath(userPath);

        Activity activity = getMActivity();
        adapter = new BookstoreSubFragmentListAdapter(activity, userPath, channelEntity, this);
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleRows();
                }
            }
        });
        binding.bookstoreSubFragmentRefreshLayout.setOnRefreshListener(layout -> loadPage(1));
        binding.bookstoreSubFragmentRefreshLayout.setOnLoadMoreListener(layout -> loadPage(pageNum + 1));
    }

    @Override
    public void load() {
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        logFactory.pageResume(layoutManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        logFactory.pagePause(layoutManager);
    }

    private String channelId() {
        return channelEntity == null ? "" : channelEntity.channelId;
    }

    private void loadPage(final int page) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new GetChannelInfoRequest(activity, channelId(), page, false, null, 0, originalSubTypeButton, new RequestListener() {
            @Override
            public void success(Object data) {
                if (binding == null) {
                    return;
                }
                showPage(page, (BookstoreChannelInfoModel) data);
            }

            @Override
            public void fail(String msg) {
                if (binding == null) {
                    return;
                }
                binding.bookstoreSubFragmentRefreshLayout.finishRefresh(false);
                binding.bookstoreSubFragmentRefreshLayout.finishLoadMore(false);
                if (page == 1 && adapter.getItemCount() == 0) {
                    showCachedPage();
                }
            }
        });
    }

    private void showPage(int page, BookstoreChannelInfoModel model) {
        binding.bookstoreSubFragmentRefreshLayout.finishRefresh();
        binding.bookstoreSubFragmentRefreshLayout.finishLoadMore();
        List<ListItemModel> rows = model == null ? null : model.channelInfoList;
        if (model != null) {
            logFactory.setTraceId(model.traceId);
        }
        pageNum = page;
        if (page == 1) {
            changePages.clear();
            adapter.setData(rows);
        } else {
            adapter.addData(rows);
        }
        logFactory.injectData(adapter.getItems());
        binding.bookstoreSubFragmentRefreshLayout.setEnableLoadMore(model != null && model.nextPage);
        showEmpty(adapter.getItemCount() == 0);
        binding.recyclerView.post(this::exposeVisibleRows);
    }

    /** Page 1 as last received (GetChannelInfoRequest keeps it), while the server can't be reached. */
    private void showCachedPage() {
        String key = "1".equals(channelId()) ? "preference_bookstore_recommend_data" : "preference_bookstore_tab_data" + channelId();
        LocalTextRoomHelper.getInstance().queryLocalTextEntity(key, new com.welvodor.breader.commonlib.room.DaoCallBack<com.welvodor.breader.commonlib.room.LocalTextEntity>() {
            @Override
            public void onSucess(List<com.welvodor.breader.commonlib.room.LocalTextEntity> list) {
                final BookstoreChannelInfoModel cached = list == null || list.isEmpty() ? null
                        : ToolsGsonCommon.GsonToBean(list.get(list.size() - 1).content, BookstoreChannelInfoModel.class);
                final BkBookstoreSubFragmentLayoutBinding current = binding;
                if (current == null) {
                    return;
                }
                current.getRoot().post(() -> {
                    if (binding == null) {
                        return;
                    }
                    if (cached != null) {
                        showPage(1, cached);
                    } else {
                        showEmpty(true);
                    }
                });
            }

            @Override
            public void onFail() {
                final BkBookstoreSubFragmentLayoutBinding current = binding;
                if (current == null) {
                    return;
                }
                current.getRoot().post(() -> {
                    if (binding != null) {
                        showEmpty(true);
                    }
                });
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (empty && emptyView == null) {
            emptyView = binding.viewstubEmptyLayout.inflate();
            ViewstubBookStoreEmptyLayoutBinding emptyBinding = ViewstubBookStoreEmptyLayoutBinding.bind(emptyView);
            emptyBinding.historyEmptyHint.setOnClickListener(v -> loadPage(1));
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Logs the rows now on screen as seen. */
    private void exposeVisibleRows() {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = Math.max(first, 0); i <= last; i++) {
            logFactory.exposureDataAction(true, i);
        }
    }

    @Override
    public void onRefresh(final int position, int n) {
        final ListItemModel item = adapter.getItem(position);
        Activity activity = getActivity();
        if (item == null || activity == null) {
            return;
        }
        if (item.type == 27) {
            // a ranking tab was picked: its books are already in the row
            adapter.notifyItemChanged(position);
            return;
        }
        Integer next = changePages.get(item);
        final int page = next == null ? 2 : next;
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK", "title", item.title);
        new BookstoreListItemChangeRequest(activity, item.subType, item.accordingToBookId, page, channelId(), n, new RequestListener() {
            @Override
            public void success(Object data) {
                BookChangeModel change = (BookChangeModel) data;
                if (binding == null || change == null || change.contentList == null || change.contentList.isEmpty()) {
                    return;
                }
                item.contentList = change.contentList;
                if (!TextUtils.isEmpty(change.accordingToBookId)) {
                    item.accordingToBookId = change.accordingToBookId;
                }
                item.localLogExposure = null;
                changePages.put(item, change.nextPage ? page + 1 : 1);
                int index = adapter.getItems().indexOf(item);
                if (index >= 0) {
                    logFactory.replaceItemData(index, item);
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    public void reportLog(ListItemCellModel cellModel, int position, String swapExp, String channelName, String moduleName, int type) {
        logFactory.checkBookClick(cellModel, position, swapExp, channelName, moduleName, type);
    }

    @Override
    public void reportNewPkLog(ListItemCellModel cellModel, int position, String channelName, String moduleName, int type) {
        logFactory.checkNewPkBookClick(cellModel, position, channelName, moduleName, type);
    }

    @Override
    public void reportPKLog(ListItemCellModel cellModel, int position, String bookId, int channelInfoId) {
        ListItemModel module = null;
        for (ListItemModel item : adapter.getItems()) {
            if (item.channelInfoId == channelInfoId) {
                module = item;
                break;
            }
        }
        logFactory.checkNewPkBookClick(cellModel, position, channelEntity == null ? "" : channelEntity.getTitle(),
                module == null ? "" : module.title, module == null ? 0 : module.type);
    }

    @Override
    public void clickModule(String moduleTitle) {
        Map<String, String> map = new HashMap<>();
        map.put("channelName", channelEntity == null ? "" : channelEntity.getTitle());
        map.put("moduleName", moduleTitle);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_CHANNEL_CLICK", map);
    }

    @Override
    public void onRealNewbookLoadMore(final int position, int pageSize, final int tab, int sort) {
        final ListItemModel item = adapter.getItem(position);
        Activity activity = getActivity();
        if (item == null || activity == null) {
            return;
        }
        final List<ListItemCellModel> target = tab == 0 ? item.contentList : item.rightList;
        final int page = target.size() / Math.max(pageSize, 1) + 1;
        GetBookInfoListRequest.newSubTypeBookListRequest(activity, userPath, channelId(), new RequestListener() {
            @Override
            public void success(Object data) {
                BookListModel list = (BookListModel) data;
                if (binding == null || list == null || list.bookInfoList == null) {
                    return;
                }
                target.addAll(toCells(list.bookInfoList));
                int index = adapter.getItems().indexOf(item);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void fail(String msg) {
                int index = adapter.getItems().indexOf(item);
                if (binding != null && index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        }, item.subType, item.accordingToBookId, page);
    }

    @Override
    public void onRankRefresh(int position, int categoryPosition, String categoryId, BookstoreSubFragmentListAdapter.OnRankRefreshListener listener) {
        ListItemModel item = adapter.getItem(position);
        Activity activity = getActivity();
        if (item == null || activity == null || item.channelInfoRankVOList == null) {
            return;
        }
        ChannelInfoRank rank = null;
        for (ChannelInfoRank r : item.channelInfoRankVOList) {
            if (r != null && r.bookCategoryList != null && categoryPosition < r.bookCategoryList.size()
                    && r.bookCategoryList.get(categoryPosition) != null
                    && TextUtils.equals(r.bookCategoryList.get(categoryPosition).id, categoryId)
                    && "1".equals(r.bookCategoryList.get(categoryPosition).isLocalSelect)) {
                rank = r;
                break;
            }
        }
        if (rank == null) {
            return;
        }
        final ChannelInfoRank selected = rank;
        if (TextUtils.isEmpty(categoryId)) {
            // "全部": the tab's own books
            selected.bookInfoVOList = new ArrayList<>(selected.bookInfoVOLocalList);
            listener.onRankRefresh(selected);
            return;
        }
        GetBookInfoListRequest.newClassifyListRequest(activity, position, userPath, new RequestListener() {
            @Override
            public void success(Object data) {
                BookListModel list = (BookListModel) data;
                if (binding == null || list == null || list.bookInfoList == null) {
                    return;
                }
                selected.bookInfoVOList = toCells(list.bookInfoList);
                listener.onRankRefresh(selected);
            }

            @Override
            public void fail(String msg) {
            }
        }, selected.rankType, categoryId, 1);
    }

    /** Books of a book list as the cells of a store module (same field names). */
    private static List<ListItemCellModel> toCells(List<?> books) {
        List<ListItemCellModel> cells = new ArrayList<>();
        for (Object book : books) {
            ListItemCellModel cell = ToolsGsonCommon.GsonToBean(ToolsGsonCommon.GsonString(book), ListItemCellModel.class);
            if (cell == null) {
                continue;
            }
            if (TextUtils.isEmpty(cell.scheme) && !TextUtils.isEmpty(cell.bookId)) {
                cell.scheme = "breader://bookstore/bookDetails?bookId=" + cell.bookId;
            }
            cells.add(cell);
        }
        return cells;
    }

    @Override
    public void setRankingSelect(int select) {
        logFactory.setRankPosition(select);
    }

    @Override
    public void selectionMan() {
        chooseSex(1, "3");
    }

    @Override
    public void selectionWoman() {
        chooseSex(2, "4");
    }

    /** Keeps the reader's choice, drops the choice row and opens the channel of that sex. */
    private void chooseSex(int sex, String channelId) {
        BKPreference.setPreferences(BKPreference.PREF_KEY_BOOKSTORE_SEX_SELECTION, String.valueOf(sex));
        for (Iterator<ListItemModel> it = adapter.getItems().iterator(); it.hasNext(); ) {
            if (it.next().type == 100) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
        logFactory.injectData(adapter.getItems());
        if (getParentFragment() instanceof BookstoreFragment) {
            ((BookstoreFragment) getParentFragment()).selectChannel(channelId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        emptyView = null;
    }
}
