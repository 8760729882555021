package com.welvodor.breader.bookview.view.bookView.pageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;

import com.melrevia.common.utils.ToolsPreferences;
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
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * The OpenGL page turns (where the device has OpenGL ES): the slide and the page curl, each
 * driven frame by frame through the page's renderer until the turn completes.
 */
@RunWith(RobolectricTestRunner.class)
public class GlPageTurnTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void glSlideAndCurlTurnThePage() throws Exception {
        ReaderTesting.start();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf(am).setDeviceConfigurationInfo(gles);
        ToolsPreferences.setPreferences("KeyFlipPageMode", 1);
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        PageView page = reader.findViewById(R.id.fy_bookview);
        GLSurfaceView surface = (GLSurfaceView) page.getChildAt(0);
        GLSurfaceView.Renderer renderer = renderer(surface);
        AtomicInteger drawn = new AtomicInteger();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glDrawElements")) {
                        drawn.incrementAndGet();
                    }
                    return null;
                });
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, page.getWidth(), page.getHeight());

        // the slide (mode 1), then the curl (mode 0, as the menu sets it)
        ScreenInfo before = ReaderTesting.current(reader);
        turnByFrames(reader, page, renderer, gl, before);
        ScreenInfo slid = ReaderTesting.current(reader);
        assertTrue(where(slid) + " after " + where(before), ReaderTesting.isAfter(slid, before));

        ToolsPreferences.setPreferences("KeyFlipPageMode", 0);
        ReaderTesting.manager(reader).changeFlipPage();
        renderer = renderer(surface);
        renderer.onSurfaceChanged(gl, page.getWidth(), page.getHeight());
        turnByFrames(reader, page, renderer, gl, slid);
        ScreenInfo curled = ReaderTesting.current(reader);
        assertTrue(where(curled) + " after " + where(slid), ReaderTesting.isAfter(curled, slid));
        assertTrue(drawn.get() > 20);
    }

    /** Swipes to the next page and draws frames until the page changed. */
    private static void turnByFrames(BKBookViewActivity reader, PageView page, GLSurfaceView.Renderer renderer, GL10 gl,
                                     ScreenInfo before) {
        ReaderTesting.swipe(reader, page.getWidth() - 20, 20);
        TestServer.await(() -> {
            renderer.onDrawFrame(gl);
            return !ReaderTesting.samePlace(ReaderTesting.current(reader), before) && !page.isFlipPageAnimation;
        });
    }

    private static String where(ScreenInfo page) {
        return page.getChapter().getChapterNum() + "/" + page.getStartOffset();
    }

    private static GLSurfaceView.Renderer renderer(GLSurfaceView surface) throws ReflectiveOperationException {
        java.lang.reflect.Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        return (GLSurfaceView.Renderer) field.get(surface);
    }
}
