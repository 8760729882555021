package com.tornevan.lib.base.component.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.datastore.sp.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    private final VersionChecker checker = new VersionChecker(new VersionDataMigrateExecutor());
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    private void check() {
        checker.check(v -> {
            calls.add("new " + v.getVersionName());
            return null;
        }, (old, now) -> {
            calls.add("update " + old.getVersionName() + "->" + now.getVersionName());
            return null;
        }, () -> {
            calls.add("normal");
            return null;
        });
    }

    @Test
    public void firstLaunchIsANewUser_thenNormal_thenAnUpdateMigratesData() {
        check();
        assertEquals("new 1.0", calls.get(0));
        assertTrue(checker.isNewUserFirstEnter());
        assertTrue(checker.appInstallTime() > 0);

        check();
        assertEquals("normal", calls.get(1));

        SP.INSTANCE.setValue("key_version_name", "0.9");
        check();
        assertEquals("update 0.9->1.0", calls.get(2));
        assertTrue(checker.isUpdateUserFirstEnter());
        assertEquals("0.9", checker.oldVersionName());
        assertEquals(VersionDataMigrateExecutor.VERSION, SP.INSTANCE.getIntValue("data_migrate_version"));
    }
}
