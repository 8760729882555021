package com.welvodor.breader.bookstore.video.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityRankListBinding;
import com.welvodor.breader.bookstore.databinding.ItemRankListLayoutBinding;
import com.welvodor.breader.bookstore.video.adapter.RankVideoTagAdapter;
import com.welvodor.breader.bookstore.video.request.RankListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomePage;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The dramas' ranking, hottest first, page by page; a drama opens its player.
 */
public class VideoRankListActivity extends BKBaseFragmentActivity {
    private ActivityRankListBinding binding;
    private final List<HomePage> dramas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRankListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.actionbarTitle.setText("短剧排行榜");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RankAdapter());
        binding.bookstoreSubFragmentRefreshLayout.setOnRefreshListener(layout -> load(0));
        binding.bookstoreSubFragmentRefreshLayout.setOnLoadMoreListener(layout -> load(dramas.size()));
        load(0);
    }

    private void load(int fromIndex) {
        new RankListRequest(this, fromIndex, new RequestListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                List<HomePage> got = data == null ? new ArrayList<>() : (List<HomePage>) data;
                binding.bookstoreSubFragmentRefreshLayout.finishRefresh();
                binding.bookstoreSubFragmentRefreshLayout.finishLoadMore();
                if (fromIndex == 0) {
                    dramas.clear();
                }
                dramas.addAll(got);
                binding.bookstoreSubFragmentRefreshLayout.setEnableLoadMore(!got.isEmpty());
                binding.layoutNoData.setVisibility(dramas.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                binding.bookstoreSubFragmentRefreshLayout.finishRefresh(false);
                binding.bookstoreSubFragmentRefreshLayout.finishLoadMore(false);
                binding.layoutNoData.setVisibility(dramas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class RankAdapter extends RecyclerView.Adapter<BindingHolder<ItemRankListLayoutBinding>> {
        @Override
        public int getItemCount() {
            return dramas.size();
        }

        @NonNull
        @Override
        public BindingHolder<ItemRankListLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BindingHolder<ItemRankListLayoutBinding> holder = new BindingHolder<>(ItemRankListLayoutBinding.inflate(getLayoutInflater(), parent, false));
            holder.binding.rvTags.setLayoutManager(new LinearLayoutManager(VideoRankListActivity.this, LinearLayoutManager.HORIZONTAL, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ItemRankListLayoutBinding> holder, int position) {
            HomePage drama = dramas.get(position);
            ItemRankListLayoutBinding b = holder.binding;
            Glide.with(VideoRankListActivity.this).load(GlideUtils.coverOssImageUrl(drama.coverUrl))
                    .placeholder(R.mipmap.video_item_def).into(b.img);
            b.tvRankNum.setText(String.valueOf(position + 1));
            b.tvTitle.setText(drama.dramaName);
            b.tvDetails.setText(drama.describe);
            b.tvRankHot.setText(drama.popularity);
            b.tvItemViewerNum.setText(drama.endState == 1 ? drama.maxNum + "集全" : "更新至" + drama.maxNum + "集");
            b.tvTagIcon.setVisibility(TextUtils.isEmpty(drama.recommendTagType) ? View.GONE : View.VISIBLE);
            b.tvTagIcon.setText(drama.recommendTagType);
            b.rvTags.setAdapter(new RankVideoTagAdapter(VideoRankListActivity.this, drama.tagList, true, getUserPath(),
                    drama.id, drama.dramaName, "排行榜"));
            holder.itemView.setOnClickListener(v -> RouterHelper.startNewVideoActivity(String.valueOf(drama.id), "ranklist"));
        }
    }
}
