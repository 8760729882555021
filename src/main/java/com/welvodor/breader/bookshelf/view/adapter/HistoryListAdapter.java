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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 历史列表（书籍/听书/短剧）：封面、名称、进度，编辑模式下多选
 */
public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.RowHolder> {

    public static class Row {
        public final String id;
        public final String title;
        public final String subTitle;
        public final String coverUrl;

        public Row(String id, String title, String subTitle, String coverUrl) {
            this.id = id;
            this.title = title;
            this.subTitle = subTitle;
            this.coverUrl = coverUrl;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(Row row);
    }

    private final List<Row> mRows = new ArrayList<>();
    private final Set<String> mSelectIds = new LinkedHashSet<>();
    private final OnRowClickListener mListener;
    private boolean mEditMode;

    public HistoryListAdapter(OnRowClickListener listener) {
        mListener = listener;
    }

    public void setRows(List<Row> rows) {
        mRows.clear();
        mRows.addAll(rows);
        mSelectIds.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelectIds.clear();
        notifyDataSetChanged();
    }

    public List<String> getSelectIds() {
        return new ArrayList<>(mSelectIds);
    }

    public void removeSelected() {
        List<Row> left = new ArrayList<>();
        for (Row row : mRows) {
            if (!mSelectIds.contains(row.id)) {
                left.add(row);
            }
        }
        setRows(left);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bk_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Row row = mRows.get(position);
        holder.title.setText(row.title);
        holder.subTitle.setText(row.subTitle);
        Glide.with(holder.cover).load(row.coverUrl).placeholder(R.mipmap.bk_history_item_bg)
                .error(R.mipmap.bk_history_item_bg).into(holder.cover);
        holder.select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.select.setSelected(mSelectIds.contains(row.id));
        holder.itemView.setOnClickListener(v -> {
            if (mEditMode) {
                if (!mSelectIds.remove(row.id)) {
                    mSelectIds.add(row.id);
                }
                notifyItemChanged(holder.getBindingAdapterPosition());
            } else if (mListener != null) {
                mListener.onRowClick(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView subTitle;
        final ImageView select;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_history_cover);
            title = itemView.findViewById(R.id.tv_history_title);
            subTitle = itemView.findViewById(R.id.tv_history_subtitle);
            select = itemView.findViewById(R.id.iv_history_select);
        }
    }
}
