/*
 * Binds list rows of type 7: a header with a title and subtitle, up to three book entries, a
 * refresh button and a "more" link. The holder's setData fills the entries' content, while
 * onBindViewHolder gives each entry layout one shared click listener and a tag holding its cell
 * model. A click reads that tag, navigates via the cell's scheme with the user path, and reports
 * through the adapter callback together with the title of the most recently bound row. Refresh
 * plays a rotation and calls the callback when it ends, and "more" opens a book list for the row's
 * subtype.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VerticalRecommendBookListViewHolder;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 垂直3*（cover+bookname+author）的adapter
 */

public class ListGroupVerticalAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly so the delegate does not keep the activity alive; binding stops once it has been
     * cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private ChannelEntity channelEntity;
    /**
     * Written on every bind, so it holds the title of the last row bound, and that title is what
     * entry clicks report.
     */
    private String moduleTitle;
    private String mUserPath;
    /**
     * Empty when no channel entity was given.
     */
    private String mChannelId;

    public ListGroupVerticalAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose type is 7, the same number passed to reportLog for clicks in these
        // rows.
        return items.get(position).type == 7;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return VerticalRecommendBookListViewHolder.newInstance(mLayoutInflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final VerticalRecommendBookListViewHolder verticalViewHolder = (VerticalRecommendBookListViewHolder) holder;
        if (!TextUtils.isEmpty(itemModel.title)) {
            verticalViewHolder.title.setText(StringUtils.strReplaceRecommend(itemModel.title));
        } else {
            verticalViewHolder.title.setText("");
        }

        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            verticalViewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            verticalViewHolder.subTitle.setText("");
        }
        // The holder fills the entry views itself; the loop below only wires up clicks and tags.
        verticalViewHolder.setData(activity, itemModel.contentList);
        for (int i = 0; i < 3 && i < itemModel.contentList.size(); ++i) {

            ListItemCellModel cellModel = itemModel.contentList.get(i);
            // A null cell leaves its layout with whatever listener and tag an earlier bind set.
            if (cellModel == null){
                continue;
            }

            if (i == 0) {
                verticalViewHolder.bookinfoLayout1.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout1.setTag(R.id.tag_scheme, cellModel);
            }

            if (i == 1) {
                verticalViewHolder.bookinfoLayout2.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout2.setTag(R.id.tag_scheme, cellModel);
            }

            if (i == 2) {
                verticalViewHolder.bookinfoLayout3.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout3.setTag(R.id.tag_scheme, cellModel);
            }
        }

        verticalViewHolder.refreshLayout.setVisibility(itemModel.nextPage ? View.VISIBLE : View.GONE);
        verticalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The listener is attached right after startAnimation, and onRefresh with this
                    // position and 0 is called only in onAnimationEnd, so the refresh is requested
                    // once the rotation has finished.
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
                    verticalViewHolder.refresh.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mCallback.onRefresh(position, 0);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Exactly one of the "more" link and the bottom view is visible, chosen by nextPage.
        if (itemModel.nextPage) {
            verticalViewHolder.more.setVisibility(View.VISIBLE);
            verticalViewHolder.viewBtm.setVisibility(View.GONE);
        } else {
            verticalViewHolder.more.setVisibility(View.GONE);
            verticalViewHolder.viewBtm.setVisibility(View.VISIBLE);
        }
        verticalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the book list for this row's subtype and the book it is based on, passing
                // the user path and channel id.
                RouterHelper.startBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        VerticalRecommendBookListViewHolder vh = (VerticalRecommendBookListViewHolder) holder;
        // Stops a refresh rotation still running when the row leaves the window, so a recycled
        // holder does not keep spinning.
        vh.refresh.clearAnimation();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id  = v.getId();
            // Only the three entry layouts are handled; any other view just gets the analytics
            // click tracking.
            if ( id == R.id.bookinfo_layout1
                    || id == R.id.bookinfo_layout2
                    || id == R.id.bookinfo_layout3
            ) {
                ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                String source = "";
                if (listItemCellModel.reportInfo != null) {
                    JSONObject json = new JSONObject(listItemCellModel.reportInfo);
                    source = json.toString();
                }
                // Navigation uses the plain user path, with no book order segment appended.
                RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, mUserPath, source);
                // Reports the click with book order -1, the channel title or an empty string, the
                // last bound module title and view type 7.
                mCallback.reportLog(listItemCellModel,
                        -1, "",
                        channelEntity != null ? channelEntity.getTitle() : "",
                        moduleTitle, 7);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

}
