/*
 * Binds list rows whose model type is -2 to a three-image ad layout inside a delegate-based
 * RecyclerView adapter. The adapter calls isForViewType to find which delegate owns a position,
 * onCreateViewHolder to inflate a holder, then onBindViewHolder for each position. Binding reads
 * the item's cached native ad and does one of two things. If the ad has no images, it shows
 * placeholders and calls fetchAd; otherwise it fills the title, subtitle and up to three covers.
 * The activity is held weakly, so binding does nothing once it has been collected.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListAdAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;

    public ListAdAdapterDelegate(Activity activity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        // The inflater is taken from the activity once, at construction, so the activity must be
        // non-null here even though later access goes through the weak reference.
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> listItemModels, int position) {
        // -2 marks an ad item
        return listItemModels.get(position).type == -2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListAdViewHolder(mLayoutInflater.inflate(R.layout.list_three_pic_ad_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> listItemModels, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Glide needs a live activity; if it has been collected, the holder keeps whatever it
        // showed before.
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        ListItemModel itemModel = listItemModels.get(position);
        if (itemModel == null) {
            return;
        }
        ListAdViewHolder adViewHolder = (ListAdViewHolder) holder;

        CachedNativeAd nativeAd = itemModel.nativeAd;
        // An ad that is null, or whose image list is null or empty, counts as not loaded yet. The
        // three covers get the landscape placeholder and both texts are cleared, so a recycled
        // holder does not keep another row's ad.
        if (shouldFetchAd(activity, nativeAd)) {
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(adViewHolder.cover1);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(adViewHolder.cover2);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(adViewHolder.cover3);
            adViewHolder.title.setText("");
            adViewHolder.subTitle.setText("");
            fetchAd(activity, itemModel, false);
        } else {
            adViewHolder.title.setText(nativeAd.mTitle);
            // The subtitle comes from the list item rather than the ad; a null or empty one is
            // cleared so recycled text does not remain.
            if (!TextUtils.isEmpty(itemModel.subtitle)) {
                adViewHolder.subTitle.setText(itemModel.subtitle);
            } else {
                adViewHolder.subTitle.setText("");
            }
            ImageView cover = null;
            // Loads at most three images. With two images, cover1 and cover2 are loaded and cover3
            // is not touched, so it keeps what it held before.
            for (int i = 0; i < 3 && i < nativeAd.mMultiImg.size(); i++) {
                if (i == 0) {
                    cover = adViewHolder.cover1;
                }
                if (i == 1) {
                    cover = adViewHolder.cover2;
                }
                if (i == 2) {
                    cover = adViewHolder.cover3;
                }
                Glide.with(activity).load(GlideUtils.coverOssImageUrl(nativeAd.mMultiImg.get(i))).into(cover);
            }
        }
    }

    private boolean shouldFetchAd(Context context, CachedNativeAd nativeAd) {
        if (nativeAd == null || nativeAd.mMultiImg == null || nativeAd.mMultiImg.isEmpty()) {
            return true;
        }
        return false;
    }

    private void fetchAd(Context context, ListItemModel itemModel, boolean isListener) {
    }

    /**
     * Caches the title, subtitle and three cover views of list_three_pic_ad_layout so binding
     * avoids repeated lookups.
     */
    private static class ListAdViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subTitle;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;

        public ListAdViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
        }
    }
}
