/*
 * Adapts a list of HotSearchWord entries into ListView rows, each showing an icon and the word
 * text. Rows are recycled through a tag-held holder. Each bind sets a click listener on the row: a
 * word that carries a non-empty scheme is routed through RouterHelper, and any other word is
 * passed to the caller's OnSearchKeyClickListener. The keyword click is tracked in both cases.
 * Words whose hot flag equals 1 are drawn in a highlight colour.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SearchHotKeyWordAdapter extends BaseAdapter {
    private Context mContext;
    //数据源
    private ArrayList<HotSearchWordModel.HotSearchWord> mDataset;
    private String mUserPath;
    /**
     * May be null. The click handler checks for null before calling it, so a plain word with no
     * listener does nothing beyond tracking.
     */
    private OnSearchKeyClickListener searchKeyClickListener;

    public static class SearchHotViewHolder {
        public ImageView ivWordIcon;
        public TextView tvWordName;
    }

    public SearchHotKeyWordAdapter(Context context, ArrayList<HotSearchWordModel.HotSearchWord> dataset, String userPath, OnSearchKeyClickListener searchKeyClickListener) {
        super();
        mContext = context;
        mDataset = dataset;
        mUserPath = userPath;
        this.searchKeyClickListener = searchKeyClickListener;
    }
    /**
     * Receives the raw word text of a tapped entry that has no scheme.
     */
    public interface OnSearchKeyClickListener {
        void onSearchKeyClick(String str);
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        SearchHotViewHolder holder;
        // Inflates a new row only when there is nothing to recycle. A recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_hot_word, null);
            holder = new SearchHotViewHolder();
            holder.ivWordIcon = (ImageView)convertView.findViewById(R.id.iv_word_icon);
            holder.tvWordName = (TextView)convertView.findViewById(R.id.tv_word_name);
            convertView.setTag(holder);
        } else {
            holder = (SearchHotViewHolder)convertView.getTag();
        }

        final HotSearchWordModel.HotSearchWord hotSearchWord = mDataset.get(i);
        // The word icon reuses the book-cover placeholder for both the loading and the error
        // image, with 2-dip rounded corners.
        Glide.with(mContext).load(hotSearchWord.icon)
                .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .transform(
                        new RoundedCornersTransformation(
                                ApplicationData.globalContext,
                                Tools.dipToPixel(2), 0))
                .into(holder.ivWordIcon);

        holder.tvWordName.setText(hotSearchWord.word);
        // Set again on every bind so a recycled row always acts on the current hotSearchWord.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A scheme takes priority. The listener runs only when the scheme is null or
                // empty.
                if(!TextUtils.isEmpty(hotSearchWord.scheme)){
                    RouterHelper.navigationBreaderScheme(hotSearchWord.scheme, "");
                }else {
                    if(searchKeyClickListener != null){
                        searchKeyClickListener.onSearchKeyClick(hotSearchWord.word);
                    }
                }
                // Tracking runs after either branch, so every tap is recorded.
                BookSearchClickEvent.trackSearchKeywordClickEvent(hotSearchWord.word);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Only the exact value 1 gets the highlight colour. Any other value, including 0, resets
        // to the default colour, because a recycled row may still hold the highlight.
        if(hotSearchWord.hot == 1){
            holder.tvWordName.setTextColor(Color.parseColor("#ffdd390f"));
        }else {
            holder.tvWordName.setTextColor(Color.parseColor("#ff333333"));
        }

        return convertView;
    }
}
