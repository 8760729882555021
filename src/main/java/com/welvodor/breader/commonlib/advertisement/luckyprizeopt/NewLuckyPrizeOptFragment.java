package com.welvodor.breader.commonlib.advertisement.luckyprizeopt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeCommonUtils;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
import com.welvodor.breader.commonlib.advertisement.luckyprizeoptui.holder.NewLuckyPrizeUIOptLargeImgHolder;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeRewardManager;
import com.welvodor.breader.commonlib.advertisement.request.GetRedPacketInfoRequest;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeToast;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运奖励弹窗：展示一屏幸运奖励广告，点开广告浏览够时长后回到这里领取金币和免广告时长
 */
public class NewLuckyPrizeOptFragment extends DialogFragment {

    private static final String KEY_OPEN_SOURCE = "open_source";
    private static final String KEY_IS_AD_CHAPTER = "is_ad_chapter";

    private final NewLuckyPrizeRewardManager mRewardManager = new NewLuckyPrizeRewardManager();
    private final List<CachedNativeAd> mAdList = new ArrayList<>();
    private String mOpenSource;
    private TextView mTitleView;
    private RecyclerView.Adapter<NewLuckyPrizeUIOptLargeImgHolder> mAdapter;

    public static NewLuckyPrizeOptFragment getInstance(String openSource, boolean isAdChapter) {
        NewLuckyPrizeOptFragment fragment = new NewLuckyPrizeOptFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OPEN_SOURCE, openSource);
        args.putBoolean(KEY_IS_AD_CHAPTER, isAdChapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mOpenSource = getArguments() == null ? null : getArguments().getString(KEY_OPEN_SOURCE);
        View root = inflater.inflate(R.layout.lucky_prize_opt_fragment_layout, container, false);
        mTitleView = root.findViewById(R.id.lucky_prize_opt_title);
        root.findViewById(R.id.lucky_prize_opt_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView recyclerView = root.findViewById(R.id.lucky_prize_opt_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AdAdapter();
        recyclerView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        mRewardManager.setActivity(activity);
        mRewardManager.setOpenSource(mOpenSource);
        mRewardManager.init(new RewardCallback());
        mAdList.addAll(Opt2LuckyPrizeCache.getInstance().getRealPullAdList(mOpenSource));
        mAdapter.notifyDataSetChanged();
        new GetRedPacketInfoRequest(new RequestListener() {
            @Override
            public void success(Object o) {
                RedPacketInfoModel packetInfo = (RedPacketInfoModel) o;
                if (packetInfo == null || !isAdded()) {
                    return;
                }
                mRewardManager.setPacketInfo(packetInfo);
                String title = new LuckyPrizeCommonUtils(getActivity()).getHeadTitle(packetInfo);
                if (!TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mRewardManager.onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRewardManager.onPagePause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRewardManager.setActivity(null);
    }

    private class AdAdapter extends RecyclerView.Adapter<NewLuckyPrizeUIOptLargeImgHolder> {

        @NonNull
        @Override
        public NewLuckyPrizeUIOptLargeImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lucky_prize_opt_large_img_item, parent, false);
            return new NewLuckyPrizeUIOptLargeImgHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull NewLuckyPrizeUIOptLargeImgHolder holder, int position) {
            final CachedNativeAd ad = mAdList.get(position);
            ad.currentIndex = position;
            holder.adTitle.setText(ad.getTitle());
            holder.adSubTitle.setText(ad.mDesc);
            holder.adTitleAction.setText(ad.getBtnDesc());
            holder.adCommonLogo.setImageResource(ad.getAdvertiserLogo());
            if (getActivity() != null && !TextUtils.isEmpty(ad.mContentImg)) {
                Glide.with(getActivity()).load(ad.mContentImg).into(holder.adImg);
            }
            holder.adClose.setOnClickListener(v -> {
                int index = mAdList.indexOf(ad);
                if (index >= 0) {
                    mAdList.remove(index);
                    notifyItemRemoved(index);
                }
            });
            final int itemPosition = position;
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd clickedAd) {
                    mRewardManager.onNativeAdClick(itemPosition, clickedAd);
                }
            });
            ad.bindView(getActivity(), holder.commonAdContainer, ad.adPosItem.getAdPos());
        }

        @Override
        public int getItemCount() {
            return mAdList.size();
        }
    }

    private class RewardCallback implements NewLuckyPrizeRewardManager.OnLuckyPrizeRewardCallback {
        @Override
        public void onLuckyPrizeRewardSuccess(AdListCompleteModel completeModel) {
            mRewardManager.exchangeLuckyPrize();
        }

        @Override
        public void onLuckyPrizeRewardFail(int code, String msg) {
        }

        @Override
        public void onLuckyPrizeExchangeSuccess(int noAdMinute, int coin) {
            LuckyPrizeToast.showAdTaskSuccess(getActivity(), noAdMinute, coin, null);
        }

        @Override
        public void onLuckyPrizeExchangeFail(int code, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                Tools.showToast(msg);
            }
        }

        @Override
        public void onLuckyPrizeExchangeTimeOut() {
        }
    }
}
