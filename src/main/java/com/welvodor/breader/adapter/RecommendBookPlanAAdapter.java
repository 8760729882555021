/*
 * Binds a list of recommended books to rows of a caller-chosen layout, each row showing a rounded
 * cover image and a category label. getView reuses recycled rows through a ViewHolder stored as
 * the view tag. It then rebinds both click handlers so that taps reach the PlanAClickListener with
 * the book at the current position.
 */
package com.welvodor.breader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 实验A的收藏推荐adapter
 */
public class RecommendBookPlanAAdapter extends BaseAdapter {

    private int mLayoutID;
    private Context mContext;
    private List<RecommendBookResult.RecommendBook> list = new ArrayList<>();
    private PlanAClickListener mPlanAClickListener;
    /**
     * The layout must contain img_novice_book, tv_novice_type and tv_novice_add, because getView
     * looks these up by id and casts them.
     */
    public RecommendBookPlanAAdapter(Context context, int layoutID, PlanAClickListener planAClickListener) {
        mLayoutID = layoutID;
        mContext = context;
        mPlanAClickListener = planAClickListener;
    }
    /**
     * Keeps the given list by reference and does not notify the view, so call notifyDataSetChanged
     * afterwards to redraw; a null list makes getCount throw.
     */
    public void setList(List<RecommendBookResult.RecommendBook> datalist) {
        list = datalist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutID, null);
            holder = new ViewHolder();
            holder.imgBook = (ImageView) convertView.findViewById(R.id.img_novice_book);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_novice_type);
            holder.tvAddBook = (TextView) convertView.findViewById(R.id.tv_novice_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendBookResult.RecommendBook book = list.get(position);
        ViewHolder finalHolder = holder;
        // Handlers are reset on every bind, so a recycled row reports the book now at this
        // position rather than the one it first showed.
        holder.imgBook.setOnClickListener(v -> {
            mPlanAClickListener.onClickBookCover(book);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvAddBook.setOnClickListener(v -> {
            // finalHolder is an effectively-final copy for the lambda; the add label is passed so
            // that the callback can change it.
            mPlanAClickListener.onClickAddBook(book, finalHolder.tvAddBook);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // With a null book the listeners still fire with null, and the recycled row keeps the
        // cover and label it last showed.
        if (book != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(book.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical))
                    .error(R.mipmap.placeholder_book_cover_vertical))
                    .transform(new RoundedCornersTransformation(ApplicationData.globalContext, Tools.dipToPixel(2.0F), 0)))
                    .into(holder.imgBook);
            // String concatenation turns classify into text whatever its type, and prints "null"
            // for a null object.
            holder.tvType.setText(""+book.classify);

        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imgBook;
        public TextView tvType;
        public TextView tvAddBook;
    }
}
