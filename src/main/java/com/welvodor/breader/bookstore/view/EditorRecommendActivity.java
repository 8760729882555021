package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityEditorRecommendLayoutBinding;
import com.welvodor.breader.bookstore.databinding.EditorInfoItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.EditorRecommendItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.FragmentEditorInfoLayoutBinding;
import com.welvodor.breader.bookstore.databinding.FragmentEditorRecommendLayoutBinding;
import com.welvodor.breader.bookstore.model.EditorRecommendModel;
import com.welvodor.breader.bookstore.request.GetEditorInfoListRequest;
import com.welvodor.breader.bookstore.request.GetEditorRecommendRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.EditorInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor's recommendations (route /bookstore/editorrecommend, "editorId") and, on the other
 * title, all the editors; picking an editor shows that editor's books.
 */
public class EditorRecommendActivity extends BKBaseFragmentActivity {
    public String mEditorId;

    private ActivityEditorRecommendLayoutBinding binding;
    private FragmentEditorRecommendLayoutBinding recommendPage;
    private FragmentEditorInfoLayoutBinding editorsPage;
    private final List<EditorRecommendModel.RecommendBook> books = new ArrayList<>();
    private final List<EditorInfo> editors = new ArrayList<>();
    private int bookPage = 1;
    private int editorPage = 1;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditorRecommendLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.titleSwitchButton.setTitles("主编推荐", "主编团");

        recommendPage = FragmentEditorRecommendLayoutBinding.inflate(getLayoutInflater());
        recommendPage.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendPage.recyclerView.setAdapter(new BookAdapter());
        recommendPage.refreshLayout.setOnRefreshListener(layout -> loadBooks(1));
        recommendPage.refreshLayout.setOnLoadMoreListener(layout -> loadBooks(bookPage + 1));

        editorsPage = FragmentEditorInfoLayoutBinding.inflate(getLayoutInflater());
        editorsPage.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        editorsPage.recyclerView.setAdapter(new EditorAdapter());
        editorsPage.refreshLayout.setOnRefreshListener(layout -> loadEditors(1));
        editorsPage.refreshLayout.setOnLoadMoreListener(layout -> loadEditors(editorPage + 1));

        final View[] pages = {recommendPage.getRoot(), editorsPage.getRoot()};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.titleSwitchButton.setOnSwitchListener(index -> binding.viewPager.setCurrentItem(index));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.titleSwitchButton.select(position, false);
                if (position == 1 && editors.isEmpty()) {
                    loadEditors(1);
                }
            }
        });
        loadBooks(1);
    }

    private void loadBooks(int page) {
        new GetEditorRecommendRequest(this, getUserPath(), mEditorId, page, new RequestListener() {
            @Override
            public void success(Object data) {
                EditorRecommendModel model = (EditorRecommendModel) data;
                recommendPage.refreshLayout.finishRefresh();
                recommendPage.refreshLayout.finishLoadMore();
                if (page == 1) {
                    books.clear();
                }
                if (model != null) {
                    if (model.bookInfoList != null) {
                        books.addAll(model.bookInfoList);
                    }
                    if (!TextUtils.isEmpty(model.editorName)) {
                        binding.tvActionBarTitle.setText(model.editorName);
                    }
                    recommendPage.refreshLayout.setEnableLoadMore(model.nextPage);
                }
                bookPage = page;
                showEmpty(books.isEmpty());
                recommendPage.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                recommendPage.refreshLayout.finishRefresh(false);
                recommendPage.refreshLayout.finishLoadMore(false);
                showEmpty(books.isEmpty());
            }
        });
    }

    private void loadEditors(int page) {
        new GetEditorInfoListRequest(this, getUserPath(), page, new RequestListener() {
            @Override
            public void success(Object data) {
                @SuppressWarnings("unchecked")
                List<EditorInfo> got = data == null ? new ArrayList<>() : (List<EditorInfo>) data;
                editorsPage.refreshLayout.finishRefresh();
                editorsPage.refreshLayout.finishLoadMore();
                if (page == 1) {
                    editors.clear();
                }
                editors.addAll(got);
                editorPage = page;
                editorsPage.refreshLayout.setEnableLoadMore(!got.isEmpty());
                editorsPage.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                editorsPage.refreshLayout.finishRefresh(false);
                editorsPage.refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void showEmpty(boolean show) {
        if (show && emptyView == null) {
            emptyView = recommendPage.emptyLayout.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private class BookAdapter extends RecyclerView.Adapter<BindingHolder<EditorRecommendItemLayoutBinding>> {
        @Override
        public int getItemCount() {
            return books.size();
        }

        @NonNull
        @Override
        public BindingHolder<EditorRecommendItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(EditorRecommendItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<EditorRecommendItemLayoutBinding> holder, int position) {
            EditorRecommendModel.RecommendBook book = books.get(position);
            EditorRecommendItemLayoutBinding b = holder.binding;
            Glide.with(EditorRecommendActivity.this).load(GlideUtils.coverOssImageUrl(book.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical).into(b.ivBookCover);
            b.tvBookName.setText(book.bookName);
            b.tvBookAuthor.setText(book.author);
            b.tvBookIntro.setText(book.intro);
            b.tvTag1.setText(book.tag1);
            b.tvTag2.setText(book.tag2);
            b.tvEditorRecommendComment.setText(book.comment);
            b.tvEditorRecommendDate.setText(book.date);
            holder.itemView.setOnClickListener(v -> RouterHelper.startBookDetailActivity(book.bookId, "editorRecommend", getUserPath()));
        }
    }

    private class EditorAdapter extends RecyclerView.Adapter<BindingHolder<EditorInfoItemLayoutBinding>> {
        @Override
        public int getItemCount() {
            return editors.size();
        }

        @NonNull
        @Override
        public BindingHolder<EditorInfoItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(EditorInfoItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<EditorInfoItemLayoutBinding> holder, int position) {
            EditorInfo editor = editors.get(position);
            EditorInfoItemLayoutBinding b = holder.binding;
            GlideUtils.displayCircleAvater(EditorRecommendActivity.this, editor.avatar, b.ivEditorAvatar);
            b.tvEditorName.setText(editor.editorName);
            b.tvEditorIntro.setText(editor.intro);
            holder.itemView.setOnClickListener(v -> {
                mEditorId = editor.editorId;
                binding.viewPager.setCurrentItem(0);
                loadBooks(1);
            });
        }
    }
}
