/*
 * Binds list rows of type 7 to a vertical book list built by VerticalBookEndListViewHolder. The
 * holder receives the cell list through setData. This delegate then wires up to three book rows so
 * that a tap routes to the cell's scheme. The refresh control plays the refresh_rotate_anim
 * rotation on the holder's refresh view and calls the adapter callback with the bound position
 * once that animation ends. The activity is held weakly, and binding is skipped after it has been
 * collected.
 */
package com.welvodor.breader.bookview.view.endview.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.VerticalBookEndListViewHolder;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class  BookEndVerticalAdapterDelegate extends AdapterDelegate<List<BookEndItemModel>> {
    private LayoutInflater mLayoutInflater;
    private BookEndListAdapter.Callback mCallback;
    private String mUserPath;//该终端界面的用户行为埋点

    private WeakReference<Activity> mActivityRef;

    /**
     * The activity must be non-null when the delegate is built, because its inflater is read
     * immediately.
     */
    public BookEndVerticalAdapterDelegate(Activity activity, String userPath, BookEndListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
    }

    /**
     * The element at position must be non-null, since its type is read directly.
     */
    @Override
    protected boolean isForViewType(@NonNull List<BookEndItemModel> items, int position) {
        // 7: vertical list group
        return items.get(position).type == 7;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return VerticalBookEndListViewHolder.newInstance(mLayoutInflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BookEndItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // With a collected activity or a null item, the bind does nothing, including the setData
        // call below.
        final Activity activity = mActivityRef.get();
        final BookEndItemModel item = items.get(position);
        if (activity == null || item == null) {
            return;
        }
        final VerticalBookEndListViewHolder verticalViewHolder = (VerticalBookEndListViewHolder) holder;
        verticalViewHolder.title.setText(item.title);
        // The holder gets the full content list. The loop below only handles click wiring for the
        // first three non-null cells.
        verticalViewHolder.setData(activity,item.contentList);
        // Null cells are skipped, so their row gets no listener or tag from this bind. A second
        // non-null cell makes divider1 visible and a third makes divider2 visible. For example,
        // with two non-null cells this loop shows divider1 and leaves divider2 as it was.
        for (int i = 0; i < 3 && i < item.contentList.size(); i++) {
            BookEndItemCellModel bookEndItemCellModel = item.contentList.get(i);
            if (bookEndItemCellModel == null) {
                continue;
            }
            if (i == 0) {
                verticalViewHolder.bookinfoLayout1.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout1.setTag(R.id.tag_scheme, bookEndItemCellModel.scheme);
            }
            if (i == 1) {
                verticalViewHolder.bookinfoLayout2.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout2.setTag(R.id.tag_scheme, bookEndItemCellModel.scheme);
                verticalViewHolder.divider1.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                verticalViewHolder.bookinfoLayout3.setOnClickListener(mOnClickListener);
                verticalViewHolder.bookinfoLayout3.setTag(R.id.tag_scheme, bookEndItemCellModel.scheme);
                verticalViewHolder.divider2.setVisibility(View.VISIBLE);
            }
        }
        verticalViewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        verticalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, no animation plays and only the analytics click is recorded.
                if (mCallback != null) {
                    // A fresh animation is loaded on each click and started on the refresh view.
                    // The attached listener calls onRefresh with the captured position when the
                    // rotation ends.
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
                    verticalViewHolder.refresh.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mCallback.onRefresh(position);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the refresh view's animation when the row detaches keeps a rotation from
        // carrying over into reuse of the holder.
        super.onViewDetachedFromWindow(holder);
        ((VerticalBookEndListViewHolder)holder).refresh.clearAnimation();
    }

    /**
     * One listener covers the three book rows, identified by view id. The route comes from the
     * scheme tag stored on the row during the last bind. Clicks on other views are only tracked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.bookinfo_layout1 || i == R.id.bookinfo_layout2
                    || i == R.id.bookinfo_layout3) {
                String scheme = (String) v.getTag(R.id.tag_scheme);
                RouterHelper.navigationBreaderScheme(scheme,mUserPath);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
