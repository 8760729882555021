package com.welvodor.breader.bookshelf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.therouter.TheRouter;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.adapter.BookshelfAdapter;
import com.welvodor.breader.bookshelf.view.popupView.BookshelfPopupWindowManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.usercenter.view.BKSignActivity;
import com.welvodor.breader.view.BKHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class BookshelfFragmentTest {

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @SuppressWarnings("unchecked")
    private static List<String> shelfOnServer(StubServer server) {
        return (List<String>) server.store.get(AppRoutes.SHELF + "v-shelf");
    }

    /** Adds the books to the shelf through the shelf service, as a book page does. */
    private static void addToShelf(String... bookIds) {
        AtomicBoolean added = new AtomicBoolean();
        RouterHelper.callAddBookshelfNoMessageService(null, Arrays.asList(bookIds), new IRouterCallback() {
            @Override
            public void onSuccess() {
                added.set(true);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        TestServer.await(added::get);
    }

    private static String shelfLog(BKHomeActivity home) throws Exception {
        File log = new File(new File(home.getFilesDir(), "breader_log"), "current.log");
        return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** A store book on the shelf shows under the store's name, loading the shelf logs its id, and a tap opens it in the reader. */
    @Test
    public void openingABookStartsTheReaderAndIsLogged() throws Exception {
        TestServer.start();
        BKUserManager.setVisitorId("v-shelf-open");
        addToShelf("2002");
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class,
                new Intent().putExtra(RouterHelper.KEY_JUMP_TAB, RouterHelper.TAB_BOOK_SHELF)).setup().visible().get();
        RecyclerView books = home.findViewById(R.id.rv_bookshelf);
        TestServer.await(() -> {
            frames();
            return books.findViewHolderForAdapterPosition(0) != null;
        });
        assertEquals("北境风雪", ((TextView) books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shelf_book_name)).getText().toString());
        assertTrue(shelfLog(home).contains("book_shelf_book") && shelfLog(home).contains("2002"));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened on its own
        }

        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(TheRouter.routeOf("/bookview/bookread"), reader.getComponent().getClassName());
        assertEquals("2002", reader.getStringExtra("bookId"));
    }

    /**
     * Books added through the shelf service show on the home's shelf tab with the sign-in card, a banner
     * book and the notices; the menu
     * switches grid and list; edit mode deletes the selected book on the server.
     */
    @Test
    public void shelfTabShowsSwitchesAndDeletes() throws Exception {
        StubServer server = TestServer.start();
        BKUserManager.setVisitorId("v-shelf");
        addToShelf("1001", "1002");

        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class,
                new Intent().putExtra(RouterHelper.KEY_JUMP_TAB, RouterHelper.TAB_BOOK_SHELF)).setup().visible().get();
        RecyclerView books = home.findViewById(R.id.rv_bookshelf);
        TestServer.await(() -> books.getAdapter().getItemCount() == 2);
        TextView signButton = home.findViewById(R.id.tv_sign_btn);
        TestServer.await(() -> "签到".contentEquals(signButton.getText()));
        TextView bannerBook = home.findViewById(R.id.tv_sign_bookName);
        TestServer.await(() -> bannerBook.getText().length() > 0);
        View notice = home.findViewById(R.id.bookshelf_notice);
        TestServer.await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(2, ((android.widget.ViewFlipper) notice.findViewById(R.id.vf_notice)).getChildCount());

        Fragment shelf = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookshelfFragment) {
                shelf = fragment;
            }
        }
        BookshelfPopupWindowManager menu = (BookshelfPopupWindowManager) field(shelf, "mPopupManager");
        assertTrue(books.getLayoutManager() instanceof GridLayoutManager);
        home.findViewById(R.id.iv_shelf_menu).performClick();
        ((View) field(menu, "mPopupView")).findViewById(R.id.shelf_popup_list).performClick();
        assertTrue(books.getLayoutManager() instanceof LinearLayoutManager
                && !(books.getLayoutManager() instanceof GridLayoutManager));

        home.findViewById(R.id.iv_shelf_menu).performClick();
        ((View) field(menu, "mPopupView")).findViewById(R.id.shelf_popup_edit).performClick();
        frames();
        TestServer.await(() -> {
            frames();
            return books.findViewHolderForAdapterPosition(0) != null;
        });
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView delete = ((View) field(menu, "mEditPopupView")).findViewById(R.id.tv_shelf_edit_del);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        TestServer.await(() -> shelfOnServer(server).size() == 1);
        assertEquals(1, books.getAdapter().getItemCount());
    }

    /** Signing in on the sign page turns the shelf's sign card to "more benefits" when the shelf comes back. */
    @Test
    public void signCardFollowsASignInMadeMeanwhile() {
        TestServer.start();
        BKUserManager.setVisitorId("v-shelf-sign");
        ActivityController<BKHomeActivity> home = Robolectric.buildActivity(BKHomeActivity.class,
                new Intent().putExtra(RouterHelper.KEY_JUMP_TAB, RouterHelper.TAB_BOOK_SHELF)).setup().visible();
        TextView signButton = home.get().findViewById(R.id.tv_sign_btn);
        TestServer.await(() -> "签到".contentEquals(signButton.getText()));

        home.pause().stop();
        BKSignActivity sign = Robolectric.buildActivity(BKSignActivity.class).setup().get();
        TestServer.await(() -> ((LinearLayout) sign.findViewById(com.welvodor.breader.usercenter.R.id.ll_sign_week)).getChildCount() == 7);
        sign.findViewById(com.welvodor.breader.usercenter.R.id.tv_sign_do).performClick();
        TestServer.await(() -> ((TextView) sign.findViewById(com.welvodor.breader.usercenter.R.id.tv_sign_result)).length() > 0);
        home.restart().start().resume();
        TestServer.await(() -> "更多福利".contentEquals(signButton.getText()));
    }

    /** A book dragged two places on (a row down in the grid) lands there and the books between close up. */
    @Test
    public void draggingABookTwoPlacesOnMovesItThere() {
        BookshelfAdapter adapter = new BookshelfAdapter(null, null);
        List<BookInfo> books = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            BookInfo book = new BookInfo();
            book.bookId = id;
            books.add(book);
        }
        adapter.setBooks(books);
        adapter.onItemMove(0, 2);
        assertEquals(Arrays.asList("b", "c", "a"), adapter.getBookIds());
    }
}
