/*
 * Binds list rows of type 29: a background image picked by channel and four book cells, each with
 * a cover, a name and tag text. The constructor fixes the channel id and name once.
 * onBindViewHolder stores the row in the shared itemModel field, then inflateCell loads each cover
 * with Glide and tags the cover with its cell and that row. The shared click listener reads both
 * tags back to navigate by the cell's scheme and to report the click. Rows whose contentList does
 * not hold exactly four cells are left unbound.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * 高分巨制-男女频
 */
public class ListHighScoreSexAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Receives reportLog for each cover click.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * Empty when no channel was given; the value "4" selects the woman background in
     * onBindViewHolder.
     */
    private String mChannelId;
    private String mChannelName;

    /**
     * Held weakly, so binding stops once the activity has been collected.
     */
    private WeakReference<Activity>mActivityRef;
    private LayoutInflater mLayoutInflater;
    private String moduleTitle;
    /**
     * Row most recently bound; inflateCell tags covers with it, so it must be assigned before any
     * inflateCell call in the same bind.
     */
    private ListItemModel itemModel;
    private int mBookOrder;
    private String mUserPath;

    public ListHighScoreSexAdapterDelegate(Activity activity, String userPathName, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback){
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPathName;

        // A null channel gives empty id and name, which later skips the background choice and
        // reports an empty channel name.
        if (channelEntity == null) {
            mChannelId = "";
        } else {
            mChannelId = channelEntity.getId();
        }

        if (channelEntity == null) {
            mChannelName = "";
        } else {
            // String concatenation turns a null title into the text "null" rather than leaving the
            // field null.
            mChannelName = "" + channelEntity.getTitle();
        }
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Picks this delegate for rows whose type is 29; a null element at the position would
        // throw here.
        return 29 == items.get(position).type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.list_high_score_sex_layout, parent, false);
        return new ListHighScoreViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        itemModel = items.get(position);
        // With no activity or no row model the holder keeps whatever a previous bind put in it.
        if (activity == null || itemModel == null) return;
        moduleTitle = itemModel.title;
        // The four view slots are fixed, so any other cell count, e.g. three, leaves the whole row
        // as it was.
        if (itemModel.contentList.size() != 4){
            return;
        }
        ListHighScoreViewHolder highViewHolder = (ListHighScoreViewHolder) viewHolder;
        mBookOrder = itemModel.bookOrder - 1;
        // Empty id leaves the background image unchanged; "4" shows the woman background, any
        // other id the man background.
        if (!TextUtils.isEmpty(mChannelId)){
            if (mChannelId.equals("4")){
                highViewHolder.img.setImageResource(R.mipmap.high_score_woman_bg);
            }else {
                highViewHolder.img.setImageResource(R.mipmap.high_score_man_bg);
            }
        }

        // Maps cell index 0 to 3 onto the matching cover, title and tag views.
        for (int i=0;i<itemModel.contentList.size();i++){
            ListItemCellModel itemCellModel = itemModel.contentList.get(i);
            if (i==0){
                inflateCell(activity,itemCellModel,highViewHolder.cover1,highViewHolder.title1,highViewHolder.read1);
            }
            if (i==1){
                inflateCell(activity,itemCellModel,highViewHolder.cover2,highViewHolder.title2,highViewHolder.read2);
            }
            if (i==2){
                inflateCell(activity,itemCellModel,highViewHolder.cover3,highViewHolder.title3,highViewHolder.read3);
            }
            if (i==3){
                inflateCell(activity,itemCellModel,highViewHolder.cover4,highViewHolder.title4,highViewHolder.read4);
            }
        }
    }

    /**
     * Shared by all four covers; it depends on the two tags inflateCell sets on each cover.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only cover clicks navigate and report; every click is still passed to the auto-track
            // helper below.
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3 || id == R.id.iv_cover4) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                ListItemModel clickedModel = (ListItemModel) v.getTag(R.id.top_img);
                // Uses the row tagged on the view, not the itemModel field, so a later bind does
                // not change what this click reports. For bookOrder 3 this gives 2 and the path
                // mUserPath + "/pkBookList/2".
                int bookOrder = clickedModel.bookOrder - 1;
                String finalPath = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                Map<String, Object> reportInfo = itemCellModel.reportInfo;
                String sensorReportStr = "";
                // The report map is serialized to a JSON string; without one an empty string is
                // sent.
                if (reportInfo != null) {
                    JSONObject bookStoreReport= new JSONObject(reportInfo);
                    sensorReportStr = bookStoreReport.toString();
                }
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme,finalPath,sensorReportStr);

                String exp =  getSwapExp(clickedModel);
                // The module type 29 is passed to both the callback log and the analytics event.
                mCallback.reportLog(itemCellModel,bookOrder,exp,mChannelName,clickedModel.title,29);
                BookStoreItemClickEvent.trackHighScoreBookClickEvent(29,
                        itemCellModel.bookId,mChannelName,exp,itemCellModel.bookName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns the "swapExp" entry of the row's extraData, or "" when extraData is null or empty; a
     * value that is not a String fails the cast, which is caught and leaves "".
     */
    private String getSwapExp(ListItemModel item) {
        String swapExp = "";
        if(item.extraData != null && !item.extraData.isEmpty()){
            try {
                swapExp = (String) item.extraData.get("swapExp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return swapExp;
    }

    /**
     * A null cell leaves its slot untouched, including any earlier listener and tags.
     */
    private void inflateCell(Activity activity, ListItemCellModel itemCellModel, ImageView cover, TextView title, TextView tag) {
        if (itemCellModel == null) {
            return;
        }
        // The vertical cover placeholder serves for loading and error; images are center-cropped
        // before GlideRoundTransform with argument 2 is applied.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext,2)).dontAnimate();
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(itemCellModel.bookCoverUrl))
                .apply(requestOptions)
                .into(cover);

        title.setText(itemCellModel.bookName);
        tag.setText(itemCellModel.tag1);

        // The listener reads these two tags back with the same keys, so keys and value types must
        // stay in step with onClick.
        cover.setOnClickListener(mOnClickListener);
        cover.setTag(R.id.tag_scheme,itemCellModel);
        cover.setTag(R.id.top_img,itemModel);
    }

    /**
     * Caches the background, four covers, four titles and four tag text views looked up once per
     * inflated row.
     */
    static class ListHighScoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView read1;
        public TextView read2;
        public TextView read3;
        public TextView read4;

        public ListHighScoreViewHolder(View rootView) {
            super(rootView);
            img = rootView.findViewById(R.id.top_img);
            cover1 = rootView.findViewById(R.id.iv_cover1);
            cover2 = rootView.findViewById(R.id.iv_cover2);
            cover3 = rootView.findViewById(R.id.iv_cover3);
            cover4 = rootView.findViewById(R.id.iv_cover4);
            title1 = rootView.findViewById(R.id.tv_title1);
            title2 = rootView.findViewById(R.id.tv_title2);
            title3 = rootView.findViewById(R.id.tv_title3);
            title4 = rootView.findViewById(R.id.tv_title4);
            read1 = rootView.findViewById(R.id.iv_read1);
            read2 = rootView.findViewById(R.id.iv_read2);
            read3 = rootView.findViewById(R.id.iv_read3);
            read4 = rootView.findViewById(R.id.iv_read4);
        }
    }

}
