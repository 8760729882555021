package com.welvodor.breader.bookshelf.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.drag.BKOnDragVHListener;
import com.welvodor.breader.bookshelf.view.drag.BKOnItemMoveListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 书架书籍列表：宫格/列表两种样式，编辑模式下多选和拖动排序
 */
public class BookshelfAdapter extends RecyclerView.Adapter<BookshelfAdapter.BookHolder> implements BKOnItemMoveListener {

    public interface OnBookClickListener {
        void onBookClick(BookInfo bookInfo, int position);
    }

    private final List<BookInfo> mBooks = new ArrayList<>();
    private final Set<String> mSelectIds = new HashSet<>();
    private final BKBookshelfAdapterInterface mHost;
    private final OnBookClickListener mClickListener;
    private boolean mListMode;
    private boolean mEditMode;

    public BookshelfAdapter(BKBookshelfAdapterInterface host, OnBookClickListener clickListener) {
        mHost = host;
        mClickListener = clickListener;
    }

    public void setBooks(List<BookInfo> books) {
        mBooks.clear();
        if (books != null) {
            mBooks.addAll(books);
        }
        mSelectIds.retainAll(getBookIds());
        notifyDataSetChanged();
    }

    public List<BookInfo> getBooks() {
        return mBooks;
    }

    public List<String> getBookIds() {
        List<String> ids = new ArrayList<>();
        for (BookInfo book : mBooks) {
            ids.add(book.bookId);
        }
        return ids;
    }

    public List<String> getSelectBookIds() {
        List<String> ids = new ArrayList<>();
        for (BookInfo book : mBooks) {
            if (mSelectIds.contains(book.bookId)) {
                ids.add(book.bookId);
            }
        }
        return ids;
    }

    public boolean isListMode() {
        return mListMode;
    }

    public void setListMode(boolean listMode) {
        mListMode = listMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelectIds.clear();
        notifyDataSetChanged();
        if (editMode) {
            mHost.setUnSelectNum();
        }
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        mSelectIds.addAll(getBookIds());
        notifyDataSetChanged();
        mHost.allSelect();
        notifySelectNum();
    }

    /**
     * 取消全部选中
     */
    public void clearSelect() {
        mSelectIds.clear();
        notifyDataSetChanged();
        mHost.unSelect();
        notifySelectNum();
    }

    private void toggleSelect(BookInfo book, int position) {
        if (!mSelectIds.remove(book.bookId)) {
            mSelectIds.add(book.bookId);
        }
        notifyItemChanged(position);
        notifySelectNum();
    }

    private void notifySelectNum() {
        int n = mSelectIds.size();
        if (n == 0) {
            mHost.setUnSelectNum();
        } else if (n == mBooks.size()) {
            mHost.setAllSelectNum(n);
        } else {
            mHost.setSelectNum(n);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mListMode ? 1 : 0;
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.bk_shelf_item_list : R.layout.bk_shelf_item_grid;
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        BookInfo book = mBooks.get(position);
        holder.name.setText(book.bookName);
        if (holder.author != null) {
            holder.author.setText(book.author);
        }
        Glide.with(holder.cover).load(book.getBookCoverUrl())
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .into(holder.cover);
        holder.select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.select.setSelected(mSelectIds.contains(book.bookId));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (mEditMode) {
                toggleSelect(mBooks.get(pos), pos);
            } else if (mClickListener != null) {
                mClickListener.onBookClick(mBooks.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= mBooks.size() || toPosition >= mBooks.size()) {
            return;
        }
        mBooks.add(toPosition, mBooks.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    static class BookHolder extends RecyclerView.ViewHolder implements BKOnDragVHListener {
        final ImageView cover;
        final TextView name;
        final TextView author;
        final ImageView select;

        BookHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_shelf_book_cover);
            name = itemView.findViewById(R.id.tv_shelf_book_name);
            author = itemView.findViewById(R.id.tv_shelf_book_author);
            select = itemView.findViewById(R.id.iv_shelf_book_select);
        }

        @Override
        public void onItemSelected() {
            itemView.setScaleX(1.05f);
            itemView.setScaleY(1.05f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }
}
