package com.welvodor.breader.bookview.view.directoryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.request.BKDirectoryRequest;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.database.BookMarkTable;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Bookmarks and the directory: pulling the page down marks it, the directory lists the chapters
 * and the marks, a chapter or a mark chosen there opens in the reader, a second pull removes the
 * mark.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryAndBookmarkTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void pullMarksThePageAndTheDirectoryOpensChaptersAndMarks() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 2, 0, "shelf", "shelf");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ScreenInfo page = ReaderTesting.nextPage(reader);
        int width = reader.findViewById(R.id.fy_bookview).getWidth();

        ReaderTesting.pullDown(reader, width - 30, 200);
        TestServer.await(() -> new BookMarkTable().find("1001").size() == 1);
        BookMarkInfo mark = new BookMarkTable().find("1001").get(0);
        assertEquals(2, mark.getChapterNum());
        assertEquals(page.getStartOffset(), mark.getElementOffset());
        assertEquals("第二章 石桥", mark.getChapterName());

        // the directory, from the menu
        ReaderTesting.openMenu(reader);
        reader.findViewById(R.id.fy_menu_bottom_view_ib_menu).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(reader).getNextStartedActivityForResult();
        BKDirectoryActivity directory = ReaderTesting.showScreen(BKDirectoryActivity.class, asked.intent);
        ListView list = directory.findViewById(R.id.directory_list);
        TestServer.await(() -> list.getAdapter().getCount() == 5);
        directory.findViewById(R.id.directory_tab_mark).performClick();
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertTrue(directory.isFinishing());
        Intent chosen = shadowOf(directory).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(directory).getResultCode());

        // back in the reader at the mark, first from chapter 1
        ScreenInfo before = ReaderTesting.current(reader);
        shadowOf(reader).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(BKBookViewActivity.RESULT_CHAPTER_NUM, 1));
        ScreenInfo chapterOne = ReaderTesting.awaitOtherPage(reader, before);
        assertEquals(1, chapterOne.getChapter().getChapterNum());
        shadowOf(reader).receiveResult(asked.intent, Activity.RESULT_OK, chosen);
        ScreenInfo atMark = ReaderTesting.awaitOtherPage(reader, chapterOne);
        assertTrue(ReaderTesting.samePlace(atMark, page));

        // pulled again, the marked page loses its mark
        ReaderTesting.pullDown(reader, width - 30, 200);
        TestServer.await(() -> new BookMarkTable().find("1001").isEmpty());
        List<BookMarkInfo> left = new BookMarkTable().find("1001");
        assertFalse(left.iterator().hasNext());
    }

    /** The directory's reply names the book by its id and its name; the id stays the book's id. */
    @Test
    public void theDirectoryKeepsTheBooksIdBesideItsName() {
        ReaderTesting.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Object[] got = new Object[1];
        new BKDirectoryRequest(activity, "1001", 1, true, false, new RequestListener() {
            @Override
            public void success(Object data) {
                got[0] = data;
            }

            @Override
            public void fail(String message) {
                got[0] = message;
            }
        });
        TestServer.await(() -> got[0] != null);
        BookDirectoryList directory = (BookDirectoryList) got[0];
        assertEquals("1001", directory.getBookId());
        assertEquals("山间来信", directory.getBookName());
        assertEquals(5, directory.getList().size());
    }
}
