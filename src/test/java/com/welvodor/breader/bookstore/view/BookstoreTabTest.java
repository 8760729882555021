package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.host;
import static com.welvodor.breader.bookstore.StoreTesting.row;
import static com.welvodor.breader.bookstore.StoreTesting.tap;
import static com.welvodor.breader.bookstore.StoreTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * The store tab: its channels, a channel's modules row by row, "change batch", "more", the
 * ranking tabs, the sex row, and the exposure logs of the rows seen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookstoreTabTest {

    private BookstoreFragment tab;

    private RecyclerView openChannelList() {
        tab = BookstoreFragment.newInstance(null);
        host(tab);
        TestServer.await(() -> shownList() != null);
        frames();
        return shownList();
    }

    /** The list of the channel on screen, once it has rows. */
    private RecyclerView shownList() {
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof BookstoreSubFragment && child.getUserVisibleHint() && child.getView() != null) {
                RecyclerView list = child.getView().findViewById(R.id.recycler_view);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void channelsAndTheDefaultChannelsModulesAreShown() {
        StubServer server = TestServer.start();
        RecyclerView list = openChannelList();

        View root = tab.getView();
        for (String channel : new String[]{"推荐", "男频", "女频", "视频", "短剧"}) {
            assertNotNull(channel, text(root, channel));
        }
        assertEquals("1", tab.getCurrentChannel().channelId);
        // the server's modules of channel 1, each drawn by the delegate of its type
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(text(list, "选择你的阅读偏好"));
        View hot = row(list, "热门新书");
        assertNotNull(hot);
        assertNotNull(text(hot, "山间来信"));
        assertTrue(server.calls.stream().anyMatch(c -> c.contains("/api/bookstore/channelInfo")));
    }

    @Test
    public void changeBatchMoreRankingTabsAndSexRow() {
        TestServer.start();
        RecyclerView list = openChannelList();

        // change batch: the row shows the next books
        View hot = row(list, "热门新书");
        hot.findViewById(R.id.refresh_layout).performClick();
        frames();
        TestServer.await(() -> text(row(list, "热门新书"), "山间来信") == null);
        assertNotNull(text(row(list, "热门新书"), "北境风雪"));

        // more: the module's own book list
        row(list, "热门新书").findViewById(R.id.more_layout).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookListAssistActivity.class.getName(), more.getComponent().getClassName());

        // ranking tabs: another ranking's books
        list.scrollToPosition(4);
        frames();
        View ranking = row(list, "人气榜");
        assertNotNull(text(ranking, "北境风雪"));
        text(ranking, "新书榜").performClick();
        frames();
        TestServer.await(() -> text(row(list, "新书榜"), "灯塔守夜人") != null);

        // the sex row: kept, dropped from the list, and the channel of that sex opens
        list.scrollToPosition(0);
        frames();
        text(list, "男生小说").performClick();
        frames();
        assertEquals("1", BKPreference.getPreferences(BKPreference.PREF_KEY_BOOKSTORE_SEX_SELECTION));
        assertNull(text(list, "选择你的阅读偏好"));
        assertEquals("3", tab.getCurrentChannel().channelId);
    }

    @Test
    public void largePictureRowOpensItsBookOnce() {
        TestServer.start();
        RecyclerView list = openChannelList();

        // the channel's second page starts with the large picture row
        SmartRefreshLayout pages = (SmartRefreshLayout) list.getParent();
        pages.autoLoadMore(0);
        frames();
        TestServer.await(() -> list.getAdapter().getItemCount() > 5);
        list.scrollToPosition(5);
        frames();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();

        Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2004", book.getStringExtra("bookId"));
        assertNull("the book opened twice", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rowsSeenAreLoggedWithTheirBooks() {
        StubServer server = TestServer.start();
        List<String> logs = CommonRoutes.logs(server);
        openChannelList();

        LoggerWriter.getInstance().forceCheckLog();
        FormatLogHelper.getInstance().reportLog();
        TestServer.await(() -> logs.stream().anyMatch(l -> l.contains("\"module\":\"热门新书\"")));
        String line = logs.stream().filter(l -> l.contains("\"module\":\"热门新书\"")).findFirst().get();
        assertTrue(line.contains("book_store"));
        assertTrue(line.contains("\"traceId\":\"trace-1-1\""));
    }

    @Test
    public void giftBagOfferedOnceAndLuckyBoxOpens() {
        TestServer.start();
        BKUserManager.setSession("s-store-gift-" + System.nanoTime());
        openChannelList();

        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog gift = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(text(gift.getWindow().getDecorView(), "新人礼包"));
        gift.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(text(tab.getView(), "20金币"));
        TestServer.await(() -> "获得金币20".equals(ShadowToast.getTextOfLatestToast()));
    }
}
