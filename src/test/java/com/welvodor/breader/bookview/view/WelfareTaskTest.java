package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.bookView.pageView.CircleBarView;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading tasks: the coin ring follows the chapter's progress, a chapter read through counts for
 * today; the welfare page (its route from the reader's coin progress) shows the tasks done by that
 * count and their coins.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTaskTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    /** The screen a route started: from the activity in front, else from the application. */
    private static Intent startedFrom(android.app.Activity front) {
        Intent intent = front == null ? null : shadowOf(front).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aChapterReadThroughCompletesTheFirstReadingTask() {
        ReaderTesting.start();
        // a first visit fetches the following chapters; opened again, the reader holds chapter 2
        // from the start, so turning into it is a chapter read through
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        ReaderTesting.show(ReaderTesting.startedIntent());
        TestServer.await(() -> new BookDirectoryTable().find("1001", 2) != null);
        ReaderTesting.close();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(startedFrom(null));
        ScreenInfo page = ReaderTesting.nextPage(reader);
        // the coin ring follows the chapter read so far
        CircleBarView coins = reader.findViewById(R.id.fy_coin_progress_view);
        assertEquals(page.getPercentInt(), coins.getProgress(), 0.01);
        for (int i = 0; i < 20 && page.getChapter().getChapterNum() == 1; i++) {
            page = ReaderTesting.nextPage(reader);
        }
        assertEquals(1, BKBookViewActivity.todayReadChapters());

        RouterHelper.startWelfareTaskActivity("formReadPrO");
        Intent intent = startedFrom(reader);
        BKWelfareTaskActivity welfare = ReaderTesting.showScreen(BKWelfareTaskActivity.class, intent);
        assertEquals("formReadPrO", welfare.mType);
        ListView tasks = welfare.findViewById(R.id.welfare_list);
        TestServer.await(() -> tasks.getAdapter().getCount() == 3);
        TextView first = tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.welfare_item_state);
        TextView second = tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.welfare_item_state);
        assertEquals(welfare.getString(R.string.reader_welfare_done), first.getText().toString());
        assertEquals("1/5", second.getText().toString());
        assertEquals(welfare.getString(R.string.reader_welfare_summary, 1, 10),
                ((TextView) welfare.findViewById(R.id.welfare_summary)).getText().toString());
    }
}
