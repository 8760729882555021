package com.welvodor.breader.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screens as a phone of 360 by 740 dp shows them (tests run with {@link #PHONE} as their qualifiers and
 * native graphics): touches by place, a listing of each shown view's size and place, and pictures.
 */
public final class Screens {
    public static final String PHONE = "w360dp-h740dp";

    private Screens() {
    }

    /**
     * Touches the middle of the view, as a finger would: the touch goes to the window and reaches whatever
     * lies there. Fails when the view is 0 px, off the window or not shown.
     */
    public static void tap(View view) {
        assertPlaced(view);
        Rect rect = rectInWindow(view);
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        touch(view.getRootView(), x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's down and up at x, y of the target view. */
    public static void touch(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Creates, starts and shows the activity the intent names, as the system would. */
    public static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Fails when the view is not shown, is 0 px, or does not lie whole inside its window. */
    public static void assertPlaced(View view) {
        String name = name(view);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        Rect rect = rectInWindow(view);
        View root = view.getRootView();
        assertTrue(name + " " + rect.toShortString() + " lies in the window " + root.getWidth() + "x" + root.getHeight(),
                rect.left >= 0 && rect.top >= 0 && rect.right <= root.getWidth() && rect.bottom <= root.getHeight());
    }

    /** Fails when the view's text is empty. */
    public static void assertWorded(TextView view) {
        assertPlaced(view);
        assertTrue(name(view) + " has a word", view.getText().toString().trim().length() > 0);
    }

    /** The window's width in dp, to check that a test runs on the phone's screen. */
    public static void assertPhone(View any) {
        float density = any.getResources().getDisplayMetrics().density;
        assertEquals(360, Math.round(any.getRootView().getWidth() / density));
    }

    /** The view's box in its window, as laid out, moved and scrolled (a rotation, as of a back arrow, kept out). */
    public static Rect rectInWindow(View view) {
        float x = 0;
        float y = 0;
        View at = view;
        while (true) {
            x += at.getLeft() + at.getTranslationX();
            y += at.getTop() + at.getTranslationY();
            if (!(at.getParent() instanceof View)) {
                break;
            }
            at = (View) at.getParent();
            x -= at.getScrollX();
            y -= at.getScrollY();
        }
        int left = Math.round(x);
        int top = Math.round(y);
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /** Prints each shown view under root with its place, size and text, marking 0 px and off-window ones. */
    public static void print(View root) {
        print(root.getRootView(), root, 0);
    }

    private static void print(View window, View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = rectInWindow(view);
        if (!Rect.intersects(rect, new Rect(0, 0, window.getWidth(), window.getHeight())) && depth > 0) {
            return; // another page of a pager, or scrolled away
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName()).append(' ').append(name(view)).append(' ')
                .append(rect.toShortString());
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            line.append(" ZERO");
        }
        if (rect.left < 0 || rect.top < 0 || rect.right > window.getWidth() || rect.bottom > window.getHeight()) {
            line.append(" OFF");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(window, group.getChildAt(i), depth + 1);
            }
        }
    }

    /** Draws the view's window to target/screens/name.png. */
    public static File shoot(View any, String name) throws IOException {
        View root = any.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
