package com.welvodor.breader.bookview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The shelf / history table worked off the UI thread (BookTableManager): add keeps the first
 * entry of a book, update moves it, the list comes back on the UI thread, delete drops the book's
 * history and directory; a book's chapter files are cleaned up with its folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTableManagerTest {

    private static BookInfo book(String id, int chapter) {
        BookInfo book = new BookInfo();
        book.setBookId(id);
        book.setBookName("书" + id);
        book.setChapterNum(chapter);
        return book;
    }

    @Test
    public void historyOperationsRunOffTheUiThreadAndCleanUp() throws Exception {
        ReaderTesting.start();
        BookTableManager tables = BookTableManager.getInstance();
        AtomicReference<Object> added = new AtomicReference<>("none");
        AtomicReference<Thread> workedOn = new AtomicReference<>();
        tables.addShelfHistory(book("1001", 2), o -> {
            added.set(o);
            workedOn.set(Thread.currentThread());
        }, true);
        TestServer.await(() -> !"none".equals(added.get()));
        assertNull(added.get());
        assertEquals(Looper.getMainLooper().getThread(), workedOn.get());
        assertTrue(new BookHistoryTable().findHistory("1001").getTime() != null);

        // a second add keeps the first entry and hands it back
        added.set("none");
        tables.addShelfHistory(book("1001", 5), added::set, true);
        TestServer.await(() -> !"none".equals(added.get()));
        assertEquals(2, ((BookInfo) added.get()).getChapterNum());

        AtomicReference<Object> updated = new AtomicReference<>();
        tables.updateShelfHistory(book("1001", 5), o -> updated.set("done"));
        TestServer.await(() -> updated.get() != null);
        assertEquals(5, new BookHistoryTable().findHistory("1001").getChapterNum());

        AtomicReference<Object> all = new AtomicReference<>();
        tables.getTableBookInfos(all::set);
        TestServer.await(() -> all.get() != null);
        assertEquals(1, ((List<?>) all.get()).size());

        ChapterInfo chapter = new ChapterInfo();
        chapter.setBookID("1001");
        chapter.setChapterNum(2);
        chapter.setChapterName("第二章");
        new BookDirectoryTable().save(chapter, false);
        tables.delShelfHistory("1001");
        TestServer.await(() -> new BookHistoryTable().findHistory("1001") == null);
        TestServer.await(() -> new BookDirectoryTable().find("1001", 2) == null);

        File file = new File(BookViewUtils.getChapterPath("1001", 2, ".bz"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        BookViewUtils.deleteBookChapterFile("1001");
        assertFalse(file.exists());
    }
}
