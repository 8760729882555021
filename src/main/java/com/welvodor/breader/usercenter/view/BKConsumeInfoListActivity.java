package com.welvodor.breader.usercenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;
import com.welvodor.breader.usercenter.request.GetChargeHistoryRequest;
import com.welvodor.breader.usercenter.request.GetConsumeHistoryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费明细（路由 /usercenter/consumelist，type）和充值明细（/usercenter/chagerhistory，无 type），分页加载
 */
public class BKConsumeInfoListActivity extends BKBaseFragmentActivity {
    String mType;

    private final List<ChargeConsumeHistoryModel> mRecords = new ArrayList<>();
    private RecordAdapter mAdapter;
    private View mEmptyView;
    private int mPageNum = 1;
    private boolean mLoading;
    private boolean mNoMore;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_consume_list;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    private boolean isChargeHistory() {
        return mType == null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.actionbar_title)).setText(isChargeHistory() ? R.string.uc_row_charge_history : R.string.uc_row_consume_history);
        mEmptyView = findViewById(R.id.tv_consume_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_consume);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (mLoading || mNoMore) {
            return;
        }
        mLoading = true;
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object data) {
                mLoading = false;
                List<?> page = data instanceof List ? (List<?>) data : new ArrayList<>();
                if (page.isEmpty()) {
                    mNoMore = true;
                }
                for (Object item : page) {
                    mRecords.add((ChargeConsumeHistoryModel) item);
                }
                mPageNum++;
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(String msg) {
                mLoading = false;
                mNoMore = true;
                mEmptyView.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        if (isChargeHistory()) {
            new GetChargeHistoryRequest(this, mPageNum, listener);
        } else {
            new GetConsumeHistoryRequest(this, mType, mPageNum, listener);
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bk_consume_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChargeConsumeHistoryModel record = mRecords.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_consume_title)).setText(record.title);
            ((TextView) holder.itemView.findViewById(R.id.tv_consume_time)).setText(record.time);
            ((TextView) holder.itemView.findViewById(R.id.tv_consume_amount)).setText(record.amount);
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
