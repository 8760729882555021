/*
 * Builds the numbered rows of a hot-search book list for a ListView from a list of HotSearchBook
 * entries. getView reuses recycled rows through a tag-held view holder, then fills each row with
 * its 1-based rank, a rounded cover image, the book name and the category. The first three ranks
 * get a separate number colour. Tapping a row opens the book detail screen with mUserPath and
 * fires several analytics events.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SearchHotBookAdapter extends BaseAdapter {
    private Context mContext;
    //数据源
    private ArrayList<HotSearchWordModel.HotSearchBook> mDataset;
    /**
     * Passed unchanged as the third argument of RouterHelper.startBookDetailActivity whenever a
     * row is tapped.
     */
    private String mUserPath;

    /**
     * Stored on each inflated row with setTag, so a recycled row skips the four findViewById
     * lookups.
     */
    public static class SearchHotViewHolder {
        public ImageView ivBookCover;
        public TextView searchIndex;
        public TextView searchKeyWord;
        public TextView tvBookClassify;
    }

    public SearchHotBookAdapter(Context context, ArrayList<HotSearchWordModel.HotSearchBook> dataset, String userPath) {
        super();
        mContext = context;
        mDataset = dataset;
        mUserPath = userPath;
    }

    /**
     * The count comes straight from the list given to the constructor, so a null dataset fails
     * here.
     */
    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }


    /**
     * The id is just the position and has no link to bookId.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position parameter i indexes mDataset directly and is also the 0-based rank shown as i +
     * 1.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        SearchHotViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is attached. Otherwise the holder saved on the recycled row is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_hot_book, null);
            holder = new SearchHotViewHolder();
            holder.ivBookCover = (ImageView)convertView.findViewById(R.id.iv_book_cover);
            holder.searchIndex = (TextView)convertView.findViewById(R.id.tv_index);
            holder.searchKeyWord = (TextView)convertView.findViewById(R.id.tv_keyword);
            holder.tvBookClassify = (TextView)convertView.findViewById(R.id.tv_classify);
            convertView.setTag(holder);
        } else {
            holder = (SearchHotViewHolder)convertView.getTag();
        }
        // Ranks are shown 1-based, so position 0 displays "1".
        holder.searchIndex.setText(String.valueOf(i + 1));

        final HotSearchWordModel.HotSearchBook book = mDataset.get(i);
        // The same placeholder is used while loading and on failure. Corners are rounded by
        // Tools.dipToPixel(2) pixels.
        Glide.with(mContext).load(book.bookCoverUrl)
                .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .transform(
                        new RoundedCornersTransformation(
                                ApplicationData.globalContext,
                                Tools.dipToPixel(2), 0))
                .into(holder.ivBookCover);

        holder.searchKeyWord.setText(book.bookName);
        // A fresh listener is set on every bind because the row may be recycled. It captures this
        // position's book and i, so a reused row never opens the book it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.startBookDetailActivity(book.bookId, "hot_search",mUserPath);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "SEARCH_HOT_CLICK", "bookName" , book.bookName);
                BookSearchClickEvent.trackHotSearchClickEvent(i, book.bookId, book.bookName);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        int color = mContext.getResources().getColor(R.color.search_num_text_color);
        // Positions 0, 1 and 2 (ranks 1 to 3) use search_num_top_color. Every later rank uses
        // search_num_text_color.
        if (i < 3) {
            color = mContext.getResources().getColor(R.color.search_num_top_color);
        } else {
            color = mContext.getResources().getColor(R.color.search_num_text_color);
        }

        holder.searchIndex.setTextColor(color);
        holder.tvBookClassify.setText(book.categoryName);

        return convertView;
    }
}
