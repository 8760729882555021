package com.welvodor.breader.bookstore.video.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.welvodor.breader.bookstore.databinding.ActivityClassifyBinding;
import com.welvodor.breader.bookstore.databinding.ItemClassifyTagLayoutBinding;
import com.welvodor.breader.bookstore.video.adapter.VideoItemAdapter;
import com.welvodor.breader.bookstore.video.request.HomeTagListRequest;
import com.welvodor.breader.bookstore.video.request.VideoHomeNewTagRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomePage;
import com.welvodor.breader.commonlib.model.HomeTagItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The drama classes (extra "classifyId" = the one shown first): the classes in a row, the chosen
 * class's dramas in a grid.
 */
public class VideoClassifyActivity extends BKBaseFragmentActivity {
    private ActivityClassifyBinding binding;
    private final List<HomeTagItemBean> tags = new ArrayList<>();
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClassifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.actionbarTitle.setText("短剧分类");
        binding.classifyViewPager.setCanScroll(false);
        binding.tagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.tagRecyclerView.setAdapter(new TagAdapter());
        Serializable wanted = getIntent().getSerializableExtra("classifyId");
        new HomeTagListRequest(this, new RequestListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                tags.clear();
                if (data != null) {
                    tags.addAll((List<HomeTagItemBean>) data);
                }
                for (int i = 0; i < tags.size(); i++) {
                    if (wanted != null && wanted.equals(tags.get(i).id)) {
                        selected = i;
                    }
                }
                binding.tagRecyclerView.getAdapter().notifyDataSetChanged();
                binding.classifyViewPager.setAdapter(new ClassPages());
                binding.classifyViewPager.setCurrentItem(selected, false);
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private class TagAdapter extends RecyclerView.Adapter<BindingHolder<ItemClassifyTagLayoutBinding>> {
        @Override
        public int getItemCount() {
            return tags.size();
        }

        @NonNull
        @Override
        public BindingHolder<ItemClassifyTagLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ItemClassifyTagLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ItemClassifyTagLayoutBinding> holder, int position) {
            holder.binding.tvTag.setText(tags.get(position).name);
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                selected = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
                binding.classifyViewPager.setCurrentItem(selected, false);
            });
        }
    }

    private class ClassPages extends PagerAdapter {
        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView grid = new RecyclerView(VideoClassifyActivity.this);
            grid.setLayoutManager(new GridLayoutManager(VideoClassifyActivity.this, 3));
            List<HomePage> dramas = new ArrayList<>();
            grid.setAdapter(new VideoItemAdapter(VideoClassifyActivity.this, dramas, getUserPath(), tags.get(position).name));
            new VideoHomeNewTagRequest(VideoClassifyActivity.this, String.valueOf(tags.get(position).id), "0", new RequestListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void success(Object data) {
                    if (data != null) {
                        dramas.addAll((List<HomePage>) data);
                        grid.getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void fail(String msg) {
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
