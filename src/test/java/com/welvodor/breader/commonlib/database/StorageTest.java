package com.welvodor.breader.commonlib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.LocalAppDao;
import com.welvodor.breader.commonlib.room.LocalAppEntity;
import com.welvodor.breader.commonlib.room.LocalTextEntity;
import com.welvodor.breader.commonlib.room.LocalTextRoomHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The reading tables (history, bookmarks, directory) and the Room stores of local texts and apps.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void freshDatabases() throws Exception {
        // Each test has a new application (and data folder); the databases open in it again.
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
        for (Object[] holder : new Object[][]{{MyOpenHelper.class, "sInstance"}, {AppDatabaseManager.class, "sInstance"}}) {
            java.lang.reflect.Field field = ((Class<?>) holder[0]).getDeclaredField((String) holder[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static BookInfo book(String id, int chapter) {
        BookInfo book = new BookInfo();
        book.setBookId(id);
        book.setBookName("书" + id);
        book.setChapterNum(chapter);
        book.setElementOffset(120);
        return book;
    }

    @Test
    public void historyKeepsOneRowPerBookAndUpdatesOnlyWhenAsked() {
        BookHistoryTable table = new BookHistoryTable();
        table.save(book("1001", 3), false, null);
        table.save(book("1002", 1), false, null);
        int[] refused = {0};
        table.save(Collections.singletonList(book("1001", 9)), false, false, new TableActionResultCallback() {
            @Override
            public void onExecuteActionSuccess() {
            }

            @Override
            public void onExecuteActionFail(BookInfo bookInfo, int code, String msg) {
                refused[0] = code;
            }
        });
        assertEquals(-2, refused[0]);
        assertEquals(3, table.findHistory("1001").getChapterNum());

        table.save(book("1001", 9), true, null);
        BookInfo saved = table.findHistory("1001");
        assertEquals(9, saved.getChapterNum());
        assertEquals(120, saved.getElementOffset());
        assertEquals(2, table.findAll().size());

        table.delete("1001");
        assertNull(table.findHistory("1001"));
    }

    @Test
    public void listenHistoryOverwritesOnlyWhenAskedAndDeletesTheChosenBooks() {
        ListenHistoryTable listen = new ListenHistoryTable();
        listen.save(book("2004", 3), false);
        listen.save(book("2004", 8), false);
        listen.save(book("2002", 1), true);
        assertEquals(3, listen.findHistory("2004").getChapterNum());

        listen.save(book("2004", 8), true);
        assertEquals(8, listen.findHistory("2004").getChapterNum());
        assertEquals(2, listen.findAll().size());

        listen.deleteList(Collections.singletonList(book("2004", 0)));
        assertNull(listen.findHistory("2004"));
        assertEquals("2002", listen.findAll().get(0).getBookId());
    }

    @Test
    public void bookmarksAndDirectoryRoundTrip() {
        BookMarkTable marks = new BookMarkTable();
        BookMarkInfo mark = new BookMarkInfo();
        mark.setBookId("1001");
        mark.setChapterNum(2);
        mark.setElementNum(1);
        mark.setElementOffset(40);
        mark.setChapterName("第二章");
        mark.setFirstLine("开头");
        mark.setTime("2024-01-01 10:00:00");
        marks.save(mark);
        marks.save(mark);
        List<BookMarkInfo> found = marks.find("1001");
        assertEquals(1, found.size());
        assertEquals("第二章", found.get(0).getChapterName());

        BookDirectoryTable directory = new BookDirectoryTable();
        ChapterInfo chapter = new ChapterInfo();
        chapter.setBookID("1001");
        chapter.setChapterNum(2);
        chapter.setChapterName("第二章");
        chapter.setChapterUrl("http://127.0.0.1/c/2");
        assertTrue(directory.save(chapter, false));
        assertEquals("http://127.0.0.1/c/2", directory.find("1001", 2).getChapterUrl());
    }

    @Test
    public void localTextIsKeptByType() throws Exception {
        LocalTextRoomHelper.getInstance().saveLocalTextEntityAsyn("notice", "hello");
        assertEquals("hello", waitForText("notice", "hello"));
        LocalTextRoomHelper.getInstance().saveLocalTextEntityAsyn("notice", "again");
        assertEquals("again", waitForText("notice", "again"));
        LocalTextRoomHelper.getInstance().deleteLocalTextEntityAsyn("notice");
        assertNull(waitForText("notice", null));
    }

    @Test
    public void localAppInsertOfAStoredPackageThrowsAndKeepsTheRow() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        AtomicReference<List<LocalAppEntity>> rows = new AtomicReference<>();
        // Room refuses queries on the main thread.
        Thread worker = new Thread(() -> {
            LocalAppDao dao = AppDatabaseManager.getInstance().getAppDatabase().localAppDao();
            LocalAppEntity first = new LocalAppEntity();
            first.packageName = "com.example.game";
            first.installTime = 1000;
            first.lastFinishTime = 2000;
            dao.insert(first);
            LocalAppEntity again = new LocalAppEntity();
            again.packageName = "com.example.game";
            again.installTime = 3000;
            try {
                dao.insert(again);
            } catch (Throwable e) {
                thrown.set(e);
            }
            rows.set(dao.queryAll());
        });
        worker.start();
        worker.join(60_000);

        assertTrue(thrown.get() instanceof android.database.sqlite.SQLiteConstraintException);
        assertEquals(1, rows.get().size());
        assertEquals(1000, rows.get().get(0).installTime);
        assertEquals(2000, rows.get().get(0).lastFinishTime);
    }

    /** Queries until the stored text is the expected one (the writes run on other threads). */
    private static String waitForText(String type, String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        String text = queryText(type);
        while (!java.util.Objects.equals(expected, text) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            text = queryText(type);
        }
        return text;
    }

    /** The one text stored under type (null when none), as queryLocalTextEntity reports it. */
    private static String queryText(String type) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<LocalTextEntity>> rows = new AtomicReference<>();
        LocalTextRoomHelper.getInstance().queryLocalTextEntity(type, new com.welvodor.breader.commonlib.room.DaoCallBack<LocalTextEntity>() {
            @Override
            public void onSucess(List<LocalTextEntity> list) {
                rows.set(list);
                done.countDown();
            }

            @Override
            public void onFail() {
                done.countDown();
            }
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertTrue(rows.get().size() <= 1);
        return rows.get().isEmpty() ? null : rows.get().get(0).content;
    }
}
