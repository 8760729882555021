/*
 * Renders list rows of type 11 as a vertically scrolling announcement ticker. Each bind installs a
 * new ListViewFlipperAdapter over the row's cells, gives the flipper slide-in and slide-out
 * animators one item high, and starts it along with the speaker icon's frame animation. The last
 * bound flipper is kept in mAdapterViewFlipper so outside code can pause and resume it through
 * startFlipping and stopFlipping. Window attach and detach also start and stop each holder's own
 * flipper. Tapping an item opens an installed app by deep link for ad cells or routes through
 * startForScheme, then logs the click.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.advertisement.adhelper.AliAdReportHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AnnouncementClickEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListViewFlipperAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private WeakReference<Activity> mActivityRef;
    /**
     * Replaced on every bind, so it points at the most recently bound flipper only.
     */
    private AdapterViewFlipper mAdapterViewFlipper;
    private LayoutInflater mLayoutInflater;
    private String mUserPath;

    public ListViewFlipperAdapterDelegate(Activity activity, String userPath) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> data, int position) {
        // Claims rows whose type is 11.
        return data.get(position).type == 11;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListViewFlipperViewHolder(mLayoutInflater.inflate(R.layout.list_view_flipper_layout, parent, false));
    }


    @Override
    protected void onBindViewHolder(List<ListItemModel> data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        // Binding is skipped once the activity has been collected.
        if (activity == null) return;
        ListItemModel listItemModel = data.get(position);
        ListViewFlipperViewHolder listViewFlipperViewHolder = (ListViewFlipperViewHolder) holder;
        // Remembers this flipper for the public startFlipping and stopFlipping methods.
        mAdapterViewFlipper = listViewFlipperViewHolder.viewFlipper;
        // A new adapter is built on every bind, so the flipper always shows the current row's
        // cells.
        listViewFlipperViewHolder.viewFlipper.setAdapter(new ListViewFlipperAdapter(activity, listItemModel.contentList, mLayoutInflater, mUserPath));
        int height = (int) activity.getResources().getDimension(R.dimen.list_item_view_flipper_item_height);
        // Both animators move the flipper by one item height; with a height of 40 px the incoming
        // item starts 40 below and rises to 0, and the outgoing one moves from 0 to -40.
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(listViewFlipperViewHolder.viewFlipper, "translationY", height, 0);
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(listViewFlipperViewHolder.viewFlipper, "translationY", 0, -height);
        animatorIn.setDuration(400);
        animatorOut.setDuration(400);
        //设置进入时的view动画
        listViewFlipperViewHolder.viewFlipper.setInAnimation(animatorIn);
        //设置退出是的view动画
        listViewFlipperViewHolder.viewFlipper.setOutAnimation(animatorOut);
        //开始滚动
        listViewFlipperViewHolder.viewFlipper.startFlipping();
        // Assumes the speaker's background is an AnimationDrawable; any other drawable makes this
        // cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) listViewFlipperViewHolder.speaker.getBackground();
        animationDrawable.start();
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Resumes flipping whenever the row comes back on screen.
        super.onViewAttachedToWindow(holder);
        ((ListViewFlipperViewHolder) holder).viewFlipper.startFlipping();
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops flipping while the row is off screen.
        super.onViewDetachedFromWindow(holder);
        ((ListViewFlipperViewHolder) holder).viewFlipper.stopFlipping();
    }

    private class ListViewFlipperViewHolder extends RecyclerView.ViewHolder {
        AdapterViewFlipper viewFlipper;
        ImageView speaker;

        ListViewFlipperViewHolder(View itemView) {
            super(itemView);
            viewFlipper = itemView.findViewById(R.id.view_flipper);
            speaker = itemView.findViewById(R.id.iv_view_flipper_speaker);
        }
    }

    /**
     * Feeds the flipper one text view per cell and wires each one's click handling.
     */
    private class ListViewFlipperAdapter extends BaseAdapter {
        List<ListItemCellModel> list;
        LayoutInflater layoutInflater;
        String userPath;
        Activity activity;

        public ListViewFlipperAdapter(Activity activity, List<ListItemCellModel> list, LayoutInflater layoutInflater, String userPath) {
            this.list = list;
            this.layoutInflater = layoutInflater;
            this.userPath = userPath;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // A null cell list yields no items.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list == null ? null : list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Recycled views are reused; the item layout's root must be a TextView for the cast
            // below.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.list_view_flipper_item_layout, viewGroup, false);
            }
            final ListItemCellModel model = list.get(position);
            ((TextView) convertView).setText(model.title);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scheme_uri = model.scheme;
                    AdConfigModel.AdPosItem adInfo = model.adInfo;
                    // Only cells with ad info and an opAdInfo block may open an app directly; the
                    // rest go through startForScheme.
                    if (adInfo != null && adInfo.opAdInfo != null) {
                        String dpUrl = adInfo.opAdInfo.dpUrl;
                        String packageName = adInfo.opAdInfo.packageName;
                        // For adApiType 11, both the deep link and the scheme are passed through
                        // checkReportUrl before use.
                        if (adInfo.adApiType == 11) {
//                        阿里统一转链adclick协议
                            dpUrl = AliAdReportHelper.getInstance().checkReportUrl(dpUrl);
                            scheme_uri = AliAdReportHelper.getInstance().checkReportUrl(scheme_uri);
                        }
                        // Opens the app by deep link only when a package name is set, that package
                        // is installed and a deep link exists; otherwise the scheme is used.
                        if (!TextUtils.isEmpty(packageName) && AppUtils.isApkInstalled(activity, packageName) && !TextUtils.isEmpty(dpUrl)) {
//                        直达deeplink
                            AppUtils.openAPPAsDeeplink(activity, dpUrl);
                        } else {
//                        走普通逻辑
                            startForScheme(scheme_uri, userPath);
                        }
                    } else {
                        startForScheme(scheme_uri, userPath);
                    }
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_NOTICE_CLICK");
                    // Logs the cell's original scheme, not the rewritten one, with the item's
                    // position in this ticker.
                    AnnouncementClickEvent.trackAnnouncementClickEvent(model.title, position, mUserPath, model.scheme, "\u4e66\u57ce");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (model != null) {
                AdConfigModel.AdPosItem adInfo = model.adInfo;
            }
            // Fires on every getView call, so an item that flips by repeatedly is counted each
            // time.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_NOTICE_EXPOSURE");
            return convertView;
        }
    }

    private void startForScheme(String schemeUri, String userPath) {
        if (!TextUtils.isEmpty(schemeUri)) {
            if (schemeUri.startsWith("breader://")) {
                RouterHelper.navigationBreaderScheme(schemeUri, userPath);
            } else {
                RouterHelper.startMainBrowser(schemeUri, userPath);
            }
        }
    }

    /**
     * 重新开始滚动
     */
    public void startFlipping() {
        // Does nothing until a row has been bound, since the flipper reference is set only in
        // onBindViewHolder.
        if (mAdapterViewFlipper != null) {
            mAdapterViewFlipper.startFlipping();
        }
    }

    /**
     * 停止滚动
     */
    public void stopFlipping() {
        // Like startFlipping, this acts only on the most recently bound flipper.
        if (mAdapterViewFlipper != null) {
            mAdapterViewFlipper.stopFlipping();
        }
    }

}
