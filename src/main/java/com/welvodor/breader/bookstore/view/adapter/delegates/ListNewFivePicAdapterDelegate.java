/*
 * Renders each list item of type 32 as one block: a title, one large featured book built from the
 * first of five cells, and a four-column grid built from the other four cells through an inner
 * adapter. onCreateViewHolder sets up the grid once per holder, and onBindViewHolder fills the
 * block and gives the grid a fresh ListItemAdapter. Every click routes to the cell's scheme and
 * reports a log entry: the large cell reports slot 1 and grid cells report slots 2 to 5. The title
 * field is shared state, written on each bind and read by the click listeners only when a click
 * happens.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListNewFivePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * 上下文对象的弱引用
     */
    private WeakReference<Activity> mActivityRef;


    /**
     * LayoutInflater对象，用来将xml文件转换成View对象
     */
    private LayoutInflater mLayoutInflater;


    /**
     * 当前页面的path
     */
    private String mUserPath;

    /**
     * adapter的回调接口
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * 频道对象
     */
    private ChannelEntity channelEntity;

    // 标题
    private String title;

    public ListNewFivePicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        // The activity must be non-null here; this one inflater is reused for both the outer
        // holders and the inner grid cells.
        mLayoutInflater = activity.getLayoutInflater();
        this.mCallback = callback;
        this.mUserPath = userPath;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // The same 32 is passed as the last argument of every reportLog call in this delegate.
        return items.get(position).type == 32;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListNewFivePicViewHolder viewHolder = new ListNewFivePicViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_new_five_layout, parent, false));
        // Four columns match the four cells left after the first one is taken for the large slot.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        // Decorations accumulate on a RecyclerView, so the decoration is added once per created
        // holder rather than on every bind.
        viewHolder.recyclerView
                .addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(16),
                        Tools.dipToPixel(1), 4));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        // When the activity is gone the holder is left showing whatever it was last bound to.
        final Activity activity = mActivityRef.get();
        ListItemModel mode = items.get(position);
        if (null == activity || null == mode) {
            return;
        }

        ListNewFivePicViewHolder listNewFivePicViewHolder = (ListNewFivePicViewHolder) holder;


        // Stored before the cell-count check, so even a block that is then cleared updates the
        // title reported by clicks.
        title = mode.title;
        if (!TextUtils.isEmpty(mode.title)) {
            listNewFivePicViewHolder.title.setText(mode.title);
        } else {
            listNewFivePicViewHolder.title.setText("");
        }

        List<ListItemCellModel> models = mode.contentList;
        // Exactly five cells are required: one for the large cell and four for the grid. Any other
        // count leaves the title set and the cells cleared.
        if (models == null || models.size() != 5) {
            // Cancelling the Glide request stops a load started for a recycled holder from landing
            // in this image later.
            Glide.with(activity).clear(listNewFivePicViewHolder.img);
            listNewFivePicViewHolder.img.setImageDrawable(null);
            listNewFivePicViewHolder.tv.setText("");
            listNewFivePicViewHolder.content.setText("");
            listNewFivePicViewHolder.tag.setText("");
            // Removing the listener and the adapter keeps a recycled holder from routing to, or
            // showing, the previous block's books.
            holder.itemView.setOnClickListener(null);
            listNewFivePicViewHolder.recyclerView.setAdapter(null);
            return;
        }

        // Cell 0 is the large featured book; cells 1 to 4 go to the grid below.
        final ListItemCellModel model = models.get(0);
        // The URL goes through GlideUtils.coverOssImageUrl, and the bitmap is centre-cropped
        // before corners of radius 2 are rounded.
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(model.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate().into(listNewFivePicViewHolder.img);
        // Empty name or intro clears the text; an empty category is skipped, so the tag keeps
        // whatever text it already showed.
        if (!TextUtils.isEmpty(model.bookName)) {
            listNewFivePicViewHolder.tv.setText(model.bookName);
        } else {
            listNewFivePicViewHolder.tv.setText("");
        }
        if (!TextUtils.isEmpty(model.intro)) {
            listNewFivePicViewHolder.content.setText(model.intro);
        } else {
            listNewFivePicViewHolder.content.setText("");
        }
        if (!TextUtils.isEmpty(model.classify)) {
            listNewFivePicViewHolder.tag.setText(model.classify);
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> reportInfo = model.reportInfo;
                // A null reportInfo map is sent as an empty string; otherwise the map is
                // serialized to a JSON object string.
                String reportInfoStr = "";
                if (reportInfo != null) {
                    JSONObject reportInfoObject = new JSONObject(reportInfo);
                    reportInfoStr = reportInfoObject.toString();
                }
                RouterHelper.navigationBreaderScheme(model.scheme, mUserPath, reportInfoStr);
                // Slot 1 marks the large cell, and the channel title falls back to an empty string
                // when no channel was given.
                mCallback.reportLog(model, 1, "", channelEntity != null ? channelEntity.getTitle() : "", title, 32);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Copies cells 1 to 4 into a new list by skipping index 0; for cells [a, b, c, d, e] the
        // grid receives [b, c, d, e].
        List<ListItemCellModel> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                list.add(models.get(i));
            }
        }

        // A new adapter is built on every bind, so grid holders are not reused across binds.
        ListItemAdapter adapter = new ListItemAdapter(list);
        listNewFivePicViewHolder.recyclerView.setAdapter(adapter);
    }

    /**
     * Views are looked up once per inflated block layout; the bind code then only sets their
     * content.
     */
    static class ListNewFivePicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public RelativeLayout rl;

        public ImageView img;

        public TextView tv;

        public TextView content;

        public TextView tag;

        public RecyclerView recyclerView;

        public ListNewFivePicViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.tv_title);
            this.rl = itemView.findViewById(R.id.ra_1);
            this.img = itemView.findViewById(R.id.img_1);
            this.tv = itemView.findViewById(R.id.tv_1);
            this.content = itemView.findViewById(R.id.content_1);
            this.tag = itemView.findViewById(R.id.tag_1);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Non-static so it can reach the outer inflater, activity reference, user path, callback and
     * shared title.
     */
    private class ListItemAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
        List<ListItemCellModel> contentList = new ArrayList<>();

        public ListItemAdapter(List<ListItemCellModel> list) {
            this.contentList = list;
        }

        @Override
        public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListItemViewHolder(mLayoutInflater.inflate(R.layout.new_five_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ListItemViewHolder holder, int position) {

            final Activity activity = mActivityRef.get();
            if (null == activity) {
                return;
            }
            // A null cell leaves the holder showing whatever it was last bound to.
            final ListItemCellModel cellModel = contentList.get(position);
            if (cellModel == null) {
                return;
            }
            // Empty category or name is skipped rather than cleared, so the view keeps its earlier
            // text.
            if (!TextUtils.isEmpty(cellModel.classify)) {
                holder.tag.setText(cellModel.classify);
            }
            if (!TextUtils.isEmpty(cellModel.bookName)) {
                holder.title.setText(cellModel.bookName);
            }

            //加载图片
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(holder.cover);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> reportInfo = cellModel.reportInfo;
                    String reportInfoStr = "";
                    if (reportInfo != null) {
                        JSONObject reportInfoObject = new JSONObject(reportInfo);
                        reportInfoStr = reportInfoObject.toString();
                    }
                    RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, reportInfoStr);

                    // Grid position 0 reports slot 2 and position 3 reports slot 5, continuing
                    // after the large cell's slot 1.
                    mCallback.reportLog(cellModel, position + 2, "", channelEntity != null ? channelEntity.getTitle() : "", title, 32);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return contentList == null ? 0 : contentList.size();
        }
    }


    /**
     * Holds one grid cell's cover, name and category views.
     */
    private static class ListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView tag;


        public ListItemViewHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.img);
            this.title = itemView.findViewById(R.id.title);
            this.tag = itemView.findViewById(R.id.tag);
        }
    }

}
