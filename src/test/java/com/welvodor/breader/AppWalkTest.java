package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.commonlib.view.loginRegister.AuthCodeActivity;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;
import com.welvodor.breader.testing.Screens;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A new user's way through the app on a 360 by 740 dp phone, by touch only: from the launcher through the
 * privacy dialog, the gender guide and the book pick to the home, over its three tabs (opening a store book),
 * and from "我的" to the login and code screens. Each touch lands on the middle of a control that must be shown whole on the screen,
 * and each step checks what the touch brought up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class AppWalkTest {

    @Test
    public void newUserWalksFromTheLauncherOverTheTabsToTheLogin() {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // the launcher: the privacy dialog; agreeing shows the gender guide
        BKWelcomeActivity welcome = (BKWelcomeActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Screens.assertPhone(welcome.getWindow().getDecorView());
        Dialog license = ShadowDialog.getLatestDialog();
        tap(license.findViewById(R.id.dialog_permission_desc_btn_ok));
        assertFalse("agreeing closes the privacy dialog", license.isShowing());
        TestServer.await(() -> welcome.findViewById(R.id.rl_guide_man) != null);

        // the gender guide: a pick brings the recommended books
        tap(welcome.findViewById(R.id.rl_guide_man));
        TestServer.await(() -> {
            frames(50);
            GridView grid = welcome.findViewById(R.id.gv_select_sex);
            return grid != null && grid.getChildCount() > 0;
        });
        GridView grid = welcome.findViewById(R.id.gv_select_sex);
        TextView add = grid.getChildAt(0).findViewById(R.id.tv_novice_add);
        tap(add);
        assertTrue("the touched book is picked", add.isSelected());

        // read: the book goes to the shelf and the home opens (a splash ad may show and close first)
        tap(welcome.findViewById(R.id.select_sex_read));
        TestServer.await(() -> {
            frames(100);
            return welcome.isFinishing();
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BKHomeActivity.class.getName(), next.getComponent().getClassName());
        BKHomeActivity home = (BKHomeActivity) open(next);
        ViewPager pages = home.findViewById(R.id.bookstore_home_viewPager);

        // the tabs: each touch shows its page with its key control on the screen
        tapTab(home, R.id.home_store_rl, BKHomeActivity.TAB_STORE);
        Screens.assertPlaced(home.findViewById(com.welvodor.breader.bookstore.R.id.fy_store_top));
        // a book of the store's list opens by touch
        TestServer.await(() -> {
            frames(50);
            return onScreen(home.getWindow().getDecorView(), com.welvodor.breader.bookstore.R.id.iv_cover1) != null;
        });
        tap(onScreen(home.getWindow().getDecorView(), com.welvodor.breader.bookstore.R.id.iv_cover1));
        Intent book = shadowOf(app).getNextStartedActivity();
        assertNotNull("the touched book opens", book);
        assertNotNull(book.getStringExtra("bookId"));
        tapTab(home, R.id.home_shelf_rl, BKHomeActivity.TAB_SHELF);
        Screens.assertPlaced(home.findViewById(com.welvodor.breader.bookshelf.R.id.iv_shelf_menu));
        TextView sign = home.findViewById(com.welvodor.breader.bookshelf.R.id.tv_sign_btn);
        TestServer.await(() -> sign.length() > 0);
        Screens.assertWorded(sign);
        tapTab(home, R.id.home_space_rl, BKHomeActivity.TAB_USER_CENTER);
        assertEquals(BKHomeActivity.TAB_USER_CENTER, pages.getCurrentItem());

        // 我的: the sign-in line opens the login screen
        closeDialogs();
        TextView signIn = home.findViewById(com.welvodor.breader.usercenter.R.id.tv_uc_nickname);
        Screens.assertWorded(signIn);
        tap(signIn);
        Intent loginIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the sign-in line opens a screen", loginIntent);
        assertEquals(BKLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        BKLoginActivity login = (BKLoginActivity) open(loginIntent);

        // the login screen: a phone number and the code button bring the code screen with its login button
        EditText phone = login.findViewById(com.welvodor.breader.commonlib.R.id.et_login_phone);
        tap(phone);
        assertTrue("the touch focuses the phone field", phone.hasFocus());
        phone.setText("13800001234");
        TextView getCode = login.findViewById(com.welvodor.breader.commonlib.R.id.tv_login_get_code);
        Screens.assertWorded(getCode);
        Intent before = shadowOf(app).peekNextStartedActivity();
        tap(getCode);
        // the code screen opens once the server has sent the code
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != before);
        Intent codeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        Activity code = open(codeIntent);
        Screens.assertPlaced(code.findViewById(com.welvodor.breader.commonlib.R.id.et_auth_code));
        Screens.assertWorded(code.findViewById(com.welvodor.breader.commonlib.R.id.tv_auth_code_confirm));
    }

    private static Activity open(Intent intent) {
        Activity activity = Screens.open(intent);
        frames(50);
        return activity;
    }

    /** Touches a home tab (after closing the home's dialogs by touch) and checks that its page shows. */
    private static void tapTab(BKHomeActivity home, int tab, int page) {
        closeDialogs();
        tap(home.findViewById(tab));
        frames(50);
        assertEquals("the touched tab shows its page", page,
                ((ViewPager) home.findViewById(R.id.bookstore_home_viewPager)).getCurrentItem());
    }

    /** Closes by touch the dialogs the home brought up over itself (update, gift), as a user would. */
    private static void closeDialogs() {
        frames(50);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            Button close = dialog instanceof androidx.appcompat.app.AlertDialog
                    ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE)
                    : dialog instanceof android.app.AlertDialog
                    ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE) : null;
            assertNotNull("a dialog over the home with no close button: " + dialog, close);
            tap(close);
            assertFalse("the touch closes the dialog", dialog.isShowing());
        }
    }

    /** The first view with this id that lies whole in the window (the store keeps other channels beside it). */
    private static View onScreen(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getWidth() > 0) {
            android.graphics.Rect rect = Screens.rectInWindow(view);
            View root = view.getRootView();
            if (rect.left >= 0 && rect.top >= 0 && rect.right <= root.getWidth() && rect.bottom <= root.getHeight()) {
                return view;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onScreen(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        Screens.tap(view);
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
