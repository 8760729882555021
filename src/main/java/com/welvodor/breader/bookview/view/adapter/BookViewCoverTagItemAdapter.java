package com.welvodor.breader.bookview.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;

/**
 * The book's labels on the book-details page before chapter 1, in the reader's theme colours.
 */
public class BookViewCoverTagItemAdapter extends RecyclerView.Adapter<BookViewCoverTagItemAdapter.TagHolder> {
    private final Activity activity;
    private final String[] tags;
    private final int themeIndex;

    public BookViewCoverTagItemAdapter(Activity activity, String[] tags, int themeIndex, boolean isNight) {
        this.activity = activity;
        this.tags = tags == null ? new String[0] : tags;
        this.themeIndex = isNight || themeIndex < 0 || themeIndex >= BookTheme.bookCoverDesTxtColor.length ? 0 : themeIndex;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(activity).inflate(R.layout.reader_cover_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        holder.tag.setText(tags[position]);
        holder.tag.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
        holder.tag.setBackgroundColor(BookTheme.bookCoverDesLabelBgColor[themeIndex]);
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tag;

        TagHolder(@NonNull android.view.View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.cover_tag_text);
        }
    }
}
