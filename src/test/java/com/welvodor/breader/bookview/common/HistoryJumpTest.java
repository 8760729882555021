package com.welvodor.breader.bookview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Reading history in the cloud: when the server knows a later place in the book than the one
 * opened, the reader offers to jump there, and does.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJumpTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void aLaterCloudPositionIsOfferedAndJumpedTo() {
        StubServer server = ReaderTesting.start();
        // read on another device up to chapter 4
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("chapterNum", 4);
        elsewhere.addProperty("elementNum", 0);
        elsewhere.addProperty("elementOffset", 0);
        server.store.put("reader:history:1001", elsewhere);

        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ScreenInfo first = ReaderTesting.current(reader);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("第四章"));

        offer.findViewById(R.id.add_book_shelf).performClick();
        ScreenInfo jumped = ReaderTesting.awaitOtherPage(reader, first);
        assertEquals(4, jumped.getChapter().getChapterNum());
    }
}
