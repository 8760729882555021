/*
 * Renders bookstore rows of type 33 as a titled card with a two-column grid of book cells, each
 * showing a cover, name, category tag and recommendation phrase. onCreateViewHolder builds the
 * card and attaches the grid layout once. onBindViewHolder sets the title and installs a
 * ListItemAdapter over the row's cells, but only when the row has exactly eight of them. Each cell
 * gets its own click listener, which navigates by the cell's scheme with the delegate's page path
 * and reports the click through the callback, using the title field that each row bind overwrites.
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

import org.json.JSONObject;

public class ListEndBookAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /** 频道信息 */
    private ChannelEntity channelEntity;
    /** 用户所在的路径 */
    private String mUserPath;
    /**
     * Title of the most recently bound row; cell clicks read it when the click happens, for the
     * report.
     */
    private String title;

    /**
     * The inflater is taken from the activity right away, so activity must be non-null; later uses
     * go through the weak reference.
     */
    public ListEndBookAdapterDelegate(Activity activity, String pagePath, ChannelEntity channelEntity
            ,BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = pagePath;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> data, int position) {
        // Claims positions whose row type is 33, the same value sent as the type in click reports.
        return data.get(position).type == 33;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListEndBookViewHolder viewHolder = new ListEndBookViewHolder(mLayoutInflater.inflate(
                R.layout.list_booklist_end_book_layout, parent, false));

        // Two columns with spacing values of 27dp and 16dp, attached once per holder so that
        // rebinds do not add more decorations.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        viewHolder.recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(Tools.dipToPixel(27), Tools.dipToPixel(16), 2));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> data, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        ListItemModel itemModel = data.get(position);
        // Returns without touching the holder when the activity is gone or the row is null.
        if (activity == null || itemModel == null) {
            return;
        }
        ListEndBookViewHolder horizontalViewHolder = (ListEndBookViewHolder) holder;
        this.title = itemModel.title;
        // A null or empty title is shown as an empty string, which clears any text left in a
        // recycled holder.
        if(!TextUtils.isEmpty(itemModel.title)){
            horizontalViewHolder.title.setText(itemModel.title);
        }else {
            horizontalViewHolder.title.setText("");
        }

        List<ListItemCellModel> cellModelList = itemModel.contentList;
        // A row with a null list or any size other than eight, e.g. seven cells, gets no new
        // adapter, so the grid keeps whatever adapter it had before, or stays empty on a fresh
        // holder.
        if(cellModelList != null && cellModelList.size() == 8){
            ListItemAdapter adapter = new ListItemAdapter(cellModelList);
            horizontalViewHolder.recyclerView.setAdapter(adapter);
        }
    }

    static class ListEndBookViewHolder extends RecyclerView.ViewHolder  {
        public TextView title;
        public RecyclerView recyclerView;

        public ListEndBookViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Wraps one row's cell list as given; getItemCount treats a null list as empty.
     */
    private class ListItemAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
        /** 榜单的书籍 */
        List<ListItemCellModel> contentList = new ArrayList<>();

        public ListItemAdapter(List<ListItemCellModel> contentList) {
            this.contentList = contentList;
        }

        @NonNull
        @Override
        public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListItemViewHolder(mLayoutInflater.inflate(
                    R.layout.list_item_end_book_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListItemViewHolder holder, final int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            final ListItemCellModel cellModel = contentList.get(position);
            if (cellModel == null) {
                return;
            }
            // An empty classify leaves the tag's current text in place, unlike recommend below,
            // which is cleared.
            if (!TextUtils.isEmpty(cellModel.classify)) {
                holder.tag.setText(cellModel.classify);
            }

            if (!TextUtils.isEmpty(cellModel.bookName)) {
                holder.title.setText(cellModel.bookName);
            }
            //加载图片
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl)).error(R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(holder.cover);

            if (!TextUtils.isEmpty(cellModel.recommendedPhrases)) {
                holder.recommend.setText(cellModel.recommendedPhrases);
            }else {
                holder.recommend.setText("");
            }

            // A new listener on each bind captures this cell and its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String permissionReportJson = "";
                    if (cellModel.reportInfo != null) {
                        permissionReportJson =  new JSONObject(cellModel.reportInfo).toString();
                    }
                    // Navigation uses the delegate's page path unchanged, with no row or cell
                    // segment appended.
                    RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, permissionReportJson);
                    // Reports the rank counted from one, e.g. position 2 is sent as 3, along with
                    // an empty third argument, the channel title or an empty string, the shared
                    // title field and type 33.
                    mCallback.reportLog(cellModel, position + 1, "", (channelEntity != null) ? channelEntity.getTitle() : "",
                            title, 33);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return (contentList == null) ? 0 : contentList.size();
        }
    }

    //书籍榜单
    private static class ListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        /** 分类标签 */
        TextView tag;
        /** 推荐语 */
        TextView recommend;

        /**
         * Looks up the four cell views by id once, so onBindViewHolder only sets content.
         */
        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            tag = itemView.findViewById(R.id.tag);
            recommend = itemView.findViewById(R.id.recommend);
        }
    }
}
