package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityOperationsEventLayoutBinding;
import com.welvodor.breader.bookstore.databinding.OperationEventItemLayoutBinding;
import com.welvodor.breader.bookstore.model.OperationEventListModel;
import com.welvodor.breader.bookstore.request.OperationEventListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's events (route /bookstore/operationList, "channelId"), page by page; an event opens its
 * link.
 */
public class OperationsEventActivity extends BKBaseFragmentActivity {
    public String mChannelId;

    private ActivityOperationsEventLayoutBinding binding;
    private final List<OperationEventListModel> events = new ArrayList<>();
    private int pageNum = 1;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOperationsEventLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new EventAdapter());
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        load(1);
    }

    private void load(int page) {
        new OperationEventListRequest(this, mChannelId, page, new RequestListener() {
            @Override
            public void success(Object data) {
                @SuppressWarnings("unchecked")
                List<OperationEventListModel> got = data == null ? new ArrayList<>() : (List<OperationEventListModel>) data;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (page == 1) {
                    events.clear();
                }
                events.addAll(got);
                pageNum = page;
                binding.refreshLayout.setEnableLoadMore(!got.isEmpty());
                showEmpty(events.isEmpty());
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
                showEmpty(events.isEmpty());
            }
        });
    }

    private void showEmpty(boolean show) {
        if (show && emptyView == null) {
            emptyView = binding.viewstubOperationEmpty.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private class EventAdapter extends RecyclerView.Adapter<BindingHolder<OperationEventItemLayoutBinding>> {
        @Override
        public int getItemCount() {
            return events.size();
        }

        @NonNull
        @Override
        public BindingHolder<OperationEventItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(OperationEventItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<OperationEventItemLayoutBinding> holder, int position) {
            OperationEventListModel event = events.get(position);
            OperationEventItemLayoutBinding b = holder.binding;
            Glide.with(OperationsEventActivity.this).load(event.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                    .into(b.ivOperationEventImg);
            b.tvOperationItemTitle.setText(event.title);
            b.tvOperationItemSubtitle.setText(event.startTime + " - " + event.endTime);
            b.tvOperationItemTag.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> RouterHelper.navigationBreaderScheme(event.scheme, getUserPath()));
        }
    }
}
