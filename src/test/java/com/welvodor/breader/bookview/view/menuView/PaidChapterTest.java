package com.welvodor.breader.bookview.view.menuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;

/**
 * A paid chapter (code 149) comes without its file: the reader shows the batch-purchase panel;
 * with no coins the purchase is refused and the reader is sent to top up. The chapter stays
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidChapterTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void paidChapterShowsTheBuyPanelAndStaysClosedWithoutCoins() {
        StubServer server = ReaderTesting.start();
        RouterHelper.startBookViewActivity("1003", 3, 0, "store", "store");
        Intent intent = ReaderTesting.startedIntent();
        BKBookViewActivity reader = ReaderTesting.showScreen(BKBookViewActivity.class, intent);

        TestServer.await(() -> reader.findViewById(R.id.fy_buy_batch_layout_tv0_title) != null
                && reader.findViewById(R.id.fy_buy_batch_layout_tv0_title).isShown());
        assertEquals("后1章", ((TextView) reader.findViewById(R.id.fy_buy_batch_layout_tv0_title)).getText().toString());
        assertEquals("0书币 0书券", ((TextView) reader.findViewById(R.id.fy_buy_chapter_layout_tv_balance)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fy_buy_batch_layout_btn_charge).getVisibility());
        assertFalse(new File(BookViewUtils.getChapterPath("1003", 3, ".bz")).exists());
        assertTrue(ReaderTesting.current(reader) == null);

        reader.findViewById(R.id.fy_buy_batch_layout_btn_buy).performClick();
        TestServer.await(() -> server.calls.contains("POST /api/read/buyBatchChapter"));
        TestServer.await(() -> shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals("com.welvodor.breader.usercenter.view.BKChargeActivity",
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(BookViewUtils.getChapterPath("1003", 3, ".bz")).exists());
        assertTrue(ReaderTesting.current(reader) == null);
    }
}
