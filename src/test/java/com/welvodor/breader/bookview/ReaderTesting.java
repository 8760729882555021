package com.welvodor.breader.bookview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.therouter.TheRouter;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.database.MyOpenHelper;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.testing.Screens;
import com.welvodor.breader.testing.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * What the reader's tests share: the server stand-in and fresh tables, the reader opened as the
 * app opens it (RouterHelper's route), its current screen, and a tap on the page.
 */
public final class ReaderTesting {
    private static final java.util.List<ActivityController<? extends android.app.Activity>> shown = new java.util.ArrayList<>();

    private ReaderTesting() {
    }

    /** Finishes and destroys the screens a test showed, so that the next test's routes start from its own app. */
    public static void close() {
        for (ActivityController<? extends android.app.Activity> controller : shown) {
            try {
                controller.get().finish();
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        shown.clear();
    }

    /** Creates and shows a screen of the app for the intent. */
    public static <T extends android.app.Activity> T showScreen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shown.add(controller);
        return controller.setup().visible().get();
    }

    /** Server, fresh databases, routes. */
    public static StubServer start() {
        close();
        StubServer server = TestServer.start();
        try {
            for (Object[] holder : new Object[][]{{MyOpenHelper.class, "sInstance"}, {AppDatabaseManager.class, "sInstance"}}) {
                java.lang.reflect.Field field = ((Class<?>) holder[0]).getDeclaredField((String) holder[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TheRouter.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** The intent the app's route to the reader starts, as RouterHelper sends it. */
    public static Intent startedIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates and shows the reader for the intent and waits for its first page. */
    public static BKBookViewActivity show(Intent intent) {
        BKBookViewActivity activity = showScreen(BKBookViewActivity.class, intent);
        TestServer.await(() -> current(activity) != null && isIdle(activity));
        return activity;
    }

    public static BookViewManager manager(BKBookViewActivity activity) {
        try {
            java.lang.reflect.Field field = BKBookViewActivity.class.getDeclaredField("mBookViewManager");
            field.setAccessible(true);
            return (BookViewManager) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ScreenInfo current(BKBookViewActivity activity) {
        BookViewManager manager = manager(activity);
        return manager == null ? null : manager.getCurSrc();
    }

    /** The text of a screen, line after line, without the blanks of the layout. */
    public static String text(ScreenInfo screen) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < screen.size(); i++) {
            LineInfo line = screen.getContent(i);
            if (line != null) {
                out.append(line.toString());
            }
        }
        return out.toString().replaceAll("\\s", "");
    }

    /** A tap on the page at x (middle height), as a finger makes it. */
    public static void tap(BKBookViewActivity activity, float x) {
        View page = activity.findViewById(R.id.fy_bookview);
        Screens.touch(page, x, page.getHeight() / 2f);
    }

    /** A drag on the page from x1 to x2 at mid height, in steps as a finger moves. */
    public static void swipe(BKBookViewActivity activity, float x1, float x2) {
        View page = activity.findViewById(R.id.fy_bookview);
        long now = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = x1 + (x2 - x1) * i / 10f;
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x2, y + 10, 0));
    }

    /** Opens the reader's menu with a tap in the middle of the page. */
    public static void openMenu(BKBookViewActivity activity) {
        tap(activity, activity.findViewById(R.id.fy_bookview).getWidth() / 2f);
        TestServer.await(() -> activity.findViewById(R.id.fy_menu_root_view) != null
                && activity.findViewById(R.id.fy_menu_root_view).getVisibility() == View.VISIBLE);
    }

    /** A finger pulling the page down by dy at x (the bookmark gesture). */
    public static void pullDown(BKBookViewActivity activity, float x, float dy) {
        View page = activity.findViewById(R.id.fy_bookview);
        long now = SystemClock.uptimeMillis();
        float y = 80;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Waits until another page (chapter or start) is shown than before and no turn runs. */
    public static ScreenInfo awaitOtherPage(BKBookViewActivity activity, ScreenInfo before) {
        TestServer.await(() -> current(activity) != null && !samePlace(current(activity), before) && isIdle(activity));
        return current(activity);
    }

    /** a is a later page of the book than b. */
    public static boolean isAfter(ScreenInfo a, ScreenInfo b) {
        int chapterA = a.getChapter().getChapterNum();
        int chapterB = b.getChapter().getChapterNum();
        return chapterA > chapterB || chapterA == chapterB && a.getStartOffset() > b.getStartOffset();
    }

    public static boolean samePlace(ScreenInfo a, ScreenInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getChapter().getChapterNum() == b.getChapter().getChapterNum() && a.getStartOffset() == b.getStartOffset();
    }

    /** Taps the right edge and waits until another page is shown. */
    public static ScreenInfo nextPage(BKBookViewActivity activity) {
        ScreenInfo before = current(activity);
        tap(activity, activity.findViewById(R.id.fy_bookview).getWidth() - 20);
        return awaitOtherPage(activity, before);
    }

    private static boolean isIdle(BKBookViewActivity activity) {
        com.welvodor.breader.bookview.view.bookView.pageView.PageView page = activity.findViewById(R.id.fy_bookview);
        return !page.isFlipPageAnimation;
    }
}
