package com.melrevia.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {

    private Thread.UncaughtExceptionHandler saved;
    private final List<Throwable> systemHandler = new ArrayList<>();

    @Before
    public void setUp() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> systemHandler.add(e));
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void aCrashIsLoggedPassedOnAndItsTypeOfferedOnceToTheNextStart() throws Exception {
        ApplicationData.getInstance().initExceptionHander();
        OutOfMemoryError crash = new OutOfMemoryError("bitmap");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(List.of(crash), systemHandler);
        String log = new String(Files.readAllBytes(new File(Tools.getRootPath() + "/colossuslog").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.split("\n")[1].startsWith("java.lang.OutOfMemoryError: bitmap"));

        SafeMode.getInstance().init();
        int[] type = {-1};
        SafeMode.getInstance().tryRecoverSafely(info -> type[0] = info.getType());
        assertEquals(SafeMode.CrashInfo.TYPE_CRASH_OOM, type[0]);
        SafeMode.getInstance().init();
        SafeMode.getInstance().tryRecoverSafely(info -> type[0] = info.getType());
        assertEquals(SafeMode.CrashInfo.TYPE_SAFE, type[0]);
    }
}
