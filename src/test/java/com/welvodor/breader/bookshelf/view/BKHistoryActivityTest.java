package com.welvodor.breader.bookshelf.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.video.request.VideoAddBingeWatchingRequest;
import com.welvodor.breader.video.request.VideoAddHistoryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class BKHistoryActivityTest {

    private static BookInfo book(String id, String name) {
        BookInfo book = new BookInfo();
        book.bookId = id;
        book.bookName = name;
        book.chapterName = "第一章";
        return book;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The reading tab lists the local history; editing deletes the picked book here and on the server. */
    @SuppressWarnings("unchecked")
    @Test
    public void readingHistoryDeletesPickedBook() {
        StubServer server = TestServer.start();
        new BookHistoryTable().delelteAll();
        new BookHistoryTable().save(Arrays.asList(book("1001", "山间来信"), book("1002", "灯塔守夜人")), false, true, null);

        BKHistoryActivity activity = Robolectric.buildActivity(BKHistoryActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_history);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.tv_history_edit).performClick();
        String picked = ((TextView) row(list, 0).itemView.findViewById(R.id.tv_history_title)).getText().toString();
        row(list, 0).itemView.performClick();
        activity.findViewById(R.id.tv_history_delete).performClick();

        TestServer.await(() -> new BookHistoryTable().findAll().size() == 1);
        assertEquals(picked.equals("山间来信") ? "1002" : "1001", new BookHistoryTable().findAll().get(0).bookId);
        TestServer.await(() -> server.store.containsKey(AppRoutes.POSTED + "/api/bookshelf/deleteHistory"));
        List<Map<String, String>> posted = (List<Map<String, String>>) server.store.get(AppRoutes.POSTED + "/api/bookshelf/deleteHistory");
        assertEquals("1", posted.get(posted.size() - 1).get("historyType"));
    }

    /** The drama tab shows the watched drama at its episode, and the binge-watch list what was liked. */
    @Test
    public void dramaTabShowsHistoryAndBingeList() {
        TestServer.start();
        BKUserManager.setVisitorId("v-history");
        BKHistoryActivity activity = Robolectric.buildActivity(BKHistoryActivity.class).setup().visible().get();
        boolean[] done = new boolean[1];
        new VideoAddHistoryRequest(activity, 50102, null);
        new VideoAddBingeWatchingRequest(activity, "502", 1, new com.welvodor.breader.commonlib.http.listener.RequestListener() {
            @Override
            public void success(Object o) {
                done[0] = true;
            }

            @Override
            public void fail(String msg) {
            }
        });
        TestServer.await(() -> done[0]);

        ((ViewPager) activity.findViewById(R.id.history_viewpager)).setCurrentItem(2, false);
        TestServer.await(() -> activity.findViewById(R.id.tv_video_history_tab) != null);
        RecyclerView list = findList(activity, R.id.tv_video_history_tab);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("回到十八岁", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_history_title)).getText().toString());
        assertEquals("看到第2集", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_history_subtitle)).getText().toString());

        activity.findViewById(R.id.tv_video_binge_tab).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 1
                && "老街的猫".contentEquals(((TextView) row(list, 0).itemView.findViewById(R.id.tv_history_title)).getText()));
    }

    /** The list of the page that holds the given view. */
    private static RecyclerView findList(BKHistoryActivity activity, int viewInPage) {
        android.view.View page = activity.findViewById(viewInPage);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (android.view.View) page.getParent();
        }
        return page.findViewById(R.id.rv_history);
    }
}
