/*
 * Binds bookstore rows of type 30 into a grid of four or eight book covers, each with a name and a
 * tag1 text, and turns cover taps into navigation, callback logging and click tracking.
 * onBindViewHolder tags the row view with its model and hands each cell to inflateCell, which
 * loads the cover, fills both texts and tags the cover with its cell model. On a tap, the shared
 * listener reads the cell from the cover's tag, and findRowModel fetches the row model from the
 * nearest tagged ancestor. Only when that finds nothing does it fall back to mBookOrder,
 * moduleTitle and itemModel, which every bind overwrites.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListHighScoreSelectedAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater mLayoutInflater;

    /**
     * Held weakly, so once get() returns null onBindViewHolder binds nothing.
     */
    private WeakReference<Activity> mActivityRef;

    private String mChannelId;

    private String mChannelName;

    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * Zero-based order of the last four- or eight-cell row bound, used only when the tapped row's
     * model cannot be found.
     */
    private int mBookOrder;

    private String mUserPath;

    /**
     * Shared by every holder and overwritten on each bind. The click listener falls back to it
     * only when the tapped row carries no model of its own.
     */
    private ListItemModel itemModel;

    /**
     * Title of the last four- or eight-cell row bound, a fallback in the same way as mBookOrder.
     */
    private String moduleTitle;

    public ListHighScoreSelectedAdapterDelegate(Activity activity, String mUserPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        this.mUserPath = mUserPath;
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
        // A null channelEntity gives empty id and name; appending "" turns a null title into the
        // text "null".
        mChannelName = channelEntity != null ? channelEntity.getTitle() + "" : "";
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Claims rows whose type is 30, the code also sent with reports and click tracking.
        return items.get(position).type == 30;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself.
        return new ListHighScoreViewHolder(mLayoutInflater.inflate(R.layout.list_high_score_selected_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, final int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        ListItemModel listItemModel = items.get(position);
        // Set before the null checks, so a bind that is skipped still replaces the fallback model.
        this.itemModel = listItemModel;
        if (activity == null || listItemModel == null) {
            return;
        }
        // Rows whose contentList holds neither four nor eight cells return with the holder still
        // showing its previous content.
        if (itemModel.contentList.size() == 4 || itemModel.contentList.size() == 8) {
            moduleTitle = itemModel.title;
            final ListHighScoreViewHolder horizontalViewHolder = (ListHighScoreViewHolder) viewHolder;
            // Covers carry their cell models under this same key. findRowModel tells the two apart
            // by type and starts its search above the cover.
            horizontalViewHolder.itemView.setTag(R.id.tag_scheme, listItemModel);


            // Four cells hide btmLay and leave covers 5 to 8 unbound; eight cells show it.
            if (itemModel.contentList.size() == 4) {
                horizontalViewHolder.btmLay.setVisibility(View.GONE);
            } else {
                horizontalViewHolder.btmLay.setVisibility(View.VISIBLE);
            }


            // Turns the 1-based bookOrder into 0-based, e.g. bookOrder 5 gives 4.
            mBookOrder = itemModel.bookOrder - 1;

            // Index i fills cover, title and read view i+1.
            for (int i = 0; i < itemModel.contentList.size(); i++) {
                ListItemCellModel itemCellModel = itemModel.contentList.get(i);
                if (i == 0) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover1, horizontalViewHolder.title1, horizontalViewHolder.read1);
                }
                if (i == 1) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover2, horizontalViewHolder.title2, horizontalViewHolder.read2);
                }
                if (i == 2) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover3, horizontalViewHolder.title3, horizontalViewHolder.read3);
                }
                if (i == 3) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover4, horizontalViewHolder.title4, horizontalViewHolder.read4);
                }
                if (i == 4) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover5, horizontalViewHolder.title5, horizontalViewHolder.read5);
                }
                if (i == 5) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover6, horizontalViewHolder.title6, horizontalViewHolder.read6);
                }
                if (i == 6) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover7, horizontalViewHolder.title7, horizontalViewHolder.read7);
                }
                if (i == 7) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover8, horizontalViewHolder.title8, horizontalViewHolder.read8);
                }
            }

        }
    }

    /**
     * Returns "" when extraData is null or empty, and null when the map lacks "swapExp". A
     * non-String value also gives "", because the ClassCastException is caught and printed.
     */
    private String getSwapExp(ListItemModel listItemModel) {
        String arg = "";
        Map<String, Object> extraData = listItemModel.extraData;
        if (extraData != null && !extraData.isEmpty()) {
            try {
                arg = (String) extraData.get("swapExp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arg;
    }


    /**
     * Returns the row model tagged on the nearest ancestor of the tapped view, or null.
     */
    private ListItemModel findRowModel(View v) {
        // Starts at the parent so the cover's own cell tag is never examined. It stops at the
        // first parent that is not a View, or at null, since instanceof fails for both.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            Object tag = ((View) p).getTag(R.id.tag_scheme);
            if (tag instanceof ListItemModel) {
                return (ListItemModel) tag;
            }
        }
        return null;
    }

    /**
     * A null cellModel returns early, so this slot keeps its earlier image and both texts.
     */
    private void inflateCell(Activity activity, ListItemCellModel cellModel, ImageView imageView, TextView textView, TextView textReadCount) {
        if (cellModel == null) {
            return;
        }
        // Shows the vertical cover placeholder while loading and on failure, center-crops before
        // rounding the corners, and skips Glide's fade-in.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl)).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2)).dontAnimate().into(imageView);
        textView.setText(cellModel.bookName);
        // The cell's tag1 text goes into the read view beside the cover.
        textReadCount.setText(cellModel.tag1);
        // Every cover shares mOnClickListener, which finds its cell through the tag set on the
        // next line.
        imageView.setOnClickListener(mOnClickListener);
        imageView.setTag(R.id.tag_scheme, cellModel);
    }

    /**
     * Looks up the covers, titles, read texts and bottom layout once per inflated row so each bind
     * can reach them directly.
     */
    static class ListHighScoreViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public ImageView cover7;
        public ImageView cover8;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView title7;
        public TextView title8;

        public TextView read1;
        public TextView read2;
        public TextView read3;
        public TextView read4;
        public TextView read5;
        public TextView read6;
        public TextView read7;
        public TextView read8;

        public LinearLayout btmLay;

        public ListHighScoreViewHolder(View itemView) {
            super(itemView);
            btmLay = (LinearLayout) itemView.findViewById(R.id.btm_layouts);
            img = itemView.findViewById(R.id.top_img);

            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            cover6 = itemView.findViewById(R.id.iv_cover6);
            cover7 = itemView.findViewById(R.id.iv_cover7);
            cover8 = itemView.findViewById(R.id.iv_cover8);

            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
            title5 = itemView.findViewById(R.id.tv_title5);
            title6 = itemView.findViewById(R.id.tv_title6);
            title7 = itemView.findViewById(R.id.tv_title7);
            title8 = itemView.findViewById(R.id.tv_title8);

            read1 = itemView.findViewById(R.id.iv_read1);
            read2 = itemView.findViewById(R.id.iv_read2);
            read3 = itemView.findViewById(R.id.iv_read3);
            read4 = itemView.findViewById(R.id.iv_read4);
            read5 = itemView.findViewById(R.id.iv_read5);
            read6 = itemView.findViewById(R.id.iv_read6);
            read7 = itemView.findViewById(R.id.iv_read7);
            read8 = itemView.findViewById(R.id.iv_read8);
        }
    }

    /**
     * Only the eight cover ids navigate and report; every click, cover or not, is tracked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3 || id == R.id.iv_cover4
                    || id == R.id.iv_cover5 || id == R.id.iv_cover6 || id == R.id.iv_cover7 || id == R.id.iv_cover8) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                ListItemModel rowModel = findRowModel(v);
                // A found row model with bookOrder 5 gives 4; without one, the last bound row's
                // mBookOrder is used.
                int bookOrder = rowModel != null ? rowModel.bookOrder - 1 : mBookOrder;
                String rowTitle = rowModel != null ? rowModel.title : moduleTitle;
                // For example, mUserPath "store" with bookOrder 4 gives "store/pkBookList/4".
                String userPath = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                JSONObject jsonObject = null;
                // reportInfo is turned into JSON text for the route; without it an empty string is
                // passed.
                if (itemCellModel.reportInfo != null) {
                    jsonObject = new JSONObject(itemCellModel.reportInfo);
                }
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, userPath, jsonObject != null ? jsonObject.toString() : "");
                // swapExp comes from the tapped row when it was found, otherwise from the last
                // bound row.
                String swapExp = getSwapExp(rowModel != null ? rowModel : ListHighScoreSelectedAdapterDelegate.this.itemModel);
                // Reports with type code 30, the resolved order and the tapped row's title when
                // available.
                mCallback.reportLog(itemCellModel, bookOrder, swapExp, mChannelName, rowTitle, 30);
                BookStoreItemClickEvent.trackHighScoreBookClickEvent(30, itemCellModel.bookId, mChannelName, swapExp, itemCellModel.bookName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
