package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.therouter.TheRouter;
import com.welvodor.breader.bookstore.log.BookStoreLogFactory;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.request.GetChannelInfoRequest;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegatesManager;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.adapter.ExcellentReadAdapterDelegate;
import com.welvodor.breader.storecheck.adapter.SCThreeVerticalAdapterDelegate;
import com.welvodor.breader.storecheck.adapter.TordayMustReadAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核态书城：一个频道（classifyId）的模块，按类型交给审核态的三种行（精品六本、三本竖排、今日必读榜）
 */
public class SCBookClassifyFragment extends Fragment implements BookstoreSubFragmentListAdapter.Callback {
    public static final String USER_PATH = "storeCheck";
    /** 没有指定时为推荐频道 */
    private static final String DEFAULT_CHANNEL = "1";

    String mClassifyId;

    private final List<ListItemModel> mItems = new ArrayList<>();
    private final BookStoreLogFactory mLogFactory = new BookStoreLogFactory();
    private ListDelegationAdapter<ListItemModel> mAdapter;
    private View mEmptyView;

    public static SCBookClassifyFragment newInstance(String classifyId) {
        SCBookClassifyFragment fragment = new SCBookClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TheRouter.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sc_fragment_classify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelEntity channel = new ChannelEntity();
        channel.channelId = channelId();
        mLogFactory.setBookChannel(channel);
        mLogFactory.setUserPath(USER_PATH);
        AdapterDelegatesManager<List<ListItemModel>> delegates = new AdapterDelegatesManager<>();
        delegates.addDelegate(new ExcellentReadAdapterDelegate(requireActivity(), USER_PATH, channel, this))
                .addDelegate(new SCThreeVerticalAdapterDelegate(requireActivity(), USER_PATH, channel, this))
                .addDelegate(new TordayMustReadAdapterDelegate(requireActivity(), USER_PATH, channel, this));
        mAdapter = new ListDelegationAdapter<>(delegates, mItems);
        mEmptyView = view.findViewById(R.id.sc_classify_empty);
        RecyclerView recyclerView = view.findViewById(R.id.sc_classify_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        load();
    }

    private String channelId() {
        return mClassifyId == null || mClassifyId.isEmpty() ? DEFAULT_CHANNEL : mClassifyId;
    }

    private void load() {
        new GetChannelInfoRequest(getActivity(), channelId(), 1, false, null, 1, null, new RequestListener() {
            @Override
            public void success(Object data) {
                BookstoreChannelInfoModel model = (BookstoreChannelInfoModel) data;
                if (getView() == null) {
                    return;
                }
                mItems.clear();
                if (model != null && model.channelInfoList != null) {
                    for (ListItemModel item : model.channelInfoList) {
                        if (item != null && (item.type == 6 || item.type == 12 || item.type == 13)) {
                            mItems.add(item);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                mLogFactory.injectData(mItems);
                mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(String msg) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    // region BookstoreSubFragmentListAdapter.Callback: the store-check rows report clicks only

    @Override
    public void reportLog(ListItemCellModel cellModel, int position, String swapExp, String channelName, String moduleName, int type) {
        mLogFactory.checkBookClick(cellModel, position, swapExp, channelName, moduleName, type);
    }

    @Override
    public void reportPKLog(ListItemCellModel cellModel, int position, String bookId, int channelInfoId) {
        mLogFactory.checkNewPkBookClick(cellModel, position, "", "", 12);
    }

    @Override
    public void reportNewPkLog(ListItemCellModel cellModel, int position, String channelName, String moduleName, int type) {
        mLogFactory.checkNewPkBookClick(cellModel, position, channelName, moduleName, type);
    }

    @Override
    public void onRefresh(int position, int n) {
    }

    @Override
    public void clickModule(String moduleTitle) {
    }

    @Override
    public void onRealNewbookLoadMore(int position, int pageSize, int tab, int sort) {
    }

    @Override
    public void onRankRefresh(int position, int categoryPosition, String categoryId,
                              BookstoreSubFragmentListAdapter.OnRankRefreshListener listener) {
    }

    @Override
    public void setRankingSelect(int select) {
    }

    @Override
    public void selectionMan() {
    }

    @Override
    public void selectionWoman() {
    }

    // endregion
}
