package com.tornevan.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.utils.cache.DiskCache;
import com.tornevan.lib.utils.listener.OnBlockInvalidClickListener;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    @Test
    public void textCompressesToBase64AndBack() {
        String text = "第一章 少年\n".repeat(20);
        String packed = BKStringUtils.INSTANCE.compress(text);
        assertTrue(packed.matches("[A-Za-z0-9+/=]+"));
        assertEquals(text, BKStringUtils.INSTANCE.uncompress(packed));
        assertEquals("ab", BKStringUtils.INSTANCE.filterHTMLInText("<p>a</p><b>b</b>"));
    }

    @Test
    public void trimLeavesNothingOfABlankOnlyString() {
        assertEquals("", BKStringUtilsKt.INSTANCE.trim("  "));
        assertEquals("", BKStringUtilsKt.INSTANCE.trim("　 "));
        assertEquals("第一章", BKStringUtilsKt.INSTANCE.trim(" 第一章　"));
    }

    @Test
    public void beansGoToJsonAndBack() {
        com.tornevan.lib.common.account.UserInfoModel user = new com.tornevan.lib.common.account.UserInfoModel();
        user.setNickname("reader");
        user.setUserId(7);
        String json = BKJsonUtils.toJson(user);
        com.tornevan.lib.common.account.UserInfoModel back =
                BKJsonUtils.toObject(json, com.tornevan.lib.common.account.UserInfoModel.class);
        assertEquals("reader", back.getNickname());
        assertEquals(7, back.getUserId());
    }

    @Test
    public void timesReadAsSecondsMinutesYesterday() {
        long now = System.currentTimeMillis();
        assertEquals("30秒前", BKTimeUtils.INSTANCE.formatDiffTime(now - 30_000));
        assertEquals("5分钟前", BKTimeUtils.INSTANCE.formatDiffTime(now - 5 * 60_000));
        long yesterdayNoon = now - 24L * 3600_000;
        assertTrue(BKTimeUtils.INSTANCE.formatDiffTime(yesterdayNoon).startsWith("昨天"));
    }

    @Test
    public void coloursBlendAndTellLightFromDark() {
        assertTrue(BKColorUtils.INSTANCE.isLightColor(Color.WHITE));
        assertFalse(BKColorUtils.INSTANCE.isLightColor(Color.BLACK));
        assertEquals(Color.BLACK, BKColorUtils.INSTANCE.computeColor(Color.WHITE, Color.BLACK, 1f));
        assertNotEquals(Color.WHITE, BKColorUtils.INSTANCE.getNightColor(Color.WHITE));
    }

    @Test
    public void aSecondClickOnTheSameViewWithinTheIntervalIsDropped() {
        int[] clicks = {0};
        OnBlockInvalidClickListener listener = new OnBlockInvalidClickListener(60_000) {
            @Override
            public void onValidClick(@NotNull View view) {
                clicks[0]++;
            }
        };
        View a = new View(RuntimeEnvironment.getApplication());
        a.setId(1);
        View b = new View(RuntimeEnvironment.getApplication());
        b.setId(2);
        listener.onClick(a);
        listener.onClick(a);
        listener.onClick(b);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void theDiskCacheGivesBackTheStoredText() {
        DiskCache cache = new DiskCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "disk-test"),
                DiskCache.DEFAULT_DISK_CACHE_SIZE, DiskCache.DEFAULT_VERSION);
        cache.put("shelf", "{\"code\":0}");
        assertEquals("{\"code\":0}", cache.get("shelf").getValue());
    }
}
