/*
 * Binds list rows whose type is 13 into a grid of six book covers. onCreateViewHolder inflates the
 * layout, and ListSixHorizontalViewHolder looks up six cover, title and subtitle triples once.
 * onBindViewHolder feeds up to six cells of the row's contentList to inflateCell, which sizes and
 * loads each cover, fills its texts and stores the cell, the channel-info id and the book order as
 * view tags. The single click listener reads those tags back to navigate by the cell's scheme and
 * to report through the callback's reportPKLog. mBookOrder and mChannelInfoId are set at the start
 * of each bind, before inflateCell copies them into the tags.
 */
package com.welvodor.breader.storecheck.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.storecheck.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExcellentReadAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private static final int WEEK_CHOICE = 27;

    private String mUserPath;
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private int mBookOrder;
    private int mChannelInfoId;
    private String mChannelId;

    /**
     * The Activity is held only through a WeakReference, and the inflater is taken from it once
     * here, so context must be non-null; a null channelInfo gives an empty channel id.
     */
    public ExcellentReadAdapterDelegate(Activity context, String userPath, ChannelEntity channelInfo,
                                        BookstoreSubFragmentListAdapter.Callback callback){
        mActivityRef = new WeakReference<Activity>(context);
        mLayoutInflater = context.getLayoutInflater();
        this.mCallback = callback;
        mUserPath = userPath;
        mChannelId = channelInfo == null ? "" : channelInfo.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> listItemModels, int position) {
        // Claims only rows whose type is 13; the position comes from the owning adapter and
        // indexes the same list.
        return listItemModels.get(position).type == 13;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so RecyclerView attaches the item itself, while parent still
        // supplies the layout params.
        return new ListSixHorizontalViewHolder(
                mLayoutInflater.inflate(R.layout.sc_booklist_six_horizontal_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> listItemModels, int position,
                                    RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // A cleared Activity or a null row returns before anything is set, so the holder keeps
        // whatever it showed before.
        Activity context = mActivityRef.get();
        ListItemModel listItemModel = listItemModels.get(position);
        if (context == null || listItemModel == null) {
            return;
        }
        ListSixHorizontalViewHolder holder = (ListSixHorizontalViewHolder) viewHolder;
        // Stored one lower, so 1 becomes 0. Each cover keeps its row's value as a tag, which the
        // click handler reads when it builds the path and the report.
        mBookOrder = listItemModel.bookOrder - 1;
        mChannelInfoId = listItemModel.channelInfoId;
        // Binds at most six cells, one per slot by index; slots past the size of contentList are
        // left untouched, and null cells are skipped inside inflateCell.
        for (int i = 0; i < 6 && i < listItemModel.contentList.size(); i++) {
            ListItemCellModel itemCellModel = listItemModel.contentList.get(i);
            if (i == 0) {
                inflateCell(context, itemCellModel, holder.cover1, holder.title1, holder.subTitle1);
            }
            if (i == 1) {
                inflateCell(context, itemCellModel, holder.cover2, holder.title2, holder.subTitle2);
            }
            if (i ==2) {
                inflateCell(context, itemCellModel, holder.cover3, holder.title3, holder.subTitle3);
            }
            if (i ==3) {
                inflateCell(context, itemCellModel, holder.cover4, holder.title4, holder.subTitle4);
            }
            if (i ==4) {
                inflateCell(context, itemCellModel, holder.cover5, holder.title5, holder.subTitle5);
            }
            if (i ==5) {
                inflateCell(context, itemCellModel, holder.cover6, holder.title6, holder.subTitle6);
            }
        }
    }

    /**
     * Resolves all eighteen views once when the holder is created, so each bind only sets content;
     * an id missing from the layout leaves its field null.
     */
    static class ListSixHorizontalViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView subTitle6;

        public ListSixHorizontalViewHolder(View itemView) {
            super(itemView);
            cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) itemView.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) itemView.findViewById(R.id.iv_cover5);
            cover6 = (ImageView) itemView.findViewById(R.id.iv_cover6);
            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2= (TextView) itemView.findViewById(R.id.tv_title2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title4);
            title5 = (TextView) itemView.findViewById(R.id.tv_title5);
            title6 = (TextView) itemView.findViewById(R.id.tv_title6);
            subTitle1 = (TextView) itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = (TextView) itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = (TextView) itemView.findViewById(R.id.tv_sub_title3);
            subTitle4 = (TextView) itemView.findViewById(R.id.tv_sub_title4);
            subTitle5 = (TextView) itemView.findViewById(R.id.tv_sub_title5);
            subTitle6 = (TextView) itemView.findViewById(R.id.tv_sub_title6);
        }
    }

    /**
     * A null cell returns at once, leaving that slot's cover, texts and tags as they were.
     */
    private void inflateCell(Activity context, ListItemCellModel itemCellModel, ImageView cover, TextView title, TextView subTitle) {
        if (itemCellModel == null) {
            return;
        }
        // Three covers share the screen width after 80 dp is taken off; for example, on a 1080 px
        // screen where 80 dp is 240 px, width is 280 and height is (int)(280 * 1.3265306f) = 371.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(80.0f)) / 3;
        // Changes the cover's existing params in place, so the layout must already give the
        // ImageView params; setting them back requests a new layout.
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.width = width;
        params.height = (int)(width * 1.3265306f);
        cover.setLayoutParams(params);
        // The same placeholder is shown while loading and on failure, and dontAnimate skips the
        // transition so a recycled cover switches at once.
        Glide.with(context).load(itemCellModel.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical).dontAnimate().into(cover);
        title.setText(itemCellModel.bookName);
        subTitle.setText(itemCellModel.author);
        // One listener serves all six covers, so everything it needs travels in tags; the two int
        // values are boxed here and unboxed in onClick.
        cover.setOnClickListener(mOnClickListener);
        cover.setTag(R.id.tag_scheme, itemCellModel);
        cover.setTag(R.id.tag_click_scheme, mChannelInfoId);
        cover.setTag(R.id.tag_book_order, mBookOrder);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the six cover ids navigate and report; any other view goes straight to the
            // tracking call.
            int i = v.getId();
            if (i == R.id.iv_cover1 || i == R.id.iv_cover2 || i == R.id.iv_cover3 ||
                    i == R.id.iv_cover4 || i == R.id.iv_cover5 || i == R.id.iv_cover6) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int channelInfoId = (int) v.getTag(R.id.tag_click_scheme);
                int bookOrder = (int) v.getTag(R.id.tag_book_order);
                // For example, mUserPath "home" with bookOrder 0 gives "home/pkBookList/0".
                String userPath = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, userPath);
                // Reports the cell with the same order used in the path, together with the cell's
                // book id and the row's channel-info id taken from the tag.
                mCallback.reportPKLog(itemCellModel, bookOrder, itemCellModel.bookId, channelInfoId);
            }
            // Runs for every click that reaches this listener, whether or not the id matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
