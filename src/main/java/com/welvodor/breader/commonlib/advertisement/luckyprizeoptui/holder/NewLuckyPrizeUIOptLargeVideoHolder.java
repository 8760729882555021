/*
 * Holds references to the views of one large-video ad row, so an adapter can bind and recycle it
 * without repeated view searches. The constructor resolves each view once from the row root.
 * Besides the title, action, subtitle, logo and close views, the row has a separate video surface
 * for several ad sources, several of them typed with an ad SDK's own view class. Three of those
 * surfaces are paired with a parent container read from an id ending in _parent. Nothing here
 * fills or shows these views.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeoptui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.welvodor.breader.commonlib.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public class NewLuckyPrizeUIOptLargeVideoHolder extends RecyclerView.ViewHolder {

    // 联想视频Container
    public FrameLayout lenovoVideoAddContainer;

    // GroMore Container
    public TTNativeAdView mAdContainer;

    // 广告视频布局容器--外
    public RelativeLayout adContentContainer;

    // GroMore视频Container
    public TTMediaView videoMAdContainer;

    // 广点通视频Container
    public MediaView gdtMediaView;

    // 视频Container
    public RelativeLayout videoAdContainer;

    // 广点通Container
    public NativeAdContainer GDTVideoContainer;

    // VIVO视频Container
    public NativeVideoView vivoMediaView;

    // VIVOContainer
    public VivoNativeAdContainer VIVOVideoContainer;

    // OPPOContainer
    public NativeAdvanceContainer OPPOVideoContainer;

    // OPPO视频Container
    public com.heytap.msp.mobad.api.params.MediaView oppoMediaView;

    // 广告内容布局容器--内
    public RelativeLayout adContentContainerInner;

    // 广告标题
    public TextView adTitle;

    // 广告点击引导文案
    public TextView adTitleAction;

    // 广告子标题
    public TextView adSubTitle;

    // 关闭按钮
    public View adClose;

    // 广告logo
    public ImageView adCommonLogo;

    // GroMore广告logo
    public FrameLayout adMCommonLogo;

    // 百度联盟广告视频Container
    public XNativeView bdVideo;

    // 摇一摇视频Container
    public FrameLayout shakeVideoAdContainer;

    public NewLuckyPrizeUIOptLargeVideoHolder(@NonNull View view) {
        super(view);
        lenovoVideoAddContainer = view.findViewById(R.id.new_lucky_prize_lenovo_container);
        mAdContainer = view.findViewById(R.id.new_lucky_prize_m_ad_container);
        // The field names and ids cross over here. adContentContainer reads the id ending in
        // _wrapper, while adContentContainerInner reads ad_content_container itself, so renaming
        // either id means checking which field it feeds.
        adContentContainer = view.findViewById(R.id.ad_content_container_wrapper);
        adContentContainerInner = view.findViewById(R.id.ad_content_container);

        adTitle = view.findViewById(R.id.new_lucky_prize_large_title);
        adTitleAction = view.findViewById(R.id.new_lucky_prize_large_title_action);
        adSubTitle = view.findViewById(R.id.new_lucky_prize_large_subtitle);
        videoMAdContainer = view.findViewById(R.id.new_lucky_prize_m_video_container);
        videoAdContainer = view.findViewById(R.id.new_lucky_prize_video_container);
        adClose = view.findViewById(R.id.new_lucky_prize_item_close);
        adCommonLogo = view.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = view.findViewById(R.id.new_lucky_prize_common_m_ad_logo);

        shakeVideoAdContainer = view.findViewById(R.id.new_lucky_prize_shake_video_container);

        // Each media view and its parent container are read as a pair, the parent from the same id
        // plus _parent. Layouts must declare them with exactly the classes of these fields, or the
        // assignment throws ClassCastException, and a missing id leaves the field null.
        gdtMediaView = view.findViewById(R.id.gdt_ad_video_container);
        GDTVideoContainer = view.findViewById(R.id.gdt_ad_video_container_parent);
        vivoMediaView = view.findViewById(R.id.vivo_ad_video_container);
        VIVOVideoContainer = view.findViewById(R.id.vivo_ad_video_container_parent);
        oppoMediaView = view.findViewById(R.id.oppo_ad_video_container);
        OPPOVideoContainer = view.findViewById(R.id.oppo_ad_video_container_parent);
    }
}
