/*
 * Renders list items of type 5 as a two-by-two grid of cells and routes taps on them. Binding
 * stores the item title in a delegate field and shows the bottom row only when at least four cells
 * exist. It then passes each of the first four cells, with its container, to inflateCellModel.
 * That method finds the cover and text views inside the container, sizes the cover through
 * resizeCover, loads the picture with Glide and tags the container with its cell model. The shared
 * click listener reads that model back to navigate by its scheme and report the tap through the
 * callback.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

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
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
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
 * 男女生分组展示：2*2展示
 */
public class ListGroupGridAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Overwritten on every bind; the click listener reports whatever title it holds at the moment
     * of the tap.
     */
    private String moduleTitle;
    private ChannelEntity channelEntity;
    private String mUserPath;

    public ListGroupGridAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity,
                                        BookstoreSubFragmentListAdapter.Callback callback) {
        // A weak reference does not keep the Activity alive; binding stops once get() yields null.
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose type is 5, the same number passed as the row type in reportLog.
        return items.get(position).type == 5;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListGenderViewHolder(mLayoutInflater.inflate(R.layout.list_group_grid_layout,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final ListItemModel model = items.get(position);
        final Activity activity = mActivityRef.get();
        // Nothing is bound when the Activity is gone or the item is null, so the holder keeps its
        // earlier content.
        if (activity == null || model == null) {
            return;
        }

        moduleTitle = model.title;
        final ListGenderViewHolder genderViewHolder = (ListGenderViewHolder) holder;
        // For example, with three cells the bottom layout is hidden, yet the loop below still
        // binds cell 2 into bottomLeftLayout.
        genderViewHolder.bottomLayout.setVisibility(model.contentList.size() >= 4 ? View.VISIBLE : View.GONE);
        // Binds at most four cells in the order top-left, top-right, bottom-left, bottom-right;
        // slots past the list's end keep earlier content.
        for (int i = 0; i < 4 && i < model.contentList.size(); i++) {
            if (i == 0) {
                inflateCellModel(activity, model.contentList.get(i), genderViewHolder.topLeftLayout);
            } else if (i == 1) {
                inflateCellModel(activity, model.contentList.get(i), genderViewHolder.topRightLayout);
            } else if (i == 2) {
                inflateCellModel(activity, model.contentList.get(i), genderViewHolder.bottomLeftLayout);
            } else if (i == 3) {
                inflateCellModel(activity, model.contentList.get(i), genderViewHolder.bottomRightLayout);
            }
        }
    }

    /**
     * Keeps only the four cell containers and the bottom row; each container's inner views are
     * looked up on every bind.
     */
    static class ListGenderViewHolder extends RecyclerView.ViewHolder {
        View topLeftLayout;
        View topRightLayout;
        View bottomLeftLayout;
        View bottomRightLayout;
        View bottomLayout;

        public ListGenderViewHolder(View view) {
            super(view);
            topLeftLayout = view.findViewById(R.id.item_layout_top_left);
            topRightLayout = view.findViewById(R.id.item_layout_top_right);
            bottomLeftLayout = view.findViewById(R.id.item_layout_bottom_left);
            bottomRightLayout = view.findViewById(R.id.item_layout_bottom_right);
            bottomLayout = view.findViewById(R.id.bottom_layout);
        }
    }

    private void inflateCellModel(Activity activity, final ListItemCellModel model, View view) {
        // A null cell model leaves its container as it was.
        if (model == null) {
            return;
        }

        // The lookups are made inside the given container, so each cell layout supplies its own
        // iv_cover, tv_title and tv_sub_title.
        ImageView coverView = (ImageView) view.findViewById(R.id.iv_cover);
        resizeCover(coverView);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);

        // Loads picUrl through GlideUtils.coverOssImageUrl with the vertical placeholder for
        // loading and error, center-cropped and then rounded by 2.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(model.picUrl)).
                placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(coverView);
        titleView.setText(model.title);
        subTitleView.setText(model.subtitle);

        // All cells share one listener, and the tag_scheme tag carries the cell model to it.
        view.setOnClickListener(mOnClickListener);
        view.setTag(R.id.tag_scheme, model);
    }

    private void resizeCover(View coverView) {
        // Two covers split the screen width minus 65dp, and the height keeps a 154:72 ratio. For
        // example, if 65dp, 154dp and 72dp are 195, 462 and 216 px on a 1080 px screen, width is
        // (1080 - 195) / 2 = 442 and height is (int)(442 / 462f * 216) = 206.
        int coverWidth = (Tools.getScreenWidth() - Tools.dipToPixel(65)) / 2;
        int coverHeight = (int) ((coverWidth / (float) Tools.dipToPixel(154)) * Tools.dipToPixel(72));

        ViewGroup.LayoutParams coverViewParams = coverView.getLayoutParams();
        coverViewParams.width = coverWidth;
        coverViewParams.height = coverHeight;
        coverView.setLayoutParams(coverViewParams);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            String strExtinfo = "";
            // reportInfo, when present, is passed through JSONObject and turned into text;
            // otherwise the extra info stays "".
            if (cellModel.reportInfo != null) {
                JSONObject jsonObject = new JSONObject(cellModel.reportInfo);
                strExtinfo = jsonObject.toString();
            }

            // Navigates with mUserPath unchanged, with no row order appended.
            RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, strExtinfo);

            // Reports -1 and "" for the order and the next argument, then the channel title (or ""
            // without a channel entity), the last bound moduleTitle, and 5 for this row type.
            mCallback.reportLog(cellModel, -1, "", channelEntity != null ? channelEntity.getTitle() : "", moduleTitle, 5);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
