/*
 * Shows a list of theme entries as cells, each with a title, an optional marker tag and a rounded,
 * center-cropped cover loaded through Glide, and passes cell clicks to the supplied
 * ClassifyRankAdapter.CallBack. getView reuses the given convertView when there is one and resets
 * every child on each call, so a recycled cell never keeps the text, visibility or image of the
 * entry it showed before. The type string only decides what happens when an entry has no cover
 * URL.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * <pre>
 *     des    : 专题
 * </pre>
 */
public class ThemeGvAdapter extends BaseAdapter {

    /**
     * Stored by reference, so getCount and getView always read the caller's current list; it must
     * not be null, or getCount throws.
     */
    private List<ClassifyNewModel.ThemeBean> mThemeList;
    private Context context;
    private ClassifyRankAdapter.CallBack mItemClickListener;
    /**
     * Only compared with "category" when an entry has no cover image; no other value changes
     * behaviour.
     */
    private String type;

    public ThemeGvAdapter(Context context,
                          List<ClassifyNewModel.ThemeBean> mThemeList,
                          String type,
                          ClassifyRankAdapter.CallBack mItemClickListener) {
        this.context = context;
        this.mThemeList = mThemeList;
        this.mItemClickListener = mItemClickListener;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mThemeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh cell is inflated only when there is no view to recycle; the binding below runs
        // for both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.
                    classify_list_theme_item_layout, null);
        }
            TextView themeItemTitle = convertView.findViewById(R.id.theme_item_title);
            // An empty or null name still sets "", so a recycled cell does not keep the previous
            // entry's title.
            if (!TextUtils.isEmpty(mThemeList.get(position).name)) {
                themeItemTitle.setText(mThemeList.get(position).name);
            } else {
                themeItemTitle.setText("");
            }

            TextView themeItemTypeTag = convertView.findViewById(R.id.theme_item_tag);
            // GONE rather than INVISIBLE, so a cell without a marker gives up the tag's space.
            if (!TextUtils.isEmpty(mThemeList.get(position).marker)) {
                themeItemTypeTag.setVisibility(View.VISIBLE);
                themeItemTypeTag.setText(mThemeList.get(position).marker);
            } else {
                themeItemTypeTag.setVisibility(View.GONE);
            }

            ImageView bookCoverIv = convertView.findViewById(R.id.theme_item_img);
            // Glide applies CenterCrop first and then GlideRoundTransform, so the corners are
            // rounded on the cropped bitmap; the same placeholder resource covers both loading and
            // error.
            if (!TextUtils.isEmpty(mThemeList.get(position).firstBookImg)) {
                bookCoverIv.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap()
                        .load(mThemeList.get(position).firstBookImg)
                        .transform(new CenterCrop(), new GlideRoundTransform(context, 2))
                        .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                        .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                        .into(bookCoverIv);
            } else {
                //如果没有数据则去显示默认图片
                Glide.with(context).clear(bookCoverIv);
                // Clearing first stops a load still running for this recycled ImageView from later
                // replacing the placeholder set here.
                bookCoverIv.setImageResource(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical);
                // For example, type "category" keeps the placeholder cover visible, while null, ""
                // or any other value hides the image.
                if (!TextUtils.isEmpty(type) && type.equals("category")) {
                    bookCoverIv.setVisibility(View.VISIBLE);
                } else {
                    bookCoverIv.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind, and it captures this call's position, so a
            // click reports the entry last bound to the cell.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onThemeItemClick(mThemeList.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        return convertView;
    }



}
