package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.adhelper.VolumeFlipHelper;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.testing.TestServer;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import stubserver.routes.AdRoutes;

/** A reward video watched for a task; the server counts it and grants the task's reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTaskTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        AdRoutes.reset(server);
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        AdTesting.loadPositions("143,171,381");
        BKActivityManager.getStack().clear();
        BKActivityManager.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @Test
    public void watchedVideoFinishesTheTaskOnce() {
        RewardVideoTask task = RewardVideoTask.getInstance();
        task.checkTask(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID);
        TestServer.await(() -> task.getTaskModel(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID) != null);
        assertEquals(5, task.getLeftRewardVideoCount(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID));

        AtomicInteger completedTask = new AtomicInteger();
        task.playRewardVideo(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID, 143, (taskId, adPos) -> completedTask.set(taskId));
        TestServer.await(() -> completedTask.get() == RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID
                && task.getLeftRewardVideoCount(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID) == 4);
        assertEquals("任务成功,免30分钟广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoStillPlaysAfterAPositionAnsweredWithNoVideo() {
        AdTesting.loadPositions("5");
        RewardVideoTask task = RewardVideoTask.getInstance();
        task.checkTask(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID);
        TestServer.await(() -> task.getTaskModel(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID) != null);
        // Position 5 answers with a native ad, not a video: nothing plays.
        task.playRewardVideo(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID, 5, (taskId, adPos) -> { });

        AtomicInteger completedTask = new AtomicInteger();
        AdTesting.awaitWithClock(() -> {
            task.playRewardVideo(RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID, 143, (taskId, adPos) -> completedTask.set(taskId));
            return completedTask.get() == RewardVideoTask.FLOAT_REWARD_VIDEO_AD_ID;
        });
    }

    @Test
    public void readerVideoGrantsAdFreeMinutes() {
        AtomicBoolean rewarded = new AtomicBoolean();
        RewardVideoManager.getInstance().loadVideo(493, BKActivityManager.getStack().peek(), () -> rewarded.set(true));
        AdTesting.awaitWithClock(rewarded::get);
        assertEquals("免30分钟广告", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.contains("POST /task_api/task/finishTask"));
    }

    @Test
    public void volumeKeysTurnPagesOnlyAfterTheirVideo() {
        VolumeFlipHelper.getInstance().checkCanVolumeFlip();
        TestServer.await(() -> RewardVideoTask.getInstance().getTaskModel(RewardVideoTask.VOLUME_FLIP_REWARD_VIDEO_AD) != null);
        assertFalse(VolumeFlipHelper.getInstance().canVolumeFlip());

        AtomicInteger completedTask = new AtomicInteger();
        RewardVideoTask.getInstance().playRewardVideo(RewardVideoTask.VOLUME_FLIP_REWARD_VIDEO_AD,
                AdConstant.Position.VOLUME_FLIP_FULL_SCREEN_VIDEO, (taskId, adPos) -> completedTask.set(taskId));
        TestServer.await(() -> completedTask.get() == RewardVideoTask.VOLUME_FLIP_REWARD_VIDEO_AD);
        VolumeFlipHelper.getInstance().checkCanVolumeFlip();
        TestServer.await(() -> VolumeFlipHelper.getInstance().canVolumeFlip());
    }
}
