/*
 * Renders each list item of type -33 as a block with a title, five book slots, a "more" entry and
 * an optional refresh control. Cell 0 fills the large slot with author, intro and three tags, and
 * cells 1 to 4 fill smaller slots. inflateCell fills each slot, sizes its cover and stores the
 * cell and channel info id as view tags for the single shared mOnClickListener. The book order is
 * a field written on each bind and read by that listener only when a click happens. Tapping
 * refresh plays an animation and asks the callback to refresh only once it ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListNewRecommentAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * For this subtype the "more" entry follows hasMore; for every other subtype it is always
     * shown.
     */
    private static final int WEEK_CHOICE = 27;
    /**
     * 上下文对象的弱引用
     */
    private WeakReference<Activity> mActivityRef;


    /**
     * LayoutInflater对象，用来将xml文件转换成View对象
     */
    private LayoutInflater mLayoutInflater;


    /**
     * adapter的回调接口
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * 当前页面的path
     */
    private String mUserPath;
    /**
     * Book order minus one from the latest bind, read by the shared click listener at click time
     * for the path and the PK log.
     */
    private int mBookOrder;
    /**
     * Written on each bind and copied into each slot's tag at that time, so a slot's click carries
     * the value from when that slot was bound.
     */
    private int mChannelInfoId;
    private String mChannelId;

    public ListNewRecommentAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<Activity>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        this.mCallback = callback;
        this.mUserPath = userPath;
        // An empty string when no channel was given; passed along by the "more" click.
        mChannelId = (channelEntity == null ? "" : channelEntity.getId());
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Only items whose type is -33 are drawn by this delegate.
        return items.get(position).type == -33;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListFourPicViewHolder(mLayoutInflater.inflate(R.layout.list_new_recomment_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the refresh spin when the view leaves the window; the cast holds because this
        // delegate creates every holder it is given.
        super.onViewDetachedFromWindow(holder);
        ((ListFourPicViewHolder) holder).refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        if (null == activity || null == itemModel) {
            return;
        }

        final ListFourPicViewHolder horizontalViewHolder = (ListFourPicViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);

        // For example, a bookOrder of 3 gives 2, which ends up in the path "/pkBookList/2".
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        // At most five cells are used. Slots whose cell is missing are not rebound and keep their
        // earlier content.
        for (int i = 0; i < 5 && i < itemModel.contentList.size(); i++) {
            final ListItemCellModel cellModel = itemModel.contentList.get(i);
            if (i == 0) {
                // Index 0 goes to the view set numbered 4, the large one; indices 1 to 4 go to
                // sets 1, 2, 3 and 5.
                inflateCell(activity, cellModel, i, horizontalViewHolder.cover4, horizontalViewHolder.title4,
                        horizontalViewHolder.author4, horizontalViewHolder.intro4, horizontalViewHolder.tag1_1,
                        horizontalViewHolder.tag1_2, horizontalViewHolder.tag1_3, horizontalViewHolder.rlView4);
            }
            if (i == 1) {
                // Small slots pass null for intro and tags, so inflateCell only sets cover, name
                // and author there.
                inflateCell(activity, cellModel, i, horizontalViewHolder.cover1, horizontalViewHolder.title1,
                        horizontalViewHolder.subTitle1, null, null, null, null, horizontalViewHolder.rlView1);
            }

            if (i == 2) {
                inflateCell(activity, cellModel, i, horizontalViewHolder.cover2, horizontalViewHolder.title2,
                        horizontalViewHolder.subTitle2, null, null, null, null, horizontalViewHolder.rlView2);
            }

            if (i == 3) {
                inflateCell(activity, cellModel, i, horizontalViewHolder.cover3, horizontalViewHolder.title3,
                        horizontalViewHolder.subTitle3, null, null, null, null, horizontalViewHolder.rlView3);
            }

            if (i == 4) {
                inflateCell(activity, cellModel, i, horizontalViewHolder.cover5, horizontalViewHolder.title5,
                        horizontalViewHolder.subTitle5, null, null, null, null, horizontalViewHolder.rlView5);
            }
        }

        // For example, subtype 27 with hasMore 0 hides the entry, while subtype 27 with hasMore 1,
        // or any other subtype, shows it.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order is recomputed from this item rather than read from the shared field,
                // so it matches the clicked block.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shown only when the item allows swapping its books.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback no animation plays; the click is still tracked.
                if (null != mCallback) {
                    new AnimationHelper(activity, horizontalViewHolder.refreshImg).setmCallback(new AnimationHelper
                            .OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // The bound position is captured, and the refresh request is sent only
                            // after the animation ends.
                            mCallback.onRefresh(position, 4);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void inflateCell(Activity activity, ListItemCellModel cellModel,
                             int index, ImageView inflateCover, TextView inflateTitle1,
                             TextView inflateTitle2, TextView inflateContent, TextView tag1,
                             TextView tag2, TextView tag3, View singleView) {

        // A null cell leaves the slot's old content, tags and listener in place.
        if (cellModel == null) {
            return;
        }

        // Four covers share the screen width minus 70dp. On a 1080px screen at density 3 that
        // gives (1080 - 210) / 4 = 217px wide and 286px tall, because the int cast truncates
        // 286.44.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(70)) / 4;
        ViewGroup.LayoutParams layoutParams = inflateCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.32f);
        inflateCover.setLayoutParams(layoutParams);
        Glide.with(activity)
                .load(cellModel.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .dontAnimate().into(inflateCover);
        // The second text view gets the author for every slot: the author line in the large slot
        // and the subtitle in small slots.
        inflateTitle1.setText(cellModel.bookName);
        inflateTitle2.setText(cellModel.author);
        if (index == 0) {
            if (inflateContent != null) {
                // Carriage returns and line feeds are removed so the intro reads as one run of
                // text.
                inflateContent.setText(cellModel.intro.replaceAll("\r|\n", ""));
            }
            if (tag1 != null && tag2 != null && tag3 != null) {
                // Each tag is hidden when its text is empty, so the large slot shows between zero
                // and three tags.
                tag1.setVisibility(TextUtils.isEmpty(cellModel.classify) ? View.GONE : View.VISIBLE);
                tag1.setText(cellModel.classify);
                tag2.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
                tag2.setText(cellModel.popularity);
                tag3.setVisibility(TextUtils.isEmpty(cellModel.retention) ? View.GONE : View.VISIBLE);
                tag3.setText(cellModel.retention);
            }
        }

        // One listener serves all slots; it reads back the cell model and channel info id stored
        // under these two tag keys.
        singleView.setOnClickListener(mOnClickListener);
        singleView.setTag(R.id.tag_scheme, cellModel);
        singleView.setTag(R.id.tag_click_scheme, mChannelInfoId);
    }

    /**
     * Holds one block's views; the set numbered 4 is the large slot with author, intro and tags.
     */
    static class ListFourPicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ImageView refreshImg;
        public View refreshLayout;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover5;

        public View rlView1;
        public View rlView2;
        public View rlView3;
        public View rlView4;
        public View rlView5;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title5;

        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle5;

        public ImageView cover4;
        public TextView title4;
        private TextView author4;
        private TextView intro4;
        private TextView tag1_1;
        private TextView tag1_2;
        private TextView tag1_3;

        public View more;

        public ListFourPicViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.tv_title);
            this.refreshImg = itemView.findViewById(R.id.iv_refresh);
            this.refreshLayout = itemView.findViewById(R.id.refresh_layout);
            this.cover1 = itemView.findViewById(R.id.iv_cover1);
            this.cover2 = itemView.findViewById(R.id.iv_cover2);
            this.cover3 = itemView.findViewById(R.id.iv_cover3);
            this.cover5 = itemView.findViewById(R.id.iv_cover5);

            this.rlView1 = itemView.findViewById(R.id.rl_view1);
            this.rlView2 = itemView.findViewById(R.id.rl_view2);
            this.rlView3 = itemView.findViewById(R.id.rl_view3);
            this.rlView4 = itemView.findViewById(R.id.rl_view4);
            this.rlView5 = itemView.findViewById(R.id.rl_view5);

            this.title1 = itemView.findViewById(R.id.tv_title1);
            this.title2 = itemView.findViewById(R.id.tv_title2);
            this.title3 = itemView.findViewById(R.id.tv_title3);
            this.title5 = itemView.findViewById(R.id.tv_title5);

            this.subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            this.subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            this.subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            this.subTitle5 = itemView.findViewById(R.id.tv_sub_title5);


            this.cover4 = itemView.findViewById(R.id.iv_cover4);
            this.title4 = itemView.findViewById(R.id.tv_title4);
            this.author4 = itemView.findViewById(R.id.tv_author4);
            this.intro4 = itemView.findViewById(R.id.tv_intro4);
            this.tag1_1 = itemView.findViewById(R.id.tv_tag1);
            this.tag1_2 = itemView.findViewById(R.id.tv_tag2);
            this.tag1_3 = itemView.findViewById(R.id.tv_tag3);

            this.more = itemView.findViewById(R.id.more_layout);
        }
    }


    /**
     * Shared across all slots of all bound blocks, it tells them apart only through the tags set
     * by inflateCell.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the five slot containers route; clicks on other views are only tracked.
            if (id == R.id.rl_view1 || id == R.id.rl_view2 || id == R.id.rl_view3 || id == R.id.rl_view4
                    || id == R.id.rl_view5) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // Always present, because inflateCell stores this tag before it attaches the
                // listener.
                int channelId = (int) v.getTag(R.id.tag_click_scheme);
                // For example, userPath "/store" with mBookOrder 2 gives "/store/pkBookList/2".
                String pkPath = mUserPath + "/pkBookList/" + String.valueOf(mBookOrder);
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, pkPath);
                mCallback.reportPKLog(itemCellModel, mBookOrder, itemCellModel.bookId, channelId);
            }
            // Runs for every click, whether or not the view was a slot.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
