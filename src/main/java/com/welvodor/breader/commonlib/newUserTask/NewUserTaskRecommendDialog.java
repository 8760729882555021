/*
 * Shows a dialog with a list of recommended books that is filled from an ad-backed book loader.
 * onCreate builds the views, then loadBooks fetches books, logs an exposure for each result and
 * hands them to BookAdapter. The dialog is dismissed when no ad position is available or the
 * result is empty. A 3-second timer hides the close icon until it finishes. Tapping a book logs a
 * click through NewUserBookLogger, routes to the reader with RECOMMEND_SOURCE and closes the
 * dialog.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.request.callback.DataCallback;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.loader.BookAdLoader;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResListModel;
import com.welvodor.breader.commonlib.external.NewUserConfig;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.BookRouter;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerHelper;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class NewUserTaskRecommendDialog extends CustomDialog {

    /**
     * Collects the loaded books. The whole list, not only the new batch, is passed to the adapter.
     */
    private List<BookAdResBean> bookList = new ArrayList<>();

    private RecyclerView recyclerView;
    private ImageView closeView;
    private TextView counterView;

    private BookAdapter adapter;
    private LinearLayoutManager layoutManager;
    private NewUserBookLogger logger;
    /**
     * Seconds before the close icon appears. Zero or less shows it at once.
     */
    private int countdownSeconds = 3;

    private Activity activity;

    /**
     * Passed to the logger as the user path and to BookRouter as the source, so that opens from
     * this dialog can be told apart.
     */
    public static final String RECOMMEND_SOURCE = "new_user_task_dialog";

    /**
     * Unlike the sibling dialogs, there is no finishing/destroyed check; activity is kept for the
     * adapter and layout manager.
     */
    public NewUserTaskRecommendDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_recommend);
        initViews();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.new_user_book_dialog_close);
        counterView = (TextView) findViewById(R.id.tv_counter);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismisses first and then records the close event.
                dismiss();
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOMMEND_DIALOG_CLOSE");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.new_user_book_dialog_recycler);

        adapter = new BookAdapter(activity);
        adapter.setItemListener(new BookAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String bookId) {
                // The click event is recorded even when openBook returns early on an empty bookId.
                openBook(bookId);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "RECOMMEND_DIALOG_CLICK");
            }
        });

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        logger = new NewUserBookLogger();
        logger.setUserPath(RECOMMEND_SOURCE);

        // loadBooks can dismiss during onCreate, before the countdown below has started.
        loadBooks();

        startCountdown();
    }

    private void loadBooks() {
        // Returns null when no ad position item is available, and in that case the dialog closes
        // without requesting books.
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(103);
        if (adPosItem == null) {
            dismiss();
            return;
        }
        // Requested count comes from NewUserConfig.
        int bookSize = NewUserConfig.getInstance().getNewUserBookSize();
        new BookAdLoader(adPosItem, bookSize, new DataCallback() {
            @Override
            public void success(Object o) {
                // The cast assumes the loader delivers a BookAdResListModel; a null result closes
                // the dialog.
                BookAdResListModel resListModel = (BookAdResListModel) o;
                if (resListModel == null) {
                    dismiss();
                    return;
                }
                List<BookAdResBean> list = resListModel.getResultList();
                // An empty or null list closes the dialog instead of showing an empty list.
                if (list == null || list.size() == 0) {
                    dismiss();
                    return;
                }
                bookList.addAll(list);
                adapter.addAllBookList(bookList);

                // Only the new batch is logged, so each book gets one exposure record per load.
                logExposure(list);
            }

            @Override
            public void fail(String errMessage) {
            }
        });
    }

    // Logs an exposure record ("1") for every book shown
    private void logExposure(List<BookAdResBean> list) {
        int size = list.size();
        // Each record stamps the current time and the book id as a string.
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            BookAdResBean bookAdResBean = list.get(i);
            BookInfo bookInfo = new BookInfo();
            bookInfo.exposureTime = System.currentTimeMillis();
            bookInfo.bookId = String.valueOf(bookAdResBean.getBookId());
            if (logger != null) {
                logger.geneNewUserBookInfoLog(bookInfo, "1");
            }
        }
    }

    // Logs a click record ("2") and opens the book
    private void openBook(String bookId) {
        // An empty id does nothing: no log, no navigation and no dismiss.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.exposureTime = System.currentTimeMillis();
        bookInfo.bookId = bookId;
        if (logger != null) {
            logger.geneNewUserBookInfoLog(bookInfo, "2");
        }
        // Opens the book with 0 as the second argument and an empty last argument, then closes the
        // dialog.
        BookRouter.startBookViewActivity(bookId, 0, RECOMMEND_SOURCE, "");
        dismiss();
    }

    private void startCountdown() {
        // The close icon and the counter are shown in turn, never together.
        if (countdownSeconds <= 0) {
            closeView.setVisibility(View.VISIBLE);
            counterView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.GONE);
            counterView.setVisibility(View.VISIBLE);
            // With 3 seconds this is 3000 ms in 1000 ms steps.
            CountDownTimerHelper timer = new CountDownTimerHelper(countdownSeconds * 1000, 1000L);
            timer.setOnCountDownTimerListener(new CountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the value: 2400 ms left shows "2".
                    long seconds = millisUntilFinished / 1000L;
                    counterView.setText(String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // The timer is reset before the close icon is revealed, so the user can leave
                    // only after the count ends.
                    if (timer != null) {
                        timer.reset();
                    }
                    closeView.setVisibility(View.VISIBLE);
                    counterView.setVisibility(View.GONE);
                }
            });
            if (timer != null) {
                timer.start();
            }
        }
    }
}
