package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * Row of three books one under the other (list_group_vertical_layout); each book cell is a
 * list_common_bookinfo_small_info.
 */
public class VerticalRecommendBookListViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subTitle;
    public View bookinfoLayout1;
    public View bookinfoLayout2;
    public View bookinfoLayout3;
    public View refreshLayout;
    public ImageView refresh;
    public View more;
    public View viewBtm;

    public static VerticalRecommendBookListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new VerticalRecommendBookListViewHolder(inflater.inflate(R.layout.list_group_vertical_layout, parent, false));
    }

    private VerticalRecommendBookListViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.tv_title);
        subTitle = view.findViewById(R.id.tv_title_assistant);
        bookinfoLayout1 = view.findViewById(R.id.bookinfo_layout1);
        bookinfoLayout2 = view.findViewById(R.id.bookinfo_layout2);
        bookinfoLayout3 = view.findViewById(R.id.bookinfo_layout3);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refresh = view.findViewById(R.id.iv_refresh);
        more = view.findViewById(R.id.more_layout);
        viewBtm = view.findViewById(R.id.view_btm);
    }

    /** Draws up to three books; a cell without a book is hidden. */
    public void setData(Activity activity, List<ListItemCellModel> books) {
        View[] cells = {bookinfoLayout1, bookinfoLayout2, bookinfoLayout3};
        for (int i = 0; i < cells.length; i++) {
            ListItemCellModel book = books != null && i < books.size() ? books.get(i) : null;
            cells[i].setVisibility(book == null ? View.GONE : View.VISIBLE);
            if (book == null) {
                continue;
            }
            ImageView cover = cells[i].findViewById(R.id.iv_cover);
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(book.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .into(cover);
            ((TextView) cells[i].findViewById(R.id.tv_title)).setText(book.bookName);
            ((TextView) cells[i].findViewById(R.id.tv_author)).setText(book.author);
            ((TextView) cells[i].findViewById(R.id.tv_intro)).setText(book.intro);
            setTag(cells[i].findViewById(R.id.tv_tag1), book.classify);
            setTag(cells[i].findViewById(R.id.tv_tag2), book.popularity);
            setTag(cells[i].findViewById(R.id.tv_tag3), book.retention);
        }
    }

    private static void setTag(TextView tag, String text) {
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tag.setText(text);
    }
}
