/*
 * Binds a recycler row of type 2 that shows a module heading and up to five recommended books,
 * each with cover, title, subtitle and optional popularity tag. onBindViewHolder sizes the two
 * landscape covers, fills each slot through inflateContent or the palette-tinted
 * inflateContentWithGradleBgColor, and tags each slot layout with its cell. The shared
 * mOnClickListener reads that tag, opens the cell's scheme and reports the click through the
 * callback and analytics. The click handler also reads itemModel and moduleTitle, which each bind
 * overwrites. A refresh button, shown only when the module allows changing, asks the callback to
 * reload this row after an animation ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds its Activity only weakly, so binding and image loading return early once the Activity has
 * been collected.
 */
public class ListTodayRecommendAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    /**
     * Receives refresh requests and click report logs, and is dereferenced without a null check in
     * the click listener.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;
    /**
     * May be null; the channel title is then reported as an empty string.
     */
    private ChannelEntity mChannelEntity;
    //当前点击的位置
    private int itemClickPosition;
    //外层的标题
    private String moduleTitle;
    //模块数据
    private ListItemModel itemModel;

    /**
     * Takes the LayoutInflater from the Activity right away, so the Activity must be usable at
     * construction even though only a weak reference is kept afterwards.
     */
    public ListTodayRecommendAdapterDelegate(Activity activity,String userPath,ChannelEntity entity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        this.mUserPath = userPath;
        this.mCallback = callback;
        this.mChannelEntity = entity;
    }

    /**
     * Claims a row only when its model's type code is 2, so other delegates handle every other
     * type.
     */
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new TodayRecommendViewHolder(mLayoutInflater.inflate(R.layout.list_today_recommend_layout, parent, false));
    }

    /**
     * Binding replaces the shared itemModel and moduleTitle, which mOnClickListener later reads
     * for swapExp and the module title.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        itemModel = items.get(position);
        final Activity activity = mActivityRef.get();
        // A null model or a collected Activity leaves the holder exactly as it was before this
        // bind.
        if (itemModel == null || activity == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final TodayRecommendViewHolder todayRecommendViewHolder = (TodayRecommendViewHolder) holder;
        // An empty heading falls back to a fixed default text, while an empty subtitle is cleared
        // so a recycled holder does not keep old text.
        if (!TextUtils.isEmpty(itemModel.title)) {
            todayRecommendViewHolder.title.setText(itemModel.title);
        } else {
            todayRecommendViewHolder.title.setText("优质推荐");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            todayRecommendViewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            todayRecommendViewHolder.subTitle.setText("");
        }
        // The two landscape covers share the screen width minus a 57dp margin; for example, with a
        // 1080px screen and 57dp mapping to 171px, width is (1080 - 171) / 2 = 454 and height is
        // (int)(454 * 0.35733333f) = 162.
        int coverWidth = (Tools.getScreenWidth() - Tools.dipToPixel(57)) / 2;
        int coverHeight = (int) (coverWidth * 0.35733333f);
        // Only covers 4 and 5 are resized here; covers 1 to 3 keep the size set by the layout.
        ViewGroup.LayoutParams cover4LayoutParams = todayRecommendViewHolder.cover4.getLayoutParams();
        cover4LayoutParams.width = coverWidth;
        cover4LayoutParams.height = coverHeight;
        todayRecommendViewHolder.cover4.setLayoutParams(cover4LayoutParams);
        ViewGroup.LayoutParams cover5LayoutParams = todayRecommendViewHolder.cover5.getLayoutParams();
        cover5LayoutParams.width = coverWidth;
        cover5LayoutParams.height = coverHeight;
        todayRecommendViewHolder.cover5.setLayoutParams(cover5LayoutParams);
        // Takes at most five cells, and index i fills slot i + 1; a shorter list leaves the
        // remaining slots unbound.
        for (int i = 0; i < 5 && i < itemModel.contentList.size(); ++i) {
            ListItemCellModel content = itemModel.contentList.get(i);
            // A null cell gets no listener or tag, so its slot keeps whatever a previous bind set.
            if (content == null) {
                continue;
            }
            if (i == 0) {
                View itemBgColorView = todayRecommendViewHolder.itemLayout1.findViewById(R.id.view_bgColor);
                ImageView itemBgColorImg = todayRecommendViewHolder.itemLayout1.findViewById(R.id.image_bgColor);
                // The tinted variant is used only when the first slot's layout has both background
                // views; otherwise it is filled like the other slots.
                if (itemBgColorView != null && itemBgColorImg != null) {
                    inflateContentWithGradleBgColor(todayRecommendViewHolder.cover1, itemBgColorImg, itemBgColorView, todayRecommendViewHolder.title1, todayRecommendViewHolder.subTitle1, content, null, false);
                } else {
                    inflateContent(todayRecommendViewHolder.cover1, todayRecommendViewHolder.title1, todayRecommendViewHolder.subTitle1, content, null, false);
                }
                // The kind tag is taken from the first cell's popularity, so it is set only when
                // that cell exists and is not null.
                todayRecommendViewHolder.kindTag.setText(content.popularity);
                todayRecommendViewHolder.itemLayout1.setOnClickListener(mOnClickListener);
                // The cell stored under tag_scheme is what mOnClickListener reads back; a slot
                // without this tag would fail there.
                todayRecommendViewHolder.itemLayout1.setTag(R.id.tag_scheme, content);
            }
            if (i == 1) {
                inflateContent(todayRecommendViewHolder.cover2, todayRecommendViewHolder.title2, todayRecommendViewHolder.subTitle2, content, null, false);
                todayRecommendViewHolder.itemLayout2.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout2.setTag(R.id.tag_scheme, content);
            }
            if (i == 2) {
                inflateContent(todayRecommendViewHolder.cover3, todayRecommendViewHolder.title3, todayRecommendViewHolder.subTitle3, content, null, false);
                todayRecommendViewHolder.itemLayout3.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout3.setTag(R.id.tag_scheme, content);
            }
            if (i == 3) {
                // Slots 4 and 5 load the landscape image URL with the landscape placeholder and
                // also fill their popularity tag views.
                inflateContent(todayRecommendViewHolder.cover4, todayRecommendViewHolder.title4, todayRecommendViewHolder.subTitle4, content, todayRecommendViewHolder.popular1, true);
                todayRecommendViewHolder.itemLayout4.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout4.setTag(R.id.tag_scheme, content);
            }
            if (i == 4) {
                inflateContent(todayRecommendViewHolder.cover5, todayRecommendViewHolder.title5, todayRecommendViewHolder.subTitle5, content, todayRecommendViewHolder.popular2, true);
                todayRecommendViewHolder.itemLayout5.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout5.setTag(R.id.tag_scheme, content);
            }
        }
        // isChange decides whether the refresh control is shown at all.
        todayRecommendViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's position, so the refresh request goes to the row that
        // was bound here.
        todayRecommendViewHolder.refreshLayout.setOnClickListener(v -> {
            if (null != mCallback) {
                AnimationHelper animationHelper = new AnimationHelper(activity, todayRecommendViewHolder.refreshImg);
                animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                    @Override
                    public void onAnimEnd() {
                        // Runs only from the animation-end hook, so the refresh request waits for
                        // the helper's animation to finish.
                        mCallback.onRefresh(position, 0);
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Returns "" when extraData is null or empty, and null when the map lacks the swapExp key; a
     * value that is not a String is caught and also leaves "".
     */
    private String getSwapExp(ListItemModel itemModel){
        Map<String,Object> map = itemModel.extraData;
        String swapExp = "";
        if (map != null && !map.isEmpty()) {
            try {
                swapExp = (String) map.get("swapExp");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return swapExp;
    }

    /**
     * One listener serves all five slots; it tells them apart by view id and gets the clicked cell
     * from the view tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each slot layout id to a 1-based position; an unknown id keeps the previous
            // value of itemClickPosition.
            int viewId = v.getId();
            if (viewId == R.id.ll_item_layout1) {
                itemClickPosition = 1;
            } else if (viewId == R.id.ll_item_layout2) {
                itemClickPosition = 2;
            } else if (viewId == R.id.ll_item_layout3) {
                itemClickPosition = 3;
            } else if (viewId == R.id.ll_item_layout4) {
                itemClickPosition = 4;
            } else if (viewId == R.id.ll_item_layout5) {
                itemClickPosition = 5;
            }
            ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            String extraJson = "";
            // A null reportInfo leaves extraJson as the empty string; otherwise the map is
            // serialized to a JSON object string.
            Map<String, Object> reportInfo = listItemCellModel.reportInfo;
            if (reportInfo != null) {
                extraJson = (new JSONObject(reportInfo)).toString();
            }
            // Navigation runs before any reporting, so a failure in the reporting calls below does
            // not stop the page from opening.
            RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, mUserPath, extraJson);
            // Uses the model from the most recent bind, not necessarily the module of the clicked
            // view.
            String swapExp = getSwapExp(itemModel);
            // Reports the cell, its 1-based slot, swapExp, channel title and module title, with 2
            // as the last argument, matching this delegate's row type.
            mCallback.reportLog(listItemCellModel, itemClickPosition, swapExp, mChannelEntity != null ? mChannelEntity.getTitle() : "", moduleTitle, 2);
            String channelName = "";
            // Analytics values are strings, so the position is turned into text; for example slot
            // 3 is sent as "3".
            Map<String, String> map = new HashMap<>();
            if (mChannelEntity != null) {
                channelName = channelName + mChannelEntity.getTitle();
            }
            map.put("position", "" + itemClickPosition);
            map.put("bookId", listItemCellModel.bookId);
            map.put("channelName", channelName);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_TODAY_READ_CLICK", map);
            BookStoreItemClickEvent.trackTodayReadClickEvent(itemClickPosition, listItemCellModel.bookId, channelName, swapExp);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Fills the first slot with its cover, and when no GIF is given also tints a background from
     * the cover's muted palette color, drawing a copy of the image behind a gradient and switching
     * the texts to white.
     */
    private void inflateContentWithGradleBgColor(final ImageView cover, final ImageView imageBgColorView, final View graleColorView, TextView titleView, TextView subTitleView,
                                                 final ListItemCellModel data, TextView tagTextView, boolean isLandscape) {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        // Portrait cells use the vertical book placeholder, landscape cells the landscape
        // placeholder, both while loading and on error.
        int drawble = R.mipmap.placeholder_book_cover_vertical;
        if (isLandscape) {
            drawble = R.mipmap.placeholder_bg_landscape;
        }
        // A GIF cover skips the palette step, so the background views and text colors are left as
        // they are.
        if (!TextUtils.isEmpty(data.coverGif)) {
            Glide.with(activity)
                    .load(data.coverGif)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawble)
                    .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .error(drawble)
                    .into(cover);
        } else {
            // The same static image is requested twice: once straight into the cover view, and
            // once as a Bitmap into a target that only feeds palette extraction.
            Glide.with(ApplicationData.globalContext)
                    .asBitmap()
                    .load(GlideUtils.coverOssImageUrl(isLandscape ? data.landscapePicURl : data.picUrl))
                    .placeholder(drawble)
                    .error(drawble)
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .dontAnimate()
                    .into(cover);
            Glide.with(ApplicationData.globalContext)
                    .asBitmap()
                    .load(GlideUtils.coverOssImageUrl(isLandscape ? data.landscapePicURl : data.picUrl))
                    .placeholder(drawble)
                    .error(drawble)
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A missing or recycled bitmap cannot be sampled, so the tint step is
                            // skipped.
                            if (resource == null || resource.isRecycled()) {
                                return;
                            }
                            // Palette runs asynchronously, so the background and text colors
                            // change after this method has already returned.
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(@Nullable Palette palette) {
                                    // Without a muted swatch no tint is applied and the slot keeps
                                    // its default look.
                                    if (palette == null || palette.getMutedSwatch() == null) {
                                        return;
                                    }
                                    int normalRGB = palette.getMutedSwatch().getRgb();
                                    // The gradient runs from the swatch color at alpha 220 to the
                                    // same color fully opaque; for example 0xFF336699 gives
                                    // argb(220, 51, 102, 153) and rgb(51, 102, 153).
                                    int color = setColorBurn(normalRGB, 0.7f);
                                    int color1 = setColorAlphaBurn(220, normalRGB, 0.7f);
                                    if (imageBgColorView != null && graleColorView != null) {
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                        gradientDrawable.setCornerRadius(Tools.dipToPixel(2));
                                        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                        gradientDrawable.setColors(new int[]{color1, color});
                                        graleColorView.setVisibility(View.VISIBLE);
                                        // The background image view gets a third load of the same
                                        // URL, drawn behind the gradient view.
                                        Glide.with(ApplicationData.globalContext)
                                                .load(GlideUtils.coverOssImageUrl(isLandscape ? data.landscapePicURl : data.picUrl))
                                                .centerCrop()
                                                .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext, 2))
                                                .into(imageBgColorView);
                                        graleColorView.setBackground(gradientDrawable);
                                        imageBgColorView.setVisibility(View.VISIBLE);
                                        // White text and extra padding keep the title and a
                                        // two-line subtitle readable over the tinted background.
                                        if (titleView != null) {
                                            titleView.setPadding(0, Tools.dipToPixel(8), 0, 0);
                                            titleView.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                        if (subTitleView != null) {
                                            subTitleView.setMaxLines(2);
                                            subTitleView.setPadding(0, 0, Tools.dipToPixel(11), Tools.dipToPixel(8));
                                            subTitleView.setTextColor(Color.parseColor("#ccffffff"));
                                        }
                                    }
                                }
                            });

                        }
                    });
        }
        // Unlike inflateContent, an empty subtitle is not cleared here, so a recycled view keeps
        // its previous subtitle text.
        titleView.setText(data.title);
        if (!TextUtils.isEmpty(data.subtitle)) {
            subTitleView.setText(data.subtitle.trim());
        }
        if (tagTextView != null) {
            tagTextView.setText(data.popularity);
        }
    }



    /**
     * Fills a slot's cover, title, subtitle and optional popularity tag, and returns without
     * touching the views if the Activity has been collected.
     */
    private void inflateContent(ImageView coverView, TextView titleView, TextView subTitleView, ListItemCellModel data, TextView tagTextView, boolean isLandscape) {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        int drawble = R.mipmap.placeholder_book_cover_vertical;
        if (isLandscape) {
            drawble = R.mipmap.placeholder_bg_landscape;
        }
        // A non-empty GIF URL takes priority over the static picture URLs and is loaded with the
        // Activity as Glide context.
        if (!TextUtils.isEmpty(data.coverGif)) {
            Glide.with(activity)
                    .load(data.coverGif)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawble)
                    .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .error(drawble)
                    .into(coverView);
        } else {
            // The static branch picks the landscape or portrait URL by isLandscape and passes it
            // through GlideUtils.coverOssImageUrl before loading.
            Glide.with(ApplicationData.globalContext)
                    .load(GlideUtils.coverOssImageUrl(isLandscape ? data.landscapePicURl : data.picUrl))
                    .placeholder(drawble)
                    .error(drawble)
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .dontAnimate()
                    .into(coverView);
        }
        titleView.setText(data.title);
        // Subtitles are trimmed, and an empty one is cleared so text from a recycled cell does not
        // remain.
        if (!TextUtils.isEmpty(data.subtitle)) {
            subTitleView.setText(data.subtitle.trim());
        } else {
            subTitleView.setText("");
        }
        if (tagTextView != null) {
            tagTextView.setText(data.popularity);
        }
    }

    /**
     * Splits the packed color into red, green and blue bytes and rebuilds it as an opaque color,
     * dropping the input's alpha.
     */
    private int setColorBurn(int normalRGB, float burn) {
        int r = ((normalRGB >> 16) & 0xff);
        int g = ((normalRGB >> 8) & 0xff);
        int b = (normalRGB & 0xff);
        return Color.rgb(r, g, b);
    }

    /**
     * Splits the packed color into red, green and blue bytes and rebuilds it with the given alpha
     * from 0 to 255 in place of the original.
     */
    private int setColorAlphaBurn(int alpha, int normalRGB, float burn) {
        int r = ((normalRGB >> 16) & 0xff);
        int g = ((normalRGB >> 8) & 0xff);
        int b = (normalRGB & 0xff);
        return Color.argb(alpha, r, g, b);
    }

    /**
     * Caches every view that the bind and click code touch, so each lookup by id happens once per
     * inflated row.
     */
    static class TodayRecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public TextView kindTag;
        public View rightLayout;
        public ImageView cover1;
        public TextView title1;
        public TextView subTitle1;
        public ImageView cover2;
        public TextView title2;
        public TextView subTitle2;
        public ImageView cover3;
        public TextView title3;
        public TextView subTitle3;
        public ImageView cover4;
        public TextView title4;
        public TextView subTitle4;
        public TextView popular1;
        public ImageView cover5;
        public TextView title5;
        public TextView subTitle5;
        public TextView popular2;
        public View itemLayout1;
        public View itemLayout2;
        public View itemLayout3;
        public View itemLayout4;
        public View itemLayout5;

        public View refreshLayout;
        public ImageView refreshImg;
        /**
         * Each view is looked up by id in the inflated layout; kindTag, the popularity tags and
         * the refresh views are used without null checks, so the layout must contain them.
         */
        public TodayRecommendViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
            title5 = itemView.findViewById(R.id.tv_title5);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            subTitle4 = itemView.findViewById(R.id.tv_sub_title4);
            subTitle5 = itemView.findViewById(R.id.tv_sub_title5);
            itemLayout1 = itemView.findViewById(R.id.ll_item_layout1);
            itemLayout2 = itemView.findViewById(R.id.ll_item_layout2);
            itemLayout3 = itemView.findViewById(R.id.ll_item_layout3);
            itemLayout4 = itemView.findViewById(R.id.ll_item_layout4);
            itemLayout5 = itemView.findViewById(R.id.ll_item_layout5);
            popular1 = itemView.findViewById(R.id.tv_popular_tag1);
            popular2 = itemView.findViewById(R.id.tv_popular_tag2);
            kindTag = itemView.findViewById(R.id.tv_kind_tag);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
        }
    }
}
