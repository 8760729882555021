package com.welvodor.breader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.testing.Screens;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as Android would run it for a returning user: the manifest's launcher, which moves on by
 * itself to the home with its tab bar. Each screen is drawn to target/screens/ and each activity opened is
 * printed. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private final List<String> opened = new ArrayList<>();
    private int shots;

    @Test
    public void startGoesFromTheLauncherToTheHomeWithItsTabBar() throws IOException {
        TestServer.start();
        // a returning user: the privacy terms were agreed and the gender picked at an earlier start
        ToolsPreferences.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
        ToolsPreferences.setPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN", true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);

        Activity welcome = open(launch);
        assertTrue(welcome instanceof BKWelcomeActivity);
        TestServer.await(welcome::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the welcome moves on by itself", next);

        Activity home = open(next);
        assertTrue(home instanceof BKHomeActivity);
        View store = home.findViewById(R.id.home_store_rl);
        assertTrue("the home shows its tab bar", store.isShown());
        System.out.println("Activities opened: " + String.join(" -> ", opened));
    }

    private Activity open(Intent intent) throws IOException {
        Activity activity = Screens.open(intent);
        Class<? extends Activity> type = activity.getClass();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        opened.add(type.getSimpleName());
        System.out.println("Opened " + type.getName());
        shoot(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    private void shoot(View view, String name) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + file);
    }
}
