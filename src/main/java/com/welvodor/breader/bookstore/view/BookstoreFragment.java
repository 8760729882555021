package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.tornevan.lib.base.BaseFragment;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.BkBookstoreTabFragmentBinding;
import com.welvodor.breader.bookstore.databinding.LuckyBoxBinding;
import com.welvodor.breader.bookstore.databinding.ViewstubBookStoreEmptyLayoutBinding;
import com.welvodor.breader.bookstore.log.BookStoreLogFactory;
import com.welvodor.breader.bookstore.model.BookstoreChannelModel;
import com.welvodor.breader.bookstore.model.GiftInfo;
import com.welvodor.breader.bookstore.model.LuckyBoxAward;
import com.welvodor.breader.bookstore.model.LuckyBoxModel;
import com.welvodor.breader.bookstore.request.BKGetGiftBagRequest;
import com.welvodor.breader.bookstore.request.BKReceiverGiftRequest;
import com.welvodor.breader.bookstore.request.GetBookstoreChannelListRequest;
import com.welvodor.breader.bookstore.request.GetLuckyBoxInfoRequest;
import com.welvodor.breader.bookstore.request.GetLuckyBoxRewardRequest;
import com.welvodor.breader.bookstore.video.view.VideoTabFragment;
import com.welvodor.breader.bookstore.video.view.VideoTheatreFragment;
import com.welvodor.breader.commonlib.bus.ChangeTabEvent;
import com.welvodor.breader.commonlib.bus.ChangeVideoTabEvent;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The book-store tab of the home page: the channels (GetBookstoreChannelListRequest) as tabs over a
 * pager, one page per channel by its type (book modules, the video feed, the drama theatre); the top
 * bar leads to search. Links and rows may ask for a channel by id (ChangeTabEvent) or for the video
 * channel (ChangeVideoTabEvent). The lucky box floats over the page; a new reader is offered the
 * gift bag once.
 */
public class BookstoreFragment extends BaseFragment {
    public static final String KEY_CHANNEL_ID = RouterHelper.KEY_JUMP_CHANNEL;

    private BkBookstoreTabFragmentBinding binding;
    private IndicatorViewPager indicatorViewPager;
    private final List<ChannelEntity> channels = new ArrayList<>();
    private String pendingChannelId;
    private View emptyView;

