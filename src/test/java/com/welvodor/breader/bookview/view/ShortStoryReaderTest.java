package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.bookView.SCBookViewManager;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The short-story reader: a story's part is fetched and laid out for the user as he is (not VIP);
 * its short menu answers the settings it does not offer with the not-open notice; a paid part
 * closes the reader with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortStoryReaderTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    private static SCBookViewManager manager(BKBookViewShortActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field field = BKBookViewShortActivity.class.getDeclaredField("mBookViewManager");
        field.setAccessible(true);
        return (SCBookViewManager) field.get(activity);
    }

    @Test
    public void partOpensAndTheShortMenuSaysWhatIsNotOpen() throws Exception {
        ReaderTesting.start();
        Intent intent = new Intent().putExtra("bookId", "1001").putExtra("chapterNum", 1);
        BKBookViewShortActivity reader = ReaderTesting.showScreen(BKBookViewShortActivity.class, intent);
        SCBookViewManager manager = manager(reader);
        TestServer.await(() -> manager.getCurSrc() != null);
        assertEquals(1, manager.getCurSrc().getChapter().getChapterNum());
        assertEquals("天还没有亮透", ReaderTesting.text(manager.getCurSrc()).substring(0, 6));
        assertFalse(reader.isVip());

        reader.openMenu(false);
        TestServer.await(() -> reader.findViewById(R.id.fy_menu_root_view).isShown());
        reader.findViewById(R.id.fy_menu_bottom_view_ib_night).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.welvodor.breader.commonlib.R.id.tv_store_check_confirm));
    }

    @Test
    public void aPaidPartClosesTheReaderWithTheServersMessage() {
        ReaderTesting.start();
        Intent intent = new Intent().putExtra("bookId", "1003").putExtra("chapterNum", 3);
        BKBookViewShortActivity reader = ReaderTesting.showScreen(BKBookViewShortActivity.class, intent);
        TestServer.await(reader::isFinishing);
        assertEquals("本章为付费章节", ShadowToast.getTextOfLatestToast());
    }
}
