/*
 * Binds list rows of type 6 to a horizontal row with a title, up to three book covers and an
 * optional refresh control, using the layout book_end_horizontal_layout. onCreateViewHolder
 * inflates that layout into a ListGroupHorizontalViewHolder. onBindViewHolder fills the title and
 * each cover slot through inflateCell, then wires the refresh control so the adapter callback runs
 * only after the refresh icon's animation ends. Every cover shares one click listener, which reads
 * the book's scheme from the clicked view's tag and routes to it with the screen's user path. The
 * activity is held weakly, so binding stops once it has been collected.
 */
package com.welvodor.breader.bookview.view.endview.adapter.delegates;

import android.app.Activity;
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
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookEndHorizonitalAdapterDelegate extends AdapterDelegate<List<BookEndItemModel>> {
    private LayoutInflater mLayoutInflater;
    private BookEndListAdapter.Callback mCallback;
    private String mUserPath;//该终端界面的用户行为埋点
    private WeakReference<Activity> mActivityRef;

    /**
     * The inflater is taken from the activity right away, so the activity must be non-null here
     * even though only a weak reference to it is kept.
     */
    public BookEndHorizonitalAdapterDelegate(Activity activity, String userPath, BookEndListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
    }

    /**
     * The element at position must be non-null, since its type field is read without a check.
     */
    @Override
    protected boolean isForViewType(@NonNull List<BookEndItemModel> items, int position) {
        // 6: horizontal list group
        return items.get(position).type == 6;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListGroupHorizontalViewHolder(mLayoutInflater.inflate(R.layout
                .book_end_horizontal_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BookEndItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // If the activity has been collected or the item is null, the bind returns early and the
        // holder keeps whatever it showed before.
        final Activity activity = mActivityRef.get();
        final BookEndItemModel item = items.get(position);
        if (activity == null || item == null) {
            return;
        }
        final ListGroupHorizontalViewHolder viewHolder = (ListGroupHorizontalViewHolder) holder;
        viewHolder.title.setText(item.title);
        // The loop is bounded by both three and the list size. Five cells fill only the three
        // slots. Two cells fill slots one and two and leave the third slot's views as they were.
        // contentList must be non-null.
        for (int i = 0; i < 3 && i < item.contentList.size(); i++) {
            BookEndItemCellModel bookEndItemCellModel = item.contentList.get(i);
            if (i == 0) {
                inflateCell(activity, bookEndItemCellModel, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
            }
            if (i == 1) {
                inflateCell(activity, bookEndItemCellModel, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
            }
            if (i == 2) {
                inflateCell(activity, bookEndItemCellModel, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
            }
        }
        viewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        // The listener captures the bound position, and onRefresh later receives that same value.
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // onRefresh is not called directly from the click. It is handed to the
                    // AnimationHelper built on refreshImg and runs from its onAnimEnd hook.
                    new AnimationHelper(activity, viewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            mCallback.onRefresh(position);
                        }
                    });
                }
                // The analytics call runs on every click, including when no callback is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the refresh icon's animation when the row leaves the window stops a rotation
        // from continuing on a holder that may be reused.
        super.onViewDetachedFromWindow(holder);
        ((ListGroupHorizontalViewHolder)holder).refreshImg.clearAnimation();
    }

    /**
     * A single listener serves all three covers. It tells them apart only by view id and takes the
     * destination from the tag set in inflateCell, so the scheme reflects the latest bind.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if(i == R.id.iv_cover1||i==R.id.iv_cover2
                    ||i==R.id.iv_cover3){
                // The tag holds the scheme of the cell last bound to this cover.
                String scheme = (String) v.getTag(R.id.tag_scheme);
                RouterHelper.navigationBreaderScheme(scheme,mUserPath);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns early on a null cell, leaving that slot's cover, title and subtitle untouched.
     */
    private void inflateCell(Activity activity, BookEndItemCellModel cellModel, ImageView cover, TextView title1, TextView subTitle1) {
        if (cellModel == null) {
            return;
        }
        // Three covers share the screen width minus 80dp. For example, on a 1080px-wide screen
        // where 80dp converts to 240px, width is (1080 - 240) / 3 = 280, and height is (int)(280 *
        // 1.3265306) = 371.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(80))/3;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        // cover aspect ratio
        layoutParams.height = (int)(width*1.3265306f);
        cover.setLayoutParams(layoutParams);
        // CenterCrop runs before the rounding transform, so corners are rounded on the
        // already-cropped image. The same placeholder is shown while loading and on error.
        Glide.with(activity).load(cellModel.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext, 2)).dontAnimate().into(cover);

        title1.setText(cellModel.bookName);
        subTitle1.setText(cellModel.author);

        cover.setOnClickListener(mOnClickListener);
        // The tag is read at click time, not when the listener is attached, so these two lines can
        // run in either order.
        cover.setTag(R.id.tag_scheme, cellModel.scheme);
    }

    static class ListGroupHorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View more;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1;
        public TextView subTitle1;
        public TextView title2;
        public TextView subTitle2;
        public TextView title3;
        public TextView subTitle3;
        public View refreshLayout;
        public ImageView refreshImg;

        /**
         * All child views are looked up once here, so later binds only set their values.
         */
        public ListGroupHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);

            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);

            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
        }
    }
}
