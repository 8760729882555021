/*
 * Shows a centered dialog of books recommended after reading the current book, loading them page
 * by page and rendering each as either an autoplaying video row or an image row. getInstance
 * stores the book id in the arguments; onCreateView calls initViews, which reads it back and
 * starts loadRecommendBooks, and the load-more listener calls the same method again. Each
 * successful page is appended to the shared books list, which the adapter reads, and pageIndex
 * then advances. Scroll-idle events, the back key, onPause and onDestroyView pause or release the
 * player's videos through its static calls.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.e;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.net.callback.DataCallback;
import com.melrevia.common.util.DisplayUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.model.read.BookRecommend;
import com.welvodor.breader.commonlib.request.BookRecommendRequest;
import com.welvodor.breader.commonlib.router.BookRouter;
import com.welvodor.breader.commonlib.video.jzvd.MyJzvdStd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅后推荐弹窗
 */
@NBSInstrumented
public class RecommendReadDialog extends DialogFragment implements View.OnClickListener {

    //阅后推荐列表
    private List<BookRecommend.RecomdBookInfo> books = new ArrayList<>();
    //关闭
    private CloseListener closeListener;
    //推荐书籍列表
    private RecyclerView recyclerView;
    //适配器
    private BookRecommendAdapter adapter;
    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    private LinearLayoutManager layoutManager;
    //下拉刷新
    private SmartRefreshLayout refreshLayout;
    //累计可赚金额
    private TextView totalText;
    //当前阅读的书籍ID
    private String bookId;
    //页面加载索引
    private int pageIndex = 1;
    //加载更多底部文本
    private ClassicsFooter footer;
    //阅后推荐来源标志
    public static final String RECOMMEND_SOURCE = "read_dialog";

    //阅后推荐上报工具
    private com.welvodor.breader.commonlib.recommend.BookRecommendHelper recommendTracker;

