/*
 * Shows a sale row of up to three books with a countdown to the row's end time, which refreshes
 * every second. onBindViewHolder fills the header, binds the three slots through inflateCell,
 * stores endTime as a tag on the countdown view and starts the refresh loop. The loop runs on
 * OnSaleDelegateHandler: each MSG_REFRESH_COUNT_DOWN message formats the remaining time with
 * daysBetween and posts itself again one second later while the stored end time is positive.
 * Attaching a holder restarts the loop; detaching it removes that holder's pending ticks and stops
 * the refresh-icon animation.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class ListOnSaleAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Drives the countdown. It reaches the delegate through NoLeakHandler's mOuterClass, which
     * handleMessage checks for null before each tick.
     */
    private Handler mHandler;

    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;
    private ChannelEntity channelEntity;
    private String moduleTitle;
    /**
     * Empty when no channel entity is given. It is passed to the "more" navigation.
     */
    private String mChannelId;
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    /**
     * The only message code the handler acts on.
     */
    private static final int MSG_REFRESH_COUNT_DOWN = 1;


    public ListOnSaleAdapterDelegate(Activity activity, String channel, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mHandler = new OnSaleDelegateHandler(this);
        mCallback = callback;
        this.mUserPath = channel;
        this.channelEntity = channelEntity;
        this.mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Claims only rows whose type is 3.
        return items.get(position).type == 3;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListOnSaleViewHolder(mLayoutInflater.inflate(R.layout.list_on_sale_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        ListItemModel itemModel = items.get(position);
        // A missing activity or a null model skips the bind completely.
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final ListOnSaleViewHolder onSaleViewHolder = (ListOnSaleViewHolder) holder;
        // Empty titles are set to "" explicitly, so a recycled holder does not keep the previous
        // row's text.
        if (!TextUtils.isEmpty(itemModel.title)) {
            onSaleViewHolder.itemTitle.setText(itemModel.title);
        } else {
            onSaleViewHolder.itemTitle.setText("");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            onSaleViewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            onSaleViewHolder.subTitle.setText("");
        }
        // At most three cells. With fewer books, the remaining slots are cleared.
        for (int i = 0; i < 3; i++) {
            // For example, with two books, slots 0 and 1 are filled and slot 2 gets null, which
            // inflateCell clears.
            ListItemCellModel cell = i < itemModel.contentList.size() ? itemModel.contentList.get(i) : null;
            if (i == 0) {
                inflateCell(cell, onSaleViewHolder.cover1, onSaleViewHolder.title1, onSaleViewHolder.subTitle1);
            }
            if (i == 1) {
                inflateCell(cell, onSaleViewHolder.cover2, onSaleViewHolder.title2, onSaleViewHolder.subTitle2);
            }
            if (i == 2) {
                inflateCell(cell, onSaleViewHolder.cover3, onSaleViewHolder.title3, onSaleViewHolder.subTitle3);
            }
        }
        // The handler reads this tag back on every tick. Rebinding the holder to another row
        // therefore changes the end time of the countdown already running. The tag is set before
        // the first message is sent, which the handler's unboxing cast needs.
        onSaleViewHolder.countDown.setTag(R.id.tag_endtime, Long.valueOf(itemModel.endTime));
        sendRefreshCountDownMsg(onSaleViewHolder);
        onSaleViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the book list for this row's subType and accordingToBookId, together with
                // the path and the channel id.
                RouterHelper.startBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh control shows only when the row has isChange set.
        onSaleViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        onSaleViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Plays the animation on the refresh icon, then asks the callback to refresh
                    // the position captured at bind time. With a null callback the tap is only
                    // tracked.
                    new AnimationHelper(activity, onSaleViewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            mCallback.onRefresh(position, 0);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 填充单本Cell数据
     */
    private void inflateCell(ListItemCellModel cellModel, ImageView cover1, TextView title1, TextView subTitle1) {
        // A null cell empties the slot: it cancels any Glide load, removes the image and text, and
        // drops the click listener and the tag, so a cleared slot cannot navigate.
        if (cellModel == null) {
            Glide.with(ApplicationData.globalContext).clear(cover1);
            cover1.setImageDrawable(null);
            title1.setText("");
            subTitle1.setText("");
            cover1.setOnClickListener(null);
            cover1.setTag(R.id.tag_scheme, null);
            return;
        }
        // Uses the application context, centre-crop plus a rounded-corner transform of 2, and no
        // crossfade animation.
        Glide.with(ApplicationData.globalContext).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(cover1);
        title1.setText(cellModel.bookName);
        subTitle1.setText(cellModel.author);
        // The listener and the tag are set together, because the listener reads the cell model
        // from this tag.
        cover1.setOnClickListener(mOnClickListener);
        cover1.setTag(R.id.tag_scheme, cellModel);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the three covers navigate. Other views are only tracked.
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3) {
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                String reportInfo = "";
                if(cellModel.reportInfo != null){
                    reportInfo = new JSONObject(cellModel.reportInfo).toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath,reportInfo);
                // Sends -1 as the channel info id, and 3, the view type, as the last argument.
                mCallback.reportLog(cellModel,-1,"",ListOnSaleAdapterDelegate.this.channelEntity != null ? ListOnSaleAdapterDelegate.this.channelEntity.getTitle() : "",moduleTitle,3);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Holds the header, the countdown, the refresh control and three fixed cover/title/author
     * slots.
     */
    static class ListOnSaleViewHolder extends RecyclerView.ViewHolder {
        public TextView subTitle;
        public TextView itemTitle;

        public TextView countDown;

        View refreshLayout;
        public ImageView refreshImg;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;

        public TextView title1;
        public TextView title2;
        public TextView title3;

        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;


        View moreLayout;
        public ListOnSaleViewHolder(View itemView) {
            super(itemView);

            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            itemTitle = itemView.findViewById(R.id.tv_item_title);

            countDown = itemView.findViewById(R.id.tv_count_down);

            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);

            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);

            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);

            moreLayout = itemView.findViewById(R.id.more_layout);
        }
    }

    private static class OnSaleDelegateHandler extends NoLeakHandler<ListOnSaleAdapterDelegate> {
        public OnSaleDelegateHandler(ListOnSaleAdapterDelegate outerClass) {
            super(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the delegate has been collected, the message is dropped and not posted again,
            // which ends the loop.
            ListOnSaleAdapterDelegate outerClass = mOuterClass.get();
            if (outerClass == null) {
                return;
            }
            if (msg.what == MSG_REFRESH_COUNT_DOWN) {
                ListOnSaleViewHolder viewHolder = (ListOnSaleViewHolder) msg.obj;
                long endTime = (long) (viewHolder.countDown.getTag(R.id.tag_endtime));
                // An end time of zero or less stops the loop without updating the text. A past but
                // positive end time keeps ticking and shows zeros, because daysBetween clamps each
                // part.
                if (endTime > 0) {
                    viewHolder.countDown.setText(daysBetween(endTime));

                    // The looper recycles the handled message after dispatch, so a fresh message
                    // carries the same code and holder.
                    Message message = obtainMessage();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    private void sendRefreshCountDownMsg(RecyclerView.ViewHolder viewHolder) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_REFRESH_COUNT_DOWN;
        message.obj = viewHolder;
        // Clears every queued countdown tick, whatever holder it targets, before posting. Repeated
        // binds and attaches therefore leave only the newest holder's loop running.
        mHandler.removeMessages(MSG_REFRESH_COUNT_DOWN);
        // The first tick runs immediately; later ticks follow one second apart.
        mHandler.sendMessage(message);
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the countdown when a holder scrolls back into view.
        sendRefreshCountDownMsg(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListOnSaleViewHolder viewHolder = (ListOnSaleViewHolder) holder;
        // Removes only the ticks whose obj is this holder.
        mHandler.removeMessages(MSG_REFRESH_COUNT_DOWN, holder);
        viewHolder.refreshImg.clearAnimation();
    }

    /**
     * Splits the milliseconds left into days, hours, minutes and seconds by repeated subtraction.
     * For example, a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. Once the
     * end has passed, each part is clamped to 0. The four values fill end_time_format, and the
     * result is parsed as HTML.
     */
    private static Spanned daysBetween(long smdate){
        long diff = smdate - System.currentTimeMillis();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long second = (diff - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
        days = Math.max(days, 0);
        hours = Math.max(hours, 0);
        minutes = Math.max(minutes, 0);
        second = Math.max(second, 0);
        return Html.fromHtml(ApplicationData.globalContext.getResources().getString(R.string.end_time_format, String.valueOf(days), String.valueOf(hours), String.valueOf(minutes), String.valueOf(second)));
    }
}