    /** The store tab; channelId (may be null) is the channel opened first. */
    public static BookstoreFragment newInstance(String channelId) {
        BookstoreFragment fragment = new BookstoreFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BkBookstoreTabFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        if (getArguments() != null && pendingChannelId == null) {
            pendingChannelId = getArguments().getString(KEY_CHANNEL_ID);
        }
        indicatorViewPager = new IndicatorViewPager(binding.moretabIndicator, binding.moretabViewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
            if (currentItem >= 0 && currentItem < channels.size()) {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_TAB_CLICK", "channelName", channels.get(currentItem).getTitle());
            }
        });
        binding.fyStoreTop.setOnClickListener(v -> RouterHelper.startSearchActivity(BookStoreLogFactory.TOP_PATH));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadChannels();
        loadLuckyBox();
        offerGiftBag();
    }

    /** The lucky box: its coins; a tap opens it (once a day, the server says when not). */
    private void loadLuckyBox() {
        if (getActivity() == null) {
            return;
        }
        new GetLuckyBoxInfoRequest(getActivity(), BookStoreLogFactory.TOP_PATH, new GetLuckyBoxInfoRequest.IBoXInfoListener() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void success(Object data) {
                LuckyBoxModel box = (LuckyBoxModel) data;
                if (binding == null || box == null || !box.canOpen) {
                    return;
                }
                LuckyBoxBinding boxBinding = LuckyBoxBinding.inflate(getLayoutInflater(), binding.homeTabFragment, false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                binding.homeTabFragment.addView(boxBinding.getRoot(), params);
                boxBinding.tvBoxCoin.setText(box.coin + "金币");
                boxBinding.tvBoxTime.setText(box.countdown > 0 ? box.countdown + "秒后可开" : "点击开启");
                boxBinding.getRoot().setOnClickListener(v -> openLuckyBox(box, boxBinding));
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private void openLuckyBox(LuckyBoxModel box, LuckyBoxBinding boxBinding) {
        new GetLuckyBoxRewardRequest(getActivity(), box.activityId, new GetLuckyBoxRewardRequest.IBoXRequestListener() {
            @Override
            public void onFail(int code, String msg) {
                Tools.showToast(msg, false);
                boxBinding.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void success(Object data) {
                LuckyBoxAward award = (LuckyBoxAward) data;
                Tools.showToast(award == null ? "开启成功" : award.desc + award.coin, false);
                boxBinding.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    /** The gift bag, offered once: BKReceiverGiftRequest marks it received ("fy_gift_key"). */
    private void offerGiftBag() {
        if (getActivity() == null || "1".equals(ToolsPreferences.getPreferences("fy_gift_key"))) {
            return;
        }
        new BKGetGiftBagRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                GiftInfo gift = (GiftInfo) data;
                if (getActivity() == null || gift == null || TextUtils.isEmpty(gift.getTitle())) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(gift.getTitle())
                        .setMessage(gift.getContent())
                        .setPositiveButton("领取", (dialog, which) -> new BKReceiverGiftRequest(getActivity(), new RequestListener() {
                            @Override
                            public void success(Object result) {
                                Tools.showToast("领取成功", false);
                            }

                            @Override
                            public void fail(String msg) {
                                Tools.showToast(msg, false);
                            }
                        }))
                        .setNegativeButton("以后再说", null)
                        .show();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeTabEvent event) {
        selectChannel(event.channelId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoTab(ChangeVideoTabEvent event) {
        for (ChannelEntity channel : channels) {
            if (channel.type == event.getType()) {
                selectChannel(channel.channelId);
                return;
            }
        }
    }

    private void loadChannels() {
        if (getActivity() == null) {
            return;
        }
        new GetBookstoreChannelListRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object data) {
                BookstoreChannelModel model = (BookstoreChannelModel) data;
                if (model != null && model.channelList != null && !model.channelList.isEmpty()) {
                    BKPreference.setPreferences(BKPreference.PREFERENCE_BOOKSTORE_TAB_DATA, ToolsGsonCommon.GsonString(model));
                }
                showChannels(model);
            }

            @Override
            public void fail(String msg) {
                // the channels last received, while the server can't be reached
                String cached = BKPreference.getPreferences(BKPreference.PREFERENCE_BOOKSTORE_TAB_DATA);
                showChannels(TextUtils.isEmpty(cached) ? null : ToolsGsonCommon.GsonToBean(cached, BookstoreChannelModel.class));
            }
        });
    }

    private void showChannels(BookstoreChannelModel model) {
        if (binding == null) {
            return;
        }
        channels.clear();
        if (model != null && model.channelList != null) {
            for (ChannelEntity channel : model.channelList) {
                if (channel != null && !TextUtils.isEmpty(channel.channelId)) {
                    channels.add(channel);
                }
            }
        }
        showEmpty(channels.isEmpty());
        if (channels.isEmpty()) {
            return;
        }
        indicatorViewPager.setAdapter(new ChannelAdapter());
        String first = pendingChannelId != null ? pendingChannelId : (model != null ? model.defaultChannelId : null);
        pendingChannelId = null;
        selectChannel(first);
    }

    private void showEmpty(boolean empty) {
        if (empty && emptyView == null) {
            emptyView = binding.viewstubEmptyLayout.inflate();
            ViewstubBookStoreEmptyLayoutBinding.bind(emptyView).historyEmptyHint.setOnClickListener(v -> loadChannels());
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the channel with this id (kept until the channels have come when they haven't). */
    public void selectChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (indicatorViewPager == null || channels.isEmpty()) {
            pendingChannelId = channelId;
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (channelId.equals(channels.get(i).channelId)) {
                indicatorViewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /** The channel shown now, or null. */
    public ChannelEntity getCurrentChannel() {
        int current = indicatorViewPager == null ? -1 : indicatorViewPager.getCurrentItem();
        return current >= 0 && current < channels.size() ? channels.get(current) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        binding = null;
        emptyView = null;
    }

    private class ChannelAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ChannelAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tab = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            tab.setText(channels.get(position).getTitle());
            return tab;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ChannelEntity channel = channels.get(position);
            if (channel.type == ChannelEntity.TYPE_VIDEO) {
                return VideoTabFragment.newInstance(channel);
            } else if (channel.type == ChannelEntity.TYPE_THEATRE) {
                return VideoTheatreFragment.newInstance(channel, BookStoreLogFactory.TOP_PATH);
            }
            return BookstoreSubFragment.newInstance(channel, BookStoreLogFactory.TOP_PATH);
        }
    }
}
