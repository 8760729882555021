/*
 * Renders one feed row that shows four switchable ranking lists, each as a two-column grid of
 * books, plus an optional horizontal strip of sub-category chips. On each bind, the row's
 * ListItemModel is read, the delegate-wide selectRanking index picks one ChannelInfoRank, the four
 * tabs are styled, and that rank is handed to TopListItemAdapter for the book grid and
 * RankTypeItemAdapter for the chips. A single click listener serves the tabs, the "more" link and
 * every book cell. Tab clicks store the new index, ask the host callback to refresh the row, and
 * log exposure; book clicks navigate and report. bannerModel, channelInfoRank, mPosition, adapter
 * and subTypeStr are overwritten on every bind, so they always describe the most recently bound
 * ranking row.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookCategoryModel;
import com.welvodor.breader.bookstore.model.ChannelInfoRank;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ChineseToFirstCharUtil;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRankingAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater mLayoutInflater;
    /**
     * The activity is held weakly, and every bind returns early once it has been collected,
     * leaving the views as they were.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;
    private ChannelEntity mChannelEntity;
    private ListItemModel bannerModel;
    /**
     * Adapter position of the last bound row; it is passed to the callback's onRefresh and
     * onRankRefresh so the host knows which row to rebind.
     */
    private int mPosition;
    /**
     * A field of the delegate rather than of a row, so every ranking row bound by this delegate
     * uses the same index; it starts at 0.
     */
    private int selectRanking;//选中的排行榜 0，1，2，3
    /**
     * Grid adapter from the latest bind; the sub-category callback swaps its model and redraws it.
     */
    private TopListItemAdapter adapter;
    private ChannelInfoRank channelInfoRank;
    private RankTypeItemAdapter rankTypeItemAdapter;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mChannelName;
    private String moduleTitle;
    /**
     * Set from ChineseToFirstCharUtil.convertAndClearAll on the selected chip name, or to "qb"
     * when exposure finds no selected chip; written into reportInfo maps under "classify".
     */
    private String subTypeStr;//二级排行榜分类

    public ListRankingAdapterDelegate(Activity activity, String mUserPath, ChannelEntity mChannelEntity, BookstoreSubFragmentListAdapter.Callback mCallback) {
        mLayoutInflater = activity.getLayoutInflater();
        mActivityRef = new WeakReference<>(activity);
        this.mUserPath = mUserPath;
        this.mChannelEntity = mChannelEntity;
        this.mCallback = mCallback;
        // A null entity yields an empty channel name, so the analytics calls below receive ""
        // instead of null from this field.
        mChannelName = mChannelEntity == null ? "" : mChannelEntity.getTitle();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // 27 is also the module type passed to reportLog and geneLog for this row.
        return items.get(position).type == 27;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        RankingViewHolder rankingViewHolder = new RankingViewHolder(
                mLayoutInflater.inflate(R.layout.ranking_list_layout, viewGroup, false));
        // Layout managers and the 9dp/1dp two-column decoration are attached once per created
        // holder, so rebinding a recycled holder does not stack decorations.
        GridLayoutManager layoutManager = new GridLayoutManager(viewGroup.getContext(), 2);
        rankingViewHolder.recyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager typeManager = new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rankingViewHolder.rankingTypeRecyclerView.setLayoutManager(typeManager);
        rankingViewHolder.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(9), Tools.dipToPixel(1), 2));
        return rankingViewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List<Object> payloads) {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        mPosition = position;
        bannerModel = items.get(position);
        // The four tabs are wired to indices 0 to 3, so any other list size returns before
        // touching the holder, which keeps whatever it showed before.
        if (bannerModel == null || bannerModel.channelInfoRankVOList.size() != 4) {
            return;
        }
        moduleTitle = bannerModel.title;
        RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
        // For example, after the third tab is tapped, selectRanking is 2 and the rank at index 2
        // fills the grid on the refresh that follows.
        channelInfoRank = bannerModel.channelInfoRankVOList.get(selectRanking);
        if (channelInfoRank == null) {
            return;
        }
        rankingViewHolder.more.setOnClickListener(mOnClickListener);
        // A blank name leaves the tab's previous text in place, which in a recycled holder may
        // come from another row.
        if (!TextUtils.isEmpty(bannerModel.channelInfoRankVOList.get(0).name)) {
            rankingViewHolder.rank_tv_left.setText(bannerModel.channelInfoRankVOList.get(0).name);
        }
        if (!TextUtils.isEmpty(bannerModel.channelInfoRankVOList.get(1).name)) {
            rankingViewHolder.rank_tv_center_left.setText(bannerModel.channelInfoRankVOList.get(1).name);
        }
        if (!TextUtils.isEmpty(bannerModel.channelInfoRankVOList.get(2).name)) {
            rankingViewHolder.rank_tv_center_right.setText(bannerModel.channelInfoRankVOList.get(2).name);
        }
        if (!TextUtils.isEmpty(bannerModel.channelInfoRankVOList.get(3).name)) {
            rankingViewHolder.rank_tv_right.setText(bannerModel.channelInfoRankVOList.get(3).name);
        }

        // The top divider line is shown only when this row is first in the list.
        if (position == 0) {
            rankingViewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            rankingViewHolder.viewLine.setVisibility(View.GONE);
        }

        // All four tabs are reset before one is highlighted, so a recycled holder never shows two
        // selected tabs.
        setNoSelectView(rankingViewHolder.rank_tv_left);
        setNoSelectView(rankingViewHolder.rank_tv_center_left);
        setNoSelectView(rankingViewHolder.rank_tv_center_right);
        setNoSelectView(rankingViewHolder.rank_tv_right);

        if (selectRanking == 0) {
            setSelectView(rankingViewHolder.rank_tv_left);
        } else if (selectRanking == 1) {
            setSelectView(rankingViewHolder.rank_tv_center_left);
        } else if (selectRanking == 2) {
            setSelectView(rankingViewHolder.rank_tv_center_right);
        } else {
            setSelectView(rankingViewHolder.rank_tv_right);
        }


        rankingViewHolder.rank_tv_left.setOnClickListener(mOnClickListener);
        rankingViewHolder.rank_tv_center_left.setOnClickListener(mOnClickListener);
        rankingViewHolder.rank_tv_center_right.setOnClickListener(mOnClickListener);
        rankingViewHolder.rank_tv_right.setOnClickListener(mOnClickListener);

        // A fresh grid adapter is built on every bind over the chosen rank's bookInfoVOList.
        adapter = new TopListItemAdapter(channelInfoRank);
        rankingViewHolder.recyclerView.setAdapter(adapter);


        if (channelInfoRank.bookCategoryList != null && channelInfoRank.bookCategoryList.size() > 0) {
            // The first-name check makes this run once per ChannelInfoRank: a synthetic 全部 chip is
            // inserted at index 0 and marked selected, and the current books are appended to
            // bookInfoVOLocalList; later binds find it already at index 0 and skip.
            if (!TextUtils.equals(channelInfoRank.bookCategoryList.get(0).name, "全部")) {
                BookCategoryModel bookCategoryModel = new BookCategoryModel();
                bookCategoryModel.name = "全部";
                bookCategoryModel.isLocalSelect = "1";
                channelInfoRank.bookInfoVOLocalList.addAll(channelInfoRank.bookInfoVOList);
                channelInfoRank.bookCategoryList.add(0, bookCategoryModel);
            }
            rankingViewHolder.rankingTypeRecyclerView.setVisibility(View.VISIBLE);
            rankTypeItemAdapter = new RankTypeItemAdapter(channelInfoRank);
            rankingViewHolder.rankingTypeRecyclerView.setAdapter(rankTypeItemAdapter);
        }else{
            rankingViewHolder.rankingTypeRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Selected tab style: dark colour, 18sp, the asset font fonts/song.ttf, and fake bold drawn by
     * the paint.
     */
    private void setSelectView(TextView textView) {
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        Typeface typeFace = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/song.ttf");
        textView.setTypeface(typeFace);
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Unselected tab style: lighter grey, 14sp, the default normal typeface and no fake bold,
     * which undoes setSelectView.
     */
    private void setNoSelectView(TextView textView) {
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Typeface typeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
        textView.setTypeface(typeFace);
        textView.getPaint().setFakeBoldText(false);
    }


    /**
     * Dispatches on view id, and every path ends with the Sensors auto-track call at the bottom.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String categoryId = "";
            // Opens the classify-rank page only when both the channel's classifyId and the current
            // rank's rankType are non-empty; otherwise it opens the library page. channelInfoRank
            // is the rank from the latest bind.
            if (view.getId() == R.id.ranking_tv_all) {//排行榜更多
                if (mChannelEntity != null) {
                    categoryId = mChannelEntity.classifyId;
                }
                if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(channelInfoRank.rankType)) {
                    //跳转到分类
                    RouterHelper.startLibraryActivity(mUserPath);
                } else {
                    RouterHelper.startClassifyRankActivity(categoryId, channelInfoRank.rankType);
                }
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_NEW_RANK_ALL_CLICK", "channelName", mChannelName);
                BookStoreItemClickEvent.trackNewRankAllClickEvent(mChannelName);
            } else if (view.getId() == R.id.ranking_tv_1) {//排行榜1
                if (checkModel()) {
                    selectRanking = 0;
                    if (mCallback != null) {
                        // Without a callback, only selectRanking changes, and it takes effect at
                        // the next bind of the row.
                        mCallback.setRankingSelect(selectRanking);
                        mCallback.onRefresh(mPosition,0);
                        // categoryId is reused here to carry the rank name into the click event.
                        categoryId = bannerModel.channelInfoRankVOList.size() > selectRanking ?
                                bannerModel.channelInfoRankVOList.get(selectRanking).name : categoryId;
                        BookStoreItemClickEvent.trackNewRankTypeClickEvent(categoryId, mChannelName);
                    }
                }
            } else if (view.getId() == R.id.ranking_tv_2) {//排行榜2
                if (checkModel()) {
                    selectRanking = 1;
                    if (mCallback != null) {
                        if (bannerModel.channelInfoRankVOList.size() > selectRanking && bannerModel.channelInfoRankVOList.get(selectRanking) != null) {
                            // Resetting the flag to "0" makes rankingExposure log this rank's
                            // books again on every switch to the tab.
                            bannerModel.channelInfoRankVOList.get(selectRanking).localLogExposure = "0";
                        }
                        mCallback.setRankingSelect(selectRanking);
                        mCallback.onRefresh(mPosition,0);
                        rankingExposure();
                    }
                }
            } else if (view.getId() == R.id.ranking_tv_3) {//排行榜3
                if (checkModel()) {
                    selectRanking = 2;
                    if (mCallback != null) {
                        if (bannerModel.channelInfoRankVOList.size() > selectRanking && bannerModel.channelInfoRankVOList.get(selectRanking) != null) {
                            bannerModel.channelInfoRankVOList.get(selectRanking).localLogExposure = "0";
                        }
                        mCallback.setRankingSelect(selectRanking);
                        mCallback.onRefresh(mPosition,0);
                        rankingExposure();
                    }
                }
            } else if (view.getId() == R.id.ranking_tv_4) {//排行榜4
                if (checkModel()) {
                    selectRanking = 3;
                    if (mCallback != null) {
                        if (bannerModel.channelInfoRankVOList.size() > selectRanking && bannerModel.channelInfoRankVOList.get(selectRanking) != null) {
                            bannerModel.channelInfoRankVOList.get(selectRanking).localLogExposure = "0";
                        }
                        mCallback.setRankingSelect(selectRanking);
                        mCallback.onRefresh(mPosition,0);
                        rankingExposure();
                    }
                }
            } else if (view.getId() == R.id.ranking_item_layout) {
                // The cell model and its grid position come from the tags set in
                // TopListItemAdapter.onBindViewHolder.
                ListItemCellModel model = (ListItemCellModel) view.getTag(R.id.tag_scheme);
                Map<String, Object> reportInfo = model.reportInfo;
                String reportInfoData = "";
                if (reportInfo != null) {
                    // The model's own reportInfo map is changed in place, so the added classify
                    // key also appears in later exposure logs for that book.
                    if (!TextUtils.isEmpty(subTypeStr)) {
                        reportInfo.put("classify", subTypeStr);
                    }
                    reportInfoData = new JSONObject(reportInfo).toString();
                }
                RouterHelper.navigationBreaderScheme(model.scheme, mUserPath, reportInfoData);
                String swapExp = getSwapExp(bannerModel);
                try {
                    String rankName = bannerModel.channelInfoRankVOList.size() > selectRanking ?
                            bannerModel.channelInfoRankVOList.get(selectRanking).name : "";
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("channelName", mChannelName);
                    hashMap.put("rankName", rankName);
                    hashMap.put("bookId", model.bookId);
                    hashMap.put("name", model.bookName);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_NEW_RANK_BOOK_CLICK", hashMap
                    );
                    if (mCallback != null) {
                        // Unboxes the Integer stored under tag_book_position at bind time.
                        int position = (int) view.getTag(R.id.tag_book_position);
                        // categoryId is still "" on this path, so the channel argument is ""
                        // whenever there is no channel entity.
                        mCallback.reportLog(model, position, swapExp, mChannelEntity != null ? mChannelEntity.getTitle() : categoryId, moduleTitle, 27);
                    }
                    BookStoreItemClickEvent.trackNewRankBookClickEvent(mChannelName, rankName, model.bookName, model.bookId, swapExp, model.title, subTypeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Returns "" when extraData is null or empty, or when the stored value is not a String (the
     * cast throws and is caught); a missing key returns null.
     */
    private String getSwapExp(ListItemModel items) {
        Map<String, Object> extraData = items.extraData;
        if (extraData != null && !extraData.isEmpty()) {
            try {
                return (String) extraData.get("swapExp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Logs the rank's books at most once per flag cycle: the flag is set to "1" before
     * checkBookExposure, and tab clicks reset it to "0". The tab-click event is tracked every
     * time.
     */
    private void rankingExposure() {
        String categoryId = "";
        if (bannerModel.channelInfoRankVOList.size() > selectRanking) {
            categoryId = bannerModel.channelInfoRankVOList.get(selectRanking).name;
            if (!TextUtils.equals("1", bannerModel.channelInfoRankVOList.get(selectRanking).localLogExposure)) {
                bannerModel.channelInfoRankVOList.get(selectRanking).localLogExposure = "1";
                checkBookExposure(bannerModel, selectRanking);
            }
            BookStoreItemClickEvent.trackNewRankTypeClickEvent(categoryId, mChannelName);
        }
    }

    /**
     * Guard for tab clicks that mirrors the four-rank requirement of onBindViewHolder, with an
     * added null-list check.
     */
    private boolean checkModel() {
        return bannerModel != null && bannerModel.channelInfoRankVOList != null && bannerModel.channelInfoRankVOList.size() == 4;
    }


    /**
     * Returns null without a channel entity; channelIds 1, 2, 3, 4, 5, 7 and 8 map to fixed
     * labels, and any other id gives "". The result is passed to geneLog.
     */
    public String getChannel() {
        if (mChannelEntity == null) {
            return null;
        }
        String channel = "";
        switch (mChannelEntity.channelId) {
            case "1":
                channel = "tuijian";
                break;
            case "2":
                channel = "jingxuan";
                break;
            case "3":
                channel = "nanpin";
                break;
            case "4":
                channel = "nvpin";
                break;
            case "7":
                channel = "yuanchuangnan";
                break;
            case "8":
                channel = "yuanchuangnv";
                break;
            case "5":
                channel = "chuban";
                break;
            default:
                break;
        }
        return channel;
    }


    /**
     * Feeds the book grid from model.bookInfoVOList; setModel lets the sub-category callback
     * replace the whole list.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<RankingItemViewHolder> {

        private ChannelInfoRank model;

        public TopListItemAdapter(ChannelInfoRank model) {
            this.model = model;
        }

        public void setModel(ChannelInfoRank model) {
            this.model = model;
        }

        @NonNull
        @Override
        public RankingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingItemViewHolder(mLayoutInflater.inflate(R.layout.ranking_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // The grid position indexes bookInfoVOList directly, and a null entry leaves the
            // cell's previous content in place.
            ListItemCellModel model = this.model.bookInfoVOList.get(position);
            if (model == null) {
                return;
            }

            // Loads the cover through GlideUtils.coverOssImageUrl, uses the vertical placeholder
            // for both loading and error, and center-crops before rounding the corners.
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(model.bookCoverUrl))
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(holder.cover);

            // Positions 1 and 2 show static flag images 2 and 3. Position 0 takes the else branch
            // and hides its flag until the animation below ends.
            if (position == 1 || position == 2) {
                holder.flag.setVisibility(View.VISIBLE);
                if (position == 1) {
                    holder.flag.setImageResource(R.mipmap.ic_ranking_flag_2);
                } else {
                    holder.flag.setImageResource(R.mipmap.ic_ranking_flag_3);
                }
            } else {
                holder.flag.setVisibility(View.GONE);
            }

            if (position == 0) {
                holder.gif.setVisibility(View.VISIBLE);
                // When the animation at position 0 ends, the animation view is hidden and flag
                // image 1 is shown in its place.
                holder.gif.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (holder.gif != null) {
                            holder.gif.setVisibility(View.GONE);
                        }
                        if (holder.flag != null) {
                            holder.flag.setVisibility(View.VISIBLE);
                            holder.flag.setImageResource(R.mipmap.ic_ranking_flag_1);
                        }
                    }
                });
            } else {
                holder.gif.setVisibility(View.GONE);
            }
            // Blank tag1 or bookName values keep the text already in the recycled cell.
            if (!TextUtils.isEmpty(model.tag1)) {
                holder.hot.setText(model.tag1);
            }
            if (!TextUtils.isEmpty(model.bookName)) {
                holder.book_name.setText(model.bookName);
            }
            // These tags are what the book branch of mOnClickListener reads back.
            holder.itemView.setTag(R.id.tag_scheme, model);
            holder.itemView.setTag(R.id.tag_book_position, position);
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // Counts 0 until a model is set.
            return model == null ? 0 : model.bookInfoVOList.size();
        }
    }

    private static class RankingViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rankingTypeRecyclerView;
        RecyclerView recyclerView;
        View more;
        TextView rank_tv_left;
        TextView rank_tv_center_left;
        TextView rank_tv_center_right;
        TextView rank_tv_right;
        View viewLine;

        RankingViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.ranking_recycler_view);
            rankingTypeRecyclerView = view.findViewById(R.id.ranking_type_recycler_view);
            more = view.findViewById(R.id.ranking_tv_all);
            rank_tv_left = view.findViewById(R.id.ranking_tv_1);
            rank_tv_center_left = view.findViewById(R.id.ranking_tv_2);
            rank_tv_center_right = view.findViewById(R.id.ranking_tv_3);
            rank_tv_right = view.findViewById(R.id.ranking_tv_4);
            viewLine = view.findViewById(R.id.line_top);
        }
    }

    private static class RankingTypeItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvRankingItem;

        public RankingTypeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRankingItem = itemView.findViewById(R.id.tv_ranking_item);
        }
    }

    private static class RankingItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        ImageView flag;
        TextView book_name;
        TextView hot;
        LottieAnimationView gif;

        public RankingItemViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.ranking_item_img);
            flag = view.findViewById(R.id.ranking_item_flag);
            book_name = view.findViewById(R.id.ranking_item_book_name);
            hot = view.findViewById(R.id.ranking_item_hot);
            gif = view.findViewById(R.id.ranking_item_gif);
        }

    }


    /**
     * Draws the sub-category chips of one rank; after a click, exactly one chip in
     * bookCategoryList is marked "1".
     */
    private class RankTypeItemAdapter extends RecyclerView.Adapter<RankingTypeItemViewHolder> {

        private ChannelInfoRank model;

        public RankTypeItemAdapter(ChannelInfoRank model) {
            this.model = model;
        }

        public void setModel(ChannelInfoRank model) {
            this.model = model;
        }

        @NonNull
        @Override
        public RankingTypeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingTypeItemViewHolder(mLayoutInflater.inflate(R.layout.ranking_type_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingTypeItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }

            // Skips binding when the model or its category list is absent, or when the position is
            // past the list's end.
            if (model == null || model.bookCategoryList == null || model.bookCategoryList.size() <= position) {
                return;
            }

            BookCategoryModel model = this.model.bookCategoryList.get(position);
            if (model == null) {
                return;
            }

            // A chip whose isLocalSelect is "1" gets the selected background and red text; every
            // other value, including null, gets the plain style.
            if (TextUtils.equals(model.isLocalSelect, "1")) {
                holder.tvRankingItem.setBackgroundResource(R.drawable.book_store_rank_tab_select_bg);
                holder.tvRankingItem.setTextColor(Color.parseColor("#DD390F"));
            } else {
                holder.tvRankingItem.setTextColor(Color.parseColor("#868686"));
                holder.tvRankingItem.setBackgroundResource(R.drawable.book_store_rank_tab_bg);
            }

            if (!TextUtils.isEmpty(model.name)) {
                holder.tvRankingItem.setText(model.name);
            }
            // Clears every chip marked "1" and notifies each, marks the tapped chip, recomputes
            // subTypeStr, then asks the host to load that category. The position used here is the
            // one captured at bind time.
            holder.itemView.setOnClickListener(view -> {
                for (int i = 0; i < this.model.bookCategoryList.size(); i++) {
                    if (TextUtils.equals(this.model.bookCategoryList.get(i).isLocalSelect, "1")) {
                        this.model.bookCategoryList.get(i).isLocalSelect = "0";
                        notifyItemChanged(i);
                    }
                }
                model.isLocalSelect = "1";
                try {
                    subTypeStr = ChineseToFirstCharUtil.convertAndClearAll(model.name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyItemChanged(position);
                if (mCallback != null) {
                    // The loaded ChannelInfoRank goes into the adapter field, which holds the grid
                    // adapter from the most recent bind.
                    mCallback.onRankRefresh(mPosition, position, model.id, channelInfobookCategoryModel -> {
                        adapter.setModel(channelInfobookCategoryModel);
                        adapter.notifyDataSetChanged();
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        @Override
        public int getItemCount() {
            return model == null ? 0 : model.bookCategoryList.size();
        }
    }


    /**
     * Builds one exposure log per book of the rank at index position, tagged with the selected
     * chip's converted name.
     */
    private void checkBookExposure(ListItemModel model, int position) {
        if (model.channelInfoRankVOList == null || model.channelInfoRankVOList.size() <= position || model.channelInfoRankVOList.get(position) == null) {
            return;
        }

        List<ListItemCellModel> bookInfoVOList = model.channelInfoRankVOList.get(position).bookInfoVOList;
        if (bookInfoVOList == null || bookInfoVOList.size() <= 0) {
            return;
        }

        int size = bookInfoVOList.size();
        try {
            // "qb" stays in place when the rank has no categories or none is marked selected;
            // otherwise the first selected chip wins.
            subTypeStr = "qb";
            if (model.channelInfoRankVOList.get(position).bookCategoryList != null && model.channelInfoRankVOList.get(position).bookCategoryList.size() > 0) {
                for (BookCategoryModel categoryModel : model.channelInfoRankVOList.get(position).bookCategoryList) {
                    boolean selected = TextUtils.equals(categoryModel.isLocalSelect, "1");
                    if (selected) {
                        subTypeStr = ChineseToFirstCharUtil.convertAndClearAll(categoryModel.name);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < size; i++) {
            CommonLogBean commonLogBean = new CommonLogBean();
            ListItemCellModel itemCellModel = bookInfoVOList.get(i);
            Map<String, Object> map = itemCellModel.reportInfo;
            // The first book with a null or empty reportInfo ends the method, so books after it
            // are not logged.
            if (map == null || map.size() == 0) {
                return;
            }

            try {
                if (!TextUtils.isEmpty(subTypeStr)) {
                    // Writes into the book's own reportInfo map, which the click path later reads
                    // as well.
                    map.put("classify", subTypeStr);
                }
                // Serialising and then re-parsing produces a JSONObject independent of the map,
                // whose string becomes commonLogBean.reportInfo.
                JSONObject jsonObject = new JSONObject(new JSONObject(map).toString());
                commonLogBean.exposureTime = System.currentTimeMillis();
                commonLogBean.scanTime = model.scanTime;
                commonLogBean.reportInfo = jsonObject.toString();
                // position is the rank index, not the book index. The book index is added as "pos"
                // only after reportInfo has been serialised, so it reaches geneLog through the map
                // and not through the string.
                commonLogBean.position = position;
                String channelName = "";
                if (mChannelEntity != null) {
                    channelName += mChannelEntity.getTitle();
                }
                map.put("pos", i);
                // Rows with subType 29 are logged under book_pk and all others under book_store,
                // both with module type 27.
                if (model.subType == 29) {
                    FormatLogHelper.getInstance().geneLog(commonLogBean, map, "book_pk", mUserPath, "1", getChannel(), model.title,
                            27);
                } else {
                    FormatLogHelper.getInstance().geneLog(commonLogBean, map, "book_store", mUserPath, "1", getChannel(), model.title,
                            27);
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("bookId", itemCellModel.bookId);
                hashMap.put("channelName", channelName);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_ITEM_EXPOSURE", hashMap);
                // Uses the same subTypeStr as reportInfo and a fixed 0 argument.
                BookStoreItemClickEvent.trackItemExposureEvent(itemCellModel.bookId, itemCellModel.bookName,
                        model.type, model.title, mUserPath, commonLogBean.reportInfo, channelName, 0, subTypeStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
