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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.VideoHistoryModel;
import com.welvodor.breader.bookshelf.request.BKVideoHistoryRequest;
import com.welvodor.breader.bookshelf.request.VideoAllDelBingeWatchingRequest;
import com.welvodor.breader.bookshelf.request.VideoBingeWatchingRequest;
import com.welvodor.breader.bookshelf.request.VideoDelHistoryRequest;
import com.welvodor.breader.bookshelf.view.adapter.HistoryListAdapter;
import com.welvodor.breader.bookshelf.view.notice.HistoryFragmentEvent;
import com.welvodor.breader.bookshelf.view.notice.HistoryPageEvent;
import com.welvodor.breader.bookstore.video.bean.VideoBingeWatchingModel;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 短剧：观看历史和追剧列表，编辑删除
 */
public class BKVideoHistoryFragment extends Fragment {
    private HistoryListAdapter mAdapter;
    private View mEmptyView;
    private TextView mHistoryTab;
    private TextView mBingeTab;
    private boolean mShowBinge;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bk_fragment_video_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.tv_history_empty);
        mHistoryTab = view.findViewById(R.id.tv_video_history_tab);
        mBingeTab = view.findViewById(R.id.tv_video_binge_tab);
        RecyclerView recyclerView = view.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HistoryListAdapter(row -> RouterHelper.startNewVideoActivity(row.id, "history", false, false));
        recyclerView.setAdapter(mAdapter);
        mHistoryTab.setOnClickListener(v -> switchList(false));
        mBingeTab.setOnClickListener(v -> switchList(true));
        mHistoryTab.setSelected(true);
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

    private void switchList(boolean binge) {
        mShowBinge = binge;
        mHistoryTab.setSelected(!binge);
        mBingeTab.setSelected(binge);
        load();
    }

    private void load() {
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                if (getView() != null) {
                    show(toRows(data));
                }
            }

            @Override
            public void fail(String msg) {
                if (getView() != null) {
                    show(new ArrayList<>());
                }
            }
        };
        if (mShowBinge) {
            new VideoBingeWatchingRequest(getActivity(), 0, listener);
        } else {
            new BKVideoHistoryRequest(getActivity(), 0, listener);
        }
    }

    private List<HistoryListAdapter.Row> toRows(Object data) {
        List<HistoryListAdapter.Row> rows = new ArrayList<>();
        if (!(data instanceof List)) {
            return rows;
        }
        for (Object item : (List<?>) data) {
            if (item instanceof VideoHistoryModel) {
                VideoHistoryModel model = (VideoHistoryModel) item;
                rows.add(new HistoryListAdapter.Row(String.valueOf(model.videoResourceId), model.videoResourceName,
                        getString(R.string.bk_history_video_num, model.videoNum), model.coverUrl));
            } else if (item instanceof VideoBingeWatchingModel.BingeWatching) {
                VideoBingeWatchingModel.BingeWatching model = (VideoBingeWatchingModel.BingeWatching) item;
                rows.add(new HistoryListAdapter.Row(String.valueOf(model.videoResourceId), model.videoResourceName,
                        model.videoNumStr, model.coverUrl));
            }
        }
        return rows;
    }

    private void show(List<HistoryListAdapter.Row> rows) {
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
        if (event.action != 2) {
            mAdapter.setEditMode(event.action == 1);
            return;
        }
        List<String> ids = mAdapter.getSelectIds();
        if (ids.isEmpty()) {
            return;
        }
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                if (getView() != null) {
                    mAdapter.removeSelected();
                    load();
                }
            }

            @Override
            public void fail(String msg) {
            }
        };
        if (mShowBinge) {
            new VideoAllDelBingeWatchingRequest(getActivity(), TextUtils.join(",", ids), listener);
        } else {
            new VideoDelHistoryRequest(getActivity(), TextUtils.join(",", ids), listener);
        }
    }
}
