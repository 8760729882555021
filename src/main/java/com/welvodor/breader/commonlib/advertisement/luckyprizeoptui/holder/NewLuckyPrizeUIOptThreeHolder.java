/*
 * Holds references to the views of one three-image ad row for a RecyclerView adapter, resolved
 * once in the constructor so binding and recycling skip repeated view searches. The row has a
 * plain container for several ad sources and two parallel sets of three images, title, action,
 * subtitle, logo and close. The M set is read from ids containing _m_. Nothing here sets content
 * or visibility.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeoptui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

public class NewLuckyPrizeUIOptThreeHolder extends RecyclerView.ViewHolder {

    // 联想三图Container
    public FrameLayout lenovoAdAddContainer;

    // 京东三图Container
    public FrameLayout jdAdAddContainer;

    // VIVO三图Container
    public FrameLayout vivoAdContainer;

    // OPPO三图Container
    public FrameLayout oppoAdContainer;

    // 穿山甲三图Container
    public RelativeLayout adContainer;

    // GroMore三图Container
    public TTNativeAdView mAdContainer;

    // 穿山甲关闭按钮
    public View adClose;

    // GroMore关闭按钮
    public View adMClose;

    // 穿山甲第一张图View
    public ImageView adImg1;

    // GroMore第一张图View
    public ImageView adMImg1;

    // 穿山甲第二张图View
    public ImageView adImg2;

    // GroMore第二张图View
    public ImageView adMImg2;

    // 穿山甲第三张图View
    public ImageView adImg3;

    // GroMore第三张图View
    public ImageView adMImg3;

    // 穿山甲标题
    public TextView adTitle;

    // 穿山甲标题点击描述
    public TextView adTitleAction;

    // 穿山甲子标题
    public TextView adSubTitle;

    // GroMore标题
    public TextView adMTitle;

    // GroMore标题点击描述
    public TextView adMTitleAction;

    // GroMore子标题
    public TextView adSubMTitle;

    // 穿山甲广告logo
    public ImageView adCommonLogo;

    // GroMore广告logo
    public FrameLayout adMCommonLogo;


    /**
     * As in the other holders, a missing id leaves its field null, and a view of another class
     * makes the assignment throw ClassCastException.
     */
    public NewLuckyPrizeUIOptThreeHolder(@NonNull View view) {
        super(view);
        lenovoAdAddContainer = view.findViewById(R.id.new_lucky_prize_lenovo_three_ad_container);
        jdAdAddContainer = view.findViewById(R.id.new_lucky_prize_jd_three_ad_container);
        vivoAdContainer = view.findViewById(R.id.new_lucky_prize_vivo_three_ad_container);
        oppoAdContainer = view.findViewById(R.id.new_lucky_prize_oppo_three_ad_container);
        adContainer = view.findViewById(R.id.new_lucky_prize_ad_container);
        mAdContainer = view.findViewById(R.id.new_lucky_prize_m_ad_container);
        adClose = view.findViewById(R.id.new_lucky_prize_item_close);
        adMClose = view.findViewById(R.id.new_lucky_prize_m_item_close);
        // The image fields map one to one to ids ending _img_1, _img_2 and _img_3, and their M
        // twins map to the matching _m_ ids, so the numbers must stay matched when the layout
        // changes.
        adImg1 = view.findViewById(R.id.new_lucky_prize_img_1);
        adMImg1 = view.findViewById(R.id.new_lucky_prize_m_img_1);
        adImg2 = view.findViewById(R.id.new_lucky_prize_img_2);
        adMImg2 = view.findViewById(R.id.new_lucky_prize_m_img_2);
        adImg3 = view.findViewById(R.id.new_lucky_prize_img_3);
        adMImg3 = view.findViewById(R.id.new_lucky_prize_m_img_3);
        // The titles here come from ids named desc rather than title, for example adTitle from
        // new_lucky_prize_three_desc and adSubTitle from new_lucky_prize_three_subdesc.
        adTitle = view.findViewById(R.id.new_lucky_prize_three_desc);
        adTitleAction = view.findViewById(R.id.new_lucky_prize_three_desc_action);
        adSubTitle = view.findViewById(R.id.new_lucky_prize_three_subdesc);
        adMTitle = view.findViewById(R.id.new_lucky_prize_m_three_desc);
        adMTitleAction = view.findViewById(R.id.new_lucky_prize_m_three_desc_action);
        // The M subtitle field is named adSubMTitle here, while the large-image holder calls its
        // counterpart adMSubTitle.
        adSubMTitle = view.findViewById(R.id.new_lucky_prize_m_three_subdesc);
        adCommonLogo = view.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = view.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
    }

}
