package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;
import stubserver.routes.ReaderRoutes;

/**
 * The reading chain: the store's route opens the reader, which fetches the chapter, keeps its
 * file and directory row, lays it out in pages and turns them, on into the next chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReadingTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void bookOpensFromTheRouteAndReadsPageByPageAcrossAChapterBreak() {
        StubServer server = ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 1, 0, "bookstore", "store");
        Intent intent = ReaderTesting.startedIntent();
        assertEquals(BKBookViewActivity.class.getName(), intent.getComponent().getClassName());
        BKBookViewActivity reader = ReaderTesting.show(intent);

        ScreenInfo page = ReaderTesting.current(reader);
        assertEquals(1, page.getChapter().getChapterNum());
        assertEquals(0, page.getStartOffset());
        assertEquals(StubServer.data("reader/1001/1.txt").substring(0, 6), ReaderTesting.text(page).substring(0, 6));
        assertTrue(new File(BookViewUtils.getChapterPath("1001", 1, ".bz")).exists());
        assertEquals("第一章 清晨的邮包", new BookDirectoryTable().find("1001", 1).getChapterName());

        int pages = 0;
        int lastOffset = page.getStartOffset();
        while (page.getChapter().getChapterNum() == 1) {
            page = ReaderTesting.nextPage(reader);
            pages++;
            if (page.getChapter().getChapterNum() == 1) {
                assertTrue(page.getStartOffset() > lastOffset);
                lastOffset = page.getStartOffset();
            }
            assertTrue("chapter 1 never ended", pages < 30);
        }
        assertTrue(pages >= 2);
        assertEquals(2, page.getChapter().getChapterNum());
        assertEquals(0, page.getStartOffset());
        assertEquals(StubServer.data("reader/1001/2.txt").substring(0, 6), ReaderTesting.text(page).substring(0, 6));

        // the position is kept, locally and on the server
        TestServer.await(() -> {
            com.welvodor.breader.commonlib.model.read.BookInfo history = new BookHistoryTable().findHistory("1001");
            return history != null && history.getChapterNum() == 2;
        });
        TestServer.await(() -> server.store.get("reader:history:1001") instanceof JsonObject
                && ((JsonObject) server.store.get("reader:history:1001")).get("chapterNum").getAsInt() == 2);
    }

    /** A first chapter that failed to come is asked for again by a tap on the failure message. */
    @Test
    public void aFailedFirstChapterComesOnATap() {
        StubServer server = ReaderTesting.start();
        server.route("/api/read/chapterInfo", call -> new StubServer.Reply(500, new byte[0]));
        BKBookViewActivity reader;
        TextView loading;
        try {
            RouterHelper.startBookViewActivity("1001", 1, 0, "bookstore", "store");
            reader = ReaderTesting.showScreen(BKBookViewActivity.class, ReaderTesting.startedIntent());
            loading = reader.findViewById(R.id.book_view_loading);
            TestServer.await(() -> loading.getText().toString().contains(reader.getString(R.string.reader_tap_retry)));
        } finally {
            ReaderRoutes.register(server);
        }

        loading.performClick();
        TestServer.await(() -> ReaderTesting.current(reader) != null);
        assertEquals(1, ReaderTesting.current(reader).getChapter().getChapterNum());
    }
}
