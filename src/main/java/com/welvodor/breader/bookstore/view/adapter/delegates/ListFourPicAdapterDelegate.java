/*
 * Renders a book-list row for list items whose type is 15 and routes taps on it. The row has one
 * large cell and three small ones. Binding fills the row header and copies the item's book order,
 * minus one, and its title into the holder. It then hands each of the first four cells to
 * inflateCell, which sizes the cover, loads it with Glide and tags the cell view with its cell
 * model. One shared click listener later reads that model and the holder back from the view's tags
 * to navigate by the cell's scheme and report the tap through the callback. The "more" view opens
 * a full book list, and the refresh view runs an animation whose end asks the callback to refresh
 * this position.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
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
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 书架书单横竖展示
 */
public class ListFourPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * A weak reference does not stop the Activity from being collected; onBindViewHolder returns
     * without binding once get() yields null.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives refresh requests after the refresh animation ends, and the report and module-click
     * calls made when a cell is tapped.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Base path for navigation: cell taps append "/pkBookList/" and the row's book order to it,
     * while the more view passes it unchanged.
     */
    private String mUserPath;
    /**
     * Overwritten on every bind with the title of the most recently bound item.
     */
    private String title;
    /**
     * Zero-based copy of the item's bookOrder, overwritten on every bind.
     */
    private int mBookOrder;
    /**
     * Compared with the item's subType; only for this subType does hasMore decide whether the more
     * view is shown.
     */
    private static final int WEEK_CHOICE = 27;

    /** 频道和tab的实体类id，添加统计需要 */
    private String mChannelId;

    /** 频道全部实体类 */
    private ChannelEntity channelEntity;

    /**
     * A null channel entity gives an empty channel id here and an empty channel title in cell
     * click reports.
     */
    public ListFourPicAdapterDelegate(Activity activity, String userPath,ChannelEntity channelEntity,
                                      BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose type is 15, the same number passed as the row type in reportNewPkLog.
        return(items.get(position).type == 15) ;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return new ListFourPicViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_four_layout,
                parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListFourPicViewHolder listGroupViewHolder = (ListFourPicViewHolder) holder;
        // Clears any animation left on the refresh icon when the row leaves the window, so it does
        // not carry over to a recycled holder.
        listGroupViewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // Nothing is bound when the Activity is gone or the item is null, so the holder keeps what
        // it showed before.
        if (activity == null || itemModel == null) {
            return;
        }

        title = itemModel.title;
        final ListFourPicViewHolder horizontalViewHolder = (ListFourPicViewHolder) holder;
        // Null or empty titles are written as "", clearing text left behind by a recycled row.
        if (!TextUtils.isEmpty(itemModel.title)) {
            horizontalViewHolder.title.setText(itemModel.title);
        } else {
            horizontalViewHolder.title.setText("");
        }

        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            horizontalViewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            horizontalViewHolder.subTitle.setText("");
        }

        // Shifted down by one: a bookOrder of 3 is stored as 2, and that is the value later used
        // in the cell click path and report.
        mBookOrder = itemModel.bookOrder - 1;
        horizontalViewHolder.bookOrder = itemModel.bookOrder - 1;
        // These per-row copies let the shared cell click listener report the row that was tapped
        // rather than the one bound last.
        horizontalViewHolder.moduleTitle = itemModel.title;
        // Binds at most four cells. When contentList is shorter, the slots past its end are not
        // rebound and keep their previous content.
        for (int i = 0; i < 4 && i < itemModel.contentList.size(); i++) {
            ListItemCellModel cellModel = itemModel.contentList.get(i);
            // Cell 0 fills the large slot (the "4" views plus intro and tags). Cells 1 to 3 fill
            // slots 1 to 3 and pass null for intro and tags, which inflateCell then skips.
            if (i == 0) {
                inflateCell(activity, cellModel, i,
                        horizontalViewHolder.cover4, horizontalViewHolder.title4,
                        horizontalViewHolder.author4, horizontalViewHolder.intro4,
                        horizontalViewHolder.tag1_1, horizontalViewHolder.tag1_2,
                        horizontalViewHolder.tag1_3, horizontalViewHolder.rlView4);

            }
            if (i == 1) {
                inflateCell(activity, cellModel, i,
                        horizontalViewHolder.cover1, horizontalViewHolder.title1,
                        horizontalViewHolder.subTitle1, null, null, null, null,
                        horizontalViewHolder.rlView1);
            }
            if (i == 2) {
                inflateCell(activity, cellModel, i,
                        horizontalViewHolder.cover2, horizontalViewHolder.title2,
                        horizontalViewHolder.subTitle2, null, null, null, null,
                        horizontalViewHolder.rlView2);
            }
            if (i == 3) {
                inflateCell(activity, cellModel, i,
                        horizontalViewHolder.cover3, horizontalViewHolder.title3,
                        horizontalViewHolder.subTitle3, null, null, null, null,
                        horizontalViewHolder.rlView3);
            }
        }

        // For WEEK_CHOICE the more view shows only when hasMore is 1; every other subType always
        // shows it.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's itemModel, so each rebind installs a fresh listener
        // with the new item's subType, book id and order.
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book order comes from the item bound to this row.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The refresh view is shown only for items flagged isChange.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no callback, the tap only records the click. Otherwise an AnimationHelper
                // is built on the refresh icon, and onRefresh is called from its end callback.
                if (mCallback != null) {
                    AnimationHelper animHelper = new AnimationHelper(activity, horizontalViewHolder.refreshImg);
                    animHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // position is the adapter position captured when this row was bound.
                            mCallback.onRefresh(position, 4);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills one cell slot; a null cell model leaves the slot untouched, and intro and the three
     * tags are used only for position 0.
     */
    private void inflateCell(Activity activity, final ListItemCellModel model,
                             int position, ImageView cover, TextView title, TextView subTitle,
                             TextView intro, TextView tag1_1, TextView tag1_2, TextView tag1_3,
                             View rlView) {
        if (model == null) {
            return;
        }

        // Three covers share the screen width minus 80dp. For example, on a 1080 px screen where
        // 80dp is 240 px, width is (1080 - 240) / 3 = 280 and height is (int)(280 * 1.3265306) =
        // 371.
        int coverWidth = (Tools.getScreenWidth() - Tools.dipToPixel(80)) / 3;
        int coverHeight = (int) (coverWidth * 1.3265306f);

        ViewGroup.LayoutParams coverViewParams = cover.getLayoutParams();
        coverViewParams.width = coverWidth;
        coverViewParams.height = coverHeight;
        cover.setLayoutParams(coverViewParams);

        // The cover URL goes through GlideUtils.coverOssImageUrl. The vertical placeholder shows
        // while loading and on error, and the image is center-cropped before its corners are
        // rounded by 2.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(model.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext,2))
                .dontAnimate().
                into(cover);
        title.setText(model.bookName);
        // The author goes into the secondary text view of every slot, including author4 for the
        // large cell.
        subTitle.setText(model.author);

        if (position == 0) {
            if (intro != null) {
                // Removes every carriage return and line feed so the intro is one run of text; for
                // example, "a\r\nb" becomes "ab".
                intro.setText(model.intro.replaceAll("\r|\n", ""));
            }

            if (tag1_1 != null && tag1_2 != null && tag1_3 != null) {
                // Each tag is hidden when its text is null or empty.
                tag1_1.setVisibility(TextUtils.isEmpty(model.classify) ? View.GONE : View.VISIBLE);
                tag1_1.setText(model.classify);
                tag1_2.setVisibility(TextUtils.isEmpty(model.popularity) ? View.GONE : View.VISIBLE);
                tag1_2.setText(model.popularity);
                tag1_3.setVisibility(TextUtils.isEmpty(model.retention) ? View.GONE : View.VISIBLE);
                tag1_3.setText(model.retention);
            }
        }

        // All cells share one listener. The tag_scheme tag identifies the cell, while the plain
        // tag, set to the holder in its constructor, identifies the row.
        rlView.setOnClickListener(mOnClickListener);
        rlView.setTag(R.id.tag_scheme, model);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Only the four cell containers are handled; any other view just records the click.
            if (viewId ==R.id.rl_view1 || viewId ==R.id.rl_view2 ||
                    viewId == R.id.rl_view3 ||viewId == R.id.rl_view4) {
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                ListFourPicViewHolder rowHolder = (ListFourPicViewHolder) v.getTag();
                // For example, userPath "p" with book order 2 gives "p/pkBookList/2".
                String strUserPath = mUserPath + "/pkBookList/" + String.valueOf(rowHolder.bookOrder);
                String strExtinfo = "";
                // reportInfo, when present, is passed through JSONObject and turned into text;
                // otherwise the extra info stays "".
                if (cellModel.reportInfo != null) {
                    JSONObject jsonObject = new JSONObject(cellModel.reportInfo);
                    strExtinfo = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme, strUserPath, strExtinfo);

                // The report uses the holder's shifted order and title, the channel title (or ""
                // without a channel entity), and 15 for this row type.
                mCallback.reportNewPkLog(cellModel, rowHolder.bookOrder, channelEntity != null ? channelEntity.getTitle() : "", rowHolder.moduleTitle, 15);
                mCallback.clickModule(rowHolder.moduleTitle);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up all row views once and tags each of the four cell containers with the holder
     * itself, which the cell click listener reads back with getTag().
     */
    static class ListFourPicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public View rlView1;
        public View rlView2;
        public View rlView3;
        public View rlView4;

        public TextView title1;
        public TextView title2;
        public TextView title3;

        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;

        public ImageView cover4;
        public TextView title4;
        private TextView author4;
        private TextView intro4;
        private TextView tag1_1;
        private TextView tag1_2;
        private TextView tag1_3;
        public View more;
        /**
         * Set on every bind and read by the cell click listener.
         */
        int bookOrder;
        String moduleTitle;

        public ListFourPicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = (ImageView) itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);

            cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            rlView1 = itemView.findViewById(R.id.rl_view1);
            rlView2 = itemView.findViewById(R.id.rl_view2);
            rlView3 = itemView.findViewById(R.id.rl_view3);
            rlView4 = itemView.findViewById(R.id.rl_view4);

            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title3);

            subTitle1 = (TextView) itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = (TextView) itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = (TextView) itemView.findViewById(R.id.tv_sub_title3);

            cover4 = (ImageView) itemView.findViewById(R.id.iv_cover4);
            title4 = (TextView) itemView.findViewById(R.id.tv_title4);
            author4 = (TextView) itemView.findViewById(R.id.tv_author4);
            intro4 = (TextView) itemView.findViewById(R.id.tv_intro4);
            tag1_1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            tag1_2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            tag1_3 = (TextView) itemView.findViewById(R.id.tv_tag3);
            more = itemView.findViewById(R.id.more_layout);
            rlView1.setTag(this);
            rlView2.setTag(this);
            rlView3.setTag(this);
            rlView4.setTag(this);
        }
    }
}
