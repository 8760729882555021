package com.welvodor.breader.bookview.view.endview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * A column of up to three books on the book-end page: cover, name and author each.
 */
public class VerticalBookEndListViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView refresh;
    public View refreshLayout;
    public View bookinfoLayout1;
    public View bookinfoLayout2;
    public View bookinfoLayout3;
    public View divider1;
    public View divider2;
    private final ImageView[] covers = new ImageView[3];
    private final TextView[] names = new TextView[3];
    private final TextView[] authors = new TextView[3];

    public static VerticalBookEndListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new VerticalBookEndListViewHolder(inflater.inflate(R.layout.reader_book_end_vertical_layout, parent, false));
    }

    private VerticalBookEndListViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        refresh = itemView.findViewById(R.id.iv_refresh);
        refreshLayout = itemView.findViewById(R.id.refresh_layout);
        bookinfoLayout1 = itemView.findViewById(R.id.bookinfo_layout1);
        bookinfoLayout2 = itemView.findViewById(R.id.bookinfo_layout2);
        bookinfoLayout3 = itemView.findViewById(R.id.bookinfo_layout3);
        divider1 = itemView.findViewById(R.id.divider1);
        divider2 = itemView.findViewById(R.id.divider2);
        View[] rows = {bookinfoLayout1, bookinfoLayout2, bookinfoLayout3};
        for (int i = 0; i < 3; i++) {
            covers[i] = rows[i].findViewById(R.id.iv_cover1);
            names[i] = rows[i].findViewById(R.id.tv_title1);
            authors[i] = rows[i].findViewById(R.id.tv_sub_title1);
        }
    }

    /**
     * Shows the first three books; rows without a book are hidden.
     */
    public void setData(Activity activity, List<BookEndItemCellModel> books) {
        View[] rows = {bookinfoLayout1, bookinfoLayout2, bookinfoLayout3};
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        for (int i = 0; i < 3; i++) {
            BookEndItemCellModel book = books != null && i < books.size() ? books.get(i) : null;
            if (book == null) {
                rows[i].setVisibility(View.GONE);
                continue;
            }
            rows[i].setVisibility(View.VISIBLE);
            names[i].setText(book.bookName);
            authors[i].setText(book.author);
            Glide.with(activity).load(book.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2)).dontAnimate()
                    .into(covers[i]);
        }
    }
}
