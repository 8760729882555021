package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.databinding.ActivityAuthorLayoutBinding;
import com.welvodor.breader.bookstore.databinding.AuthorListHeaderLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListCommonBookinfoSmallInfoBinding;
import com.welvodor.breader.bookstore.model.AuthorBookListModel;
import com.welvodor.breader.bookstore.request.AuthorBookListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An author's page (route /bookstore/author, "authorId"): the author and the author's books.
 */
public class AuthorListActivity extends BKBaseFragmentActivity {
    public int mAuthorId;

    private ActivityAuthorLayoutBinding binding;
    private AuthorBookListModel author;
    private final List<BookInfo> books = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthorLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new AuthorAdapter());
        new AuthorBookListRequest(this, mAuthorId, new RequestListener() {
            @Override
            public void success(Object data) {
                author = (AuthorBookListModel) data;
                books.clear();
                if (author != null && author.bookInfoList != null) {
                    books.addAll(author.bookInfoList);
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private class AuthorAdapter extends RecyclerView.Adapter<BindingHolder<ViewBinding>> {
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return author == null ? 0 : books.size() + 1;
        }

        @NonNull
        @Override
        public BindingHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(viewType == 0
                    ? AuthorListHeaderLayoutBinding.inflate(getLayoutInflater(), parent, false)
                    : ListCommonBookinfoSmallInfoBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ViewBinding> holder, int position) {
            if (position == 0) {
                AuthorListHeaderLayoutBinding head = (AuthorListHeaderLayoutBinding) holder.binding;
                head.authorName.setText(author.authorName);
                head.authorContent.setText(author.authorIntro);
                head.authorBookNum.setText("作品 " + books.size());
                return;
            }
            BookInfo book = books.get(position - 1);
            BookListActivity.bindBook(AuthorListActivity.this, (ListCommonBookinfoSmallInfoBinding) holder.binding, book);
            holder.itemView.setOnClickListener(v -> RouterHelper.startBookDetailActivity(book.bookId, "author", getUserPath(),
                    BookListActivity.reportInfoOf(book)));
        }
    }
}