    // 监听返回键，关闭弹窗
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener(){
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the key code is checked, so any back key event delivered to the dialog
            // dismisses it.
            if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
                dismiss();
                //处理返回按钮
                Jzvd.backPress();
                // Returning true consumes the back key so the dialog's default handling does not
                // run as well; other keys return false and keep their normal behavior.
                return true;
            }else {
                return false;
            }
        }
    };

    /**
     * Only the close button calls this listener; dismissing with the back key does not notify it.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onStart() {
        // The window is styled here rather than in onCreateView because getDialog() has a window
        // by now; the settings are applied again on each start.
        super.onStart();
        // 点击dialog之外的部分不关闭dialog
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 显示在中间
        layoutParams.gravity = Gravity.CENTER;
        // 设置dialog宽度
        layoutParams.width = DisplayUtil.dipToPixel(335);
        // 背部背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed gravity and width take effect only once the attributes are written back; 335
        // dp is converted to pixels for the current screen density.
        window.setAttributes(layoutParams);

        try{
            // Any exception from clearing saved playback progress is swallowed so that showing the
            // dialog does not fail.
            cn.jzvd.JZUtils.clearSavedProgress(getActivity(), null);
        } catch (Exception e) {}
    }

    /**
     * 创建阅后推荐对象。
     */
    public static RecommendReadDialog getInstance(String bookId) {
        RecommendReadDialog dialog = new RecommendReadDialog();
        Bundle bundle = new Bundle();
        // The id is stored under the key "id", which initViews reads back; a null or empty id
        // makes the first load dismiss the dialog.
        bundle.putString("id", bookId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_recommend_read, container, false);
        // initViews also starts the first request, so the first page is requested before the view
        // is even returned.
        initViews(rootView);
        return rootView;
    }

    /**
     * 初始化控件列表
     */
    private void initViews(View rootView) {
        totalText = (TextView) rootView.findViewById(R.id.tv_total);

        View colseView = rootView.findViewById(R.id.iv_dialog_close);
        colseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: notify the listener, dismiss, forward the back press to the
                // player, then log the close event.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                RecommendReadDialog.this.dismiss();
                //处理返回按钮
                Jzvd.backPress();
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_DIALOG_CLOSE");
            }
        });

        //跳转到书城
        rootView.findViewById(R.id.tv_store).setOnClickListener(this);
        //跳转到书架
        rootView.findViewById(R.id.tv_shelf).setOnClickListener(this);

        //下拉刷新控件
        refreshLayout = (SmartRefreshLayout) rootView
				.findViewById(R.id.recom_refresh_layout);

		//阅后推荐列表
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.book_list_recyclerview);
        adapter = new BookRecommendAdapter();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // When scrolling stops, the helper is given the visible position range so it can choose
        // which row's video container plays.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    com.welvodor.breader.commonlib.video.jzvd.VideoScrollHelper.onScrollPlayVideo(recyclerView,
                            R.id.book_video_container, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //关闭下拉刷新功能
        refreshLayout.setEnableRefresh(false);
        //上滑时显示加载更多
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        //加载更多底部区域样式
        footer = new ClassicsFooter(getActivity());
        // This is a static field of the footer class, so the new no-more-data text applies to
        // every ClassicsFooter in the process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        // A zero finish duration hides the footer as soon as a load finishes.
        footer.setFinishDuration(0);
        footer.setTextSizeTitle(13);
        refreshLayout.setRefreshFooter(footer);

        //获取当前阅读的书籍ID
        bookId = getArguments().getString("id");

        recommendTracker = new com.welvodor.breader.commonlib.recommend.BookRecommendHelper();
        // The source tag matches the "read_dialog" string passed to the router when a book is
        // opened.
        recommendTracker.setUserPath(RECOMMEND_SOURCE);

        //加载
        loadRecommendBooks();

        // Each row's visibility change is reported to the tracker by adapter position; failures
        // during setup are ignored so the dialog still works without exposure reports.
        try {
            com.welvodor.breader.commonlib.advertisement.expose.RecyclerItemExposeHelper itemExposeListener = new com.welvodor.breader.commonlib.advertisement.expose.RecyclerItemExposeHelper();
            itemExposeListener.setRecyclerItemExposeListener(recyclerView, new com.welvodor.breader.commonlib.advertisement.expose.OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean exposed, int position) {
                    if (recommendTracker == null) {
                        recommendTracker = new com.welvodor.breader.commonlib.recommend.BookRecommendHelper();
                    }
                    recommendTracker.bookRecommendExposure(position, exposed);
                }
            });
        } catch (Exception ignored) {}
    }

    /**
     * 底部到达时加载更多
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Reuses the same loader; pageIndex decides which page is requested.
            loadRecommendBooks();
        }
    };

    /**
     * 加载阅后推荐
     */
    private void loadRecommendBooks() {
        // Without a book id nothing can be requested, so the dialog closes; the state-loss variant
        // also works when this runs after the state has been saved.
        if (TextUtils.isEmpty(bookId)) {
            dismissAllowingStateLoss();
            return;
        }
        // The request carries the current pageIndex, which changes only after a non-empty
        // successful page, so a failed or empty call leaves the next load-more asking for the same
        // page.
        new BookRecommendRequest(getActivity(),
                pageIndex, bookId, new DataCallback() {
            @Override
            public void success(Object o) {
                BookRecommend obj = (BookRecommend)o;
                // A null result or a null list is ignored and leaves books and pageIndex
                // unchanged.
                if (obj == null) {
                    return;
                }

                if (obj.recomdBookInfo == null) {
                    return;
                }

                //没有更多数据时停止继续加载
                if (obj.recomdBookInfo.isEmpty()) {
                    // An empty page marks the end of the data so the footer shows the no-more text
                    // and stops triggering loads.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                    return;
                }

                //第一页加载之前丢弃掉
                if (pageIndex == 1) {
                    // Page 1 replaces any earlier rows and sets the total, for example a
                    // totalMakeMoney of 12.5 shows "12.5元".
                    books.clear();
                    totalText.setText(obj.totalMakeMoney + "元");
                }
                books.addAll(obj.recomdBookInfo);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                // For example, two pages of 10 books leave books with 20 entries and pageIndex at
                // 3; the tracker then receives the whole accumulated list.
                pageIndex++;
                // 进行阅后推荐的数据设置
                recommendTracker.injectBookRecommendList(books);
            }

            @Override
            public void fail(String s) {
                // Ending the load lets the user pull again; pageIndex is unchanged, so the same
                // page is retried.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the shelf and store buttons use this handler; the close button has its own
        // listener.
        int id = v.getId();

        if (id == R.id.tv_shelf) {
            BookRouter.startBookshelfFragment();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_SHLFT_CLICK");
        } else if(id == R.id.tv_store) {
            BookRouter.startBookStoreFragment();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_STORE_CLICK");
        }
    }

    /**
     * 跳转到书籍详情页
     */
    private void openBookDetail(BookViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (books == null || books.size() == 0) {
            return;
        }
        // The position is read when the row is tapped, not when it was bound, so it matches the
        // row's current place in books.
        int pos = holder.getLayoutPosition();
        BookRouter.startBookDetailActivity(books.get(pos).bookId, "read_dialog", "");
    }

    /**
     * 跳转到书籍阅读页
     */
    private void openBookRead(BookViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (books == null || books.size() == 0) {
            return;
        }

        int pos = holder.getLayoutPosition();
        // The reading event is logged after navigating, whichever control triggered the call.
        BookRouter.startBookViewActivity(books.get(pos).bookId, 0, "read_dialog", "");

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_READ_CLICK");
    }

    /**
     * 关闭窗口监听
     */
    public interface CloseListener {
        void onClose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter pauses playback first, then all videos are released; exceptions from the
        // player are swallowed.
        if (adapter != null) {
            adapter.videoPause();
        }
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e){}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Videos are released again when the view goes away, covering the case where onPause
            // did not leave the player stopped.
            Jzvd.releaseAllVideos();
        } catch (Exception e){}
    }

    /**
     * 书籍推荐适配器
     */
    private class BookRecommendAdapter extends RecyclerView.Adapter {

        public void videoPause() {
            try {
                // The pause is a static player call, so it does not depend on any particular row.
                Jzvd.goOnPlayOnPause();
            }catch (Exception e) {}
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses one layout containing both the video and image areas; binding chooses
            // which one is visible.
            BookViewHolder booksViewHolder = new BookViewHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_item_bookview_recommend_layout, parent, false));
            return booksViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BookViewHolder viewHolder = (BookViewHolder) holder;

            Activity activity = getActivity();
            // Rows are not bound once the activity is finishing or destroyed, because Glide
            // rejects a destroyed activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            final BookRecommend.RecomdBookInfo info = books.get(position);
            if (info == null) {
                return;
            }

            // A resType of 1 gives a video row; every other value is shown as an image row.
            if (info.resType == 1) {
                //视频
                viewHolder.bookImg.setVisibility(View.GONE);
                viewHolder.mVideoLayout.setVisibility(View.VISIBLE);

                // The video is set up muted in normal screen mode; on API 21 and later the player
                // is clipped to a rounded outline, which only exists from that level.
                viewHolder.playVideo.setUp(info.videoUrl, "", Jzvd.SCREEN_NORMAL, com.welvodor.breader.commonlib.video.jzvd.VideoMediaEngine.class);
                //设置默认为静音状态
                viewHolder.playVideo.setVideoSilent();

                // 视频设为圆角矩形
                if (Build.VERSION.SDK_INT >= 21) {
                    viewHolder.playVideo.setOutlineProvider(new com.welvodor.breader.commonlib.video.jzvd.RoundOutlineProvider(4));
                    viewHolder.playVideo.setClipToOutline(true);
                }

                BookRecommend.PicObject[] picArray = info.picArray;
                // The first picture, if any, becomes the video's thumbnail.
                if (picArray != null && picArray.length > 0) {
                    BookRecommend.PicObject pic = picArray[0];
                    Glide.with(activity).load(pic.picUrl)
                            .into(viewHolder.playVideo.thumbImageView);
                }

                // Only the first row starts playing on bind; other rows start through the scroll
                // helper when scrolling stops.
                if (position == 0) {
                    viewHolder.playVideo.startVideo();
                }

                // Go-read opens the reader, while replay and tapping the video both open the
                // detail page and log the same click event.
                viewHolder.playVideo.setPlayCallBack(new com.welvodor.breader.commonlib.video.jzvd.MyJzvdStd.PlayCallBack() {
                    @Override
                    public void onGoRead() {
                        //跳书籍阅读
                        openBookRead(viewHolder);
                    }

                    @Override
                    public void onRePlay() {
                        openBookDetail(viewHolder);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                    }

                    @Override
                    public void onClickVideo() {
                        openBookDetail(viewHolder);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                    }
                });

            } else {
                BookRecommend.PicObject[] picArray = info.picArray;
                // Image rows without any picture show the placeholder; the title, cover, price,
                // grade and click handlers are still bound below.
                viewHolder.mVideoLayout.setVisibility(View.GONE);
                viewHolder.bookImg.setVisibility(View.VISIBLE);

                if (picArray == null || picArray.length == 0) {
                    // Clearing first cancels any pending load for a recycled view, so an older
                    // image cannot replace the placeholder.
                    Glide.with(activity).clear(viewHolder.bookImg);
                    viewHolder.bookImg.setImageResource(R.mipmap.placeholder_bg_landscape);
                } else {
                    // The loaded picture passes through both transformations in array order, the
                    // second rounding the corners by 4; the placeholder shows while loading and on
                    // error.
                    Glide.with(activity).load(picArray[0].picUrl)
                            .transform(new BitmapTransformation[]{new e(activity), new RoundCornerTransform(activity, 4)})
                            .error(R.mipmap.placeholder_bg_landscape)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .into(viewHolder.bookImg);
                }
            }

            viewHolder.title.setText(info.bookTitle);
            Glide.with(activity).load(info.coverImage)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .into(viewHolder.bookCover);

            // The span covers every character except the last, so the amount is orange and "元"
            // keeps the default color; for "3.2元" it spans indexes 0 to 3.
            SpannableString ss = new SpannableString(info.bookMakeMoney + "元");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8318")), 0, ss.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.money.setText(ss);

            // The grade is formatted to one decimal with the default locale, for example 8.75
            // becomes "评分8.8"; some locales use a comma instead of a point.
            viewHolder.grade.setText("评分" + String.format("%.1f", info.grade));

            //立即阅读
            viewHolder.mReadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBookRead(viewHolder);
                }
            });

            //书籍详情页
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A linkType of 0 opens the detail page; any other value navigates by the
                    // row's scheme, and the click is logged in both cases.
                    if (info.linkType == 0) {
                        openBookDetail(viewHolder);
                    } else {
                        BookRouter.navigationBreaderScheme(info.scheme, "");
                    }
                    //上报点击事件
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count reads the same list the loader fills, so notifyDataSetChanged after each
            // page makes new rows appear.
            return books.size();
        }
    }

    /**
     * Caches the views of both row modes so binding needs no lookups; being static, it holds no
     * reference to the dialog.
     */
    private static class BookViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout zkContainer;
        public ImageView bookImg;

        //阅后推荐视频
        public MyJzvdStd playVideo;

        public ImageView bookCover;
        public TextView title;
        public TextView mReadBtn;
        public TextView grade;
        public TextView money;

        public FrameLayout mVideoLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            zkContainer = (RelativeLayout) itemView.findViewById(R.id.ad_list_zk_container);
            bookImg = (ImageView) itemView.findViewById(R.id.book_img_container);
            playVideo = (MyJzvdStd) itemView.findViewById(R.id.book_video_container);

            bookCover = (ImageView) itemView.findViewById(R.id.iv_book);

            title = (TextView) itemView.findViewById(R.id.tv_title);
            mReadBtn = (TextView) itemView.findViewById(R.id.tv_read_now);
            grade = (TextView) itemView.findViewById(R.id.tv_grade);
            money = (TextView) itemView.findViewById(R.id.tv_money);

            mVideoLayout = (FrameLayout)itemView.findViewById(R.id.video_layout);
        }
    }
}
