/*
 * Holds direct references to the views of one large-image ad row, so a RecyclerView adapter can
 * fill and recycle the row without searching its view tree on every bind. The constructor looks
 * each view up once from the row's root, and each field keeps that result for the holder's life.
 * Per the field comments, the row carries a separate container for several ad sources, plus two
 * parallel sets of image, title, action, subtitle, logo and close views. The set whose names
 * contain M is read from ids containing _m_. Nothing here sets content or visibility.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeoptui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NewLuckyPrizeUIOptLargeImgHolder extends RecyclerView.ViewHolder {

    // 联想大图Container
    public FrameLayout lenovoAddAdContainer;

    // 京东大图Container
    public FrameLayout jdAddAdContainer;

    // 通用广告Container
    public RelativeLayout commonAdContainer;

    // 穿山甲Container
    public TTNativeAdView groMoreAdContainer;

    // 腾讯广告Container
    public NativeAdContainer mImgGDTAdContainer;

    // VIVO SDK原生广告Container
    public FrameLayout vivoAdContainer;

    // OPPO SDK原生广告Container
    public FrameLayout oppoAdContainer;

    // 穿山甲关闭按钮
    public View adClose;

    // GroMore关闭按钮
    public View adMClose;

    // 穿山甲大图ImageView
    public ImageView adImg;

    // GroMore大图View
    public ImageView adMImg;

    // 穿山甲广告标题
    public TextView adTitle;

    // 穿山甲点击跳转描述
    public TextView adTitleAction;

    // GroMore广告标题
    public TextView adMTitle;

    // GroMore点击跳转描述
    public TextView adMTitleAction;

    // 穿山甲广告logo
    public ImageView adCommonLogo;

    // GroMore广告logo
    public FrameLayout adMCommonLogo;

    /**
     * Read from the id new_lucky_prize_ad_logo_tag, and unlike the logo views it has no M
     * counterpart.
     */
    public TextView adLogoTag;

    // 摇一摇Container
    public FrameLayout shakeImgContainer;

    // 大图模式，穿山甲大图外层CardView
    public CardView adImgWrapper;

    // 大图模式，GroMore大图外层CardView
    public CardView adGromoreImgWrapper;

    // 穿山甲广告副标题
    public TextView adSubTitle;

    // GroMore广告副标题
    public TextView adMSubTitle;


    /**
     * Each findViewById call searches this view and its descendants. If the layout lacks an id,
     * that field stays null. If the view with that id is of another class, the generic return type
     * makes the assignment throw ClassCastException. Layout edits must therefore keep ids and view
     * classes in step with these field types.
     */
    public NewLuckyPrizeUIOptLargeImgHolder(@NonNull View view) {
        super(view);
        lenovoAddAdContainer = view.findViewById(R.id.new_lucky_prize_lenovo_large_ad_container);
        jdAddAdContainer = view.findViewById(R.id.new_lucky_prize_jd_large_ad_container);
        // This is the only RelativeLayout here, and its id new_lucky_prize_ad_container is the
        // same generic id the three-image holder reads for its own container field.
        commonAdContainer = view.findViewById(R.id.new_lucky_prize_ad_container);
        groMoreAdContainer = view.findViewById(R.id.new_lucky_prize_m_ad_container);
        mImgGDTAdContainer = view.findViewById(R.id.new_lucky_prize_gdt_container);
        vivoAdContainer = view.findViewById(R.id.new_lucky_prize_vivo_large_ad_container);
        oppoAdContainer = view.findViewById(R.id.new_lucky_prize_oppo_large_ad_container);
        adClose = view.findViewById(R.id.new_lucky_prize_item_close);
        adMClose = view.findViewById(R.id.new_lucky_prize_m_item_close);
        adImg = view.findViewById(R.id.new_lucky_prize_image_large_container);
        adMImg = view.findViewById(R.id.new_lucky_prize_m_image_large_container);
        adTitle = view.findViewById(R.id.new_lucky_prize_large_title);
        adTitleAction = view.findViewById(R.id.new_lucky_prize_large_title_action);
        adMTitle = view.findViewById(R.id.new_lucky_prize_m_large_title);
        adMTitleAction = view.findViewById(R.id.new_lucky_prize_m_large_title_action);
        adCommonLogo = view.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = view.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
        adLogoTag = view.findViewById(R.id.new_lucky_prize_ad_logo_tag);
        shakeImgContainer = view.findViewById(R.id.new_lucky_prize_shake_img_container);
        adImgWrapper = view.findViewById(R.id.new_lucky_prize_image_large_container_wrapper);
        adGromoreImgWrapper = view.findViewById(R.id.new_lucky_prize_m_image_large_container_wrapper);
        adSubTitle = view.findViewById(R.id.new_lucky_prize_large_subtitle);
        adMSubTitle = view.findViewById(R.id.new_lucky_prize_m_large_subtitle);
    }
}
