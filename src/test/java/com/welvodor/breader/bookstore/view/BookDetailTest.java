package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.open;
import static com.welvodor.breader.bookstore.StoreTesting.root;
import static com.welvodor.breader.bookstore.StoreTesting.started;
import static com.welvodor.breader.bookstore.StoreTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.therouter.TheRouter;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Book detail from its route: the book, its comments and recommendations; add to shelf and read its
 * text; writing a comment is for logged-in readers with a bound phone, and the comment then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    /** The detail page of a book, as a store link opens it (the server's scheme switch off). */
    private static BookDetailActivity detail(String bookId) {
        TheRouter.build(RouterHelper.PATH_BOOK_DETAIL).withString(RouterHelper.KEY_BOOK_ID, bookId)
                .withString("userPath", "bookStore").navigation();
        return open(BookDetailActivity.class);
    }

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void detailShowsTheBookAndLeadsToShelfAndReader() {
        StubServer server = ReaderTesting.start();
        BookDetailActivity detail = detail("2002");
        TestServer.await(() -> text(root(detail), "北境风雪") != null);
        frames();

        assertNotNull(text(root(detail), "陆远舟"));
        ((RecyclerView) detail.findViewById(R.id.recycler_view)).scrollToPosition(2);
        frames();
        assertNotNull(text(root(detail), "看过本书的人还在看"));
        assertTrue(server.calls.stream().anyMatch(c -> c.contains("/api/bookcover/bookcoverInfo")));

        detail.findViewById(R.id.ll_add_bookshelf).performClick();
        TestServer.await(() -> text(root(detail), "已在书架") != null);

        detail.findViewById(R.id.tv_read_now).performClick();
        Intent read = started();
        assertEquals(BKBookViewActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("2002", read.getStringExtra("bookId"));
        ScreenInfo page = ReaderTesting.current(ReaderTesting.show(read));
        assertEquals(StubServer.data("reader/2002/1.txt").substring(0, 6), ReaderTesting.text(page).substring(0, 6));
    }

    @Test
    public void writingACommentNeedsABoundPhoneAndALoginThenTheCommentIsListed() {
        TestServer.start();
        BookDetailActivity book = detail("2004");

        // no bound phone: a dialog leads to binding, the writing page stays closed
        RouterHelper.startBookCommentWriteActivity(book, "2004", false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a bound phone but no login: sending leads to the login
        UserInfo user = new UserInfo();
        user.setPhoneNum("13800000000");
        BKUserManager.getInstance().saveUser(user);
        RouterHelper.startBookCommentWriteActivity(book, "2004", false);
        BookCommentWriteActivity write = open(BookCommentWriteActivity.class);
        ((RatingBar) write.findViewById(R.id.rb)).setRating(4);
        ((EditText) write.findViewById(R.id.et_comment_write)).setText("回家的航线写得很动人");
        write.findViewById(R.id.tv_send_comment).performClick();
        assertEquals(BKLoginActivity.class.getName(), started().getComponent().getClassName());

        // logged in: it is sent, and the book's comments show it
        BKUserManager.setSession("s-store-comment");
        write.findViewById(R.id.tv_send_comment).performClick();
        TestServer.await(write::isFinishing);
        BookDetailActivity again = detail("2004");
        TestServer.await(() -> text(root(again), "回家的航线写得很动人") != null);
    }
}
