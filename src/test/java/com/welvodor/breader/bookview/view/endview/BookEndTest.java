package com.welvodor.breader.bookview.view.endview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Past a book's last page the book-end page opens: the book continues (a nudge to the author),
 * and the lists of books to read next, a row and a column, the row with another batch on request.
 */
@RunWith(RobolectricTestRunner.class)
public class BookEndTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void turningPastTheLastPageOpensTheBookEndWithItsLists() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1002", 4, 0, "shelf", "shelf");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        int width = reader.findViewById(R.id.fy_bookview).getWidth();
        ScreenInfo page = ReaderTesting.current(reader);
        for (int i = 0; i < 20 && !page.isChapterEnd(); i++) {
            page = ReaderTesting.nextPage(reader);
        }
        ReaderTesting.tap(reader, width - 20);
        TestServer.await(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(BKBookEndActivity.class.getName(), started.getComponent().getClassName());

        BKBookEndActivity end = ReaderTesting.showScreen(BKBookEndActivity.class, started);
        RecyclerView list = end.findViewById(R.id.book_end_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, end.findViewById(R.id.book_end_urge).getVisibility());
        assertEquals(end.getString(R.string.reader_book_end_serial), ((TextView) end.findViewById(R.id.book_end_status)).getText().toString());

        BookEndItemModel row = ((BookEndListAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(6, row.type);
        String firstBefore = row.contentList.get(0).bookId;
        end.onRefresh(0);
        TestServer.await(() -> !((BookEndListAdapter) list.getAdapter()).getItems().get(0).contentList.get(0).bookId.equals(firstBefore));
        assertNotEquals(firstBefore, ((BookEndListAdapter) list.getAdapter()).getItems().get(0).contentList.get(0).bookId);
    }
}
