package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.host;
import static com.welvodor.breader.bookstore.StoreTesting.row;
import static com.welvodor.breader.bookstore.StoreTesting.tap;
import static com.welvodor.breader.bookstore.StoreTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.view.VideoTabFragment;
import com.welvodor.breader.bookstore.video.view.VideoTheatreFragment;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.VideoSubTab;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.video.play.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * Short video in the store tab: the video channel's feed, a like, and the comment sheet; a drama of
 * the theatre playing in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** The first shown fragment of this type under manager (searched through child managers). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return (T) f;
            }
            if (f.getView() != null) {
                T inner = shown(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void videoChannelFeedLikeAndCommentSheet() {
        StubServer server = TestServer.start();
        BookstoreFragment tab = BookstoreFragment.newInstance("20");
        host(tab);
        TestServer.await(() -> {
            VideoFeedFragment feed = shown(tab.getChildFragmentManager(), VideoFeedFragment.class);
            return feed != null && text(feed.getView(), "《北境风雪》名场面：雪夜拔刀") != null;
        });
        frames();
        VideoFeedFragment feed = shown(tab.getChildFragmentManager(), VideoFeedFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.rv_video_list);
        View first = row(list, "《北境风雪》名场面：雪夜拔刀");

        first.findViewById(R.id.ll_video_like).performClick();
        TestServer.await(() -> "1201".contentEquals(((android.widget.TextView) first.findViewById(R.id.tv_video_like_num)).getText()));
        assertTrue(server.calls.stream().anyMatch(c -> c.contains("/api/video/star")));

        first.findViewById(R.id.ll_video_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        TestServer.await(() -> text(sheet.getWindow().getDecorView(), "这一刀太帅了") != null);
        assertNotNull(text(sheet.getWindow().getDecorView(), "原著更好看"));
    }

    @Test
    public void aSubTabOfAKindTheAppDoesNotKnowKeepsTheVideoTabs() {
        TestServer.start();
        ChannelEntity channel = new ChannelEntity();
        channel.channelId = "20";
        channel.type = ChannelEntity.TYPE_VIDEO;
        channel.subTabList = Arrays.asList(new VideoSubTab("看剪", 1), new VideoSubTab("新栏目", 9));
        VideoTabFragment videos = VideoTabFragment.newInstance(channel);
        host(videos);

        assertNotNull(text(videos.getView(), "新栏目"));
        assertNotNull(shown(videos.getChildFragmentManager(), VideoFeedFragment.class));
    }

    @Test
    public void theatreChannelShowsItsModulesAndOpensADrama() {
        TestServer.start();
        BookstoreFragment tab = BookstoreFragment.newInstance("21");
        host(tab);
        TestServer.await(() -> {
            VideoTheatreFragment theatre = shown(tab.getChildFragmentManager(), VideoTheatreFragment.class);
            return theatre != null && text(theatre.getView(), "热播短剧") != null;
        });
        frames();
        VideoTheatreFragment theatre = shown(tab.getChildFragmentManager(), VideoTheatreFragment.class);
        View module = row(theatre.getView().findViewById(R.id.recycler_view), "热播短剧");
        tap(text(module, "逆风少年"));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("504", play.getStringExtra("videoResourceId"));

        // the player plays it under the same name, at its first (free) episode of five
        View player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().getWindow().getDecorView();
        TestServer.await(() -> text(player, "逆风少年") != null);
        assertNotNull(text(player, "第1集 / 共5集"));
        assertEquals(View.GONE, player.findViewById(com.welvodor.breader.video.R.id.ll_video_lock).getVisibility());
    }

    @Test
    public void collectedAndWatchedVideosShowInMyVideos() {
        TestServer.start();
        BookstoreFragment tab = BookstoreFragment.newInstance("20");
        host(tab);
        TestServer.await(() -> {
            VideoFeedFragment feed = shown(tab.getChildFragmentManager(), VideoFeedFragment.class);
            return feed != null && text(feed.getView(), "《星海航线》跃迁那一刻") != null;
        });
        frames();
        View video = row(shown(tab.getChildFragmentManager(), VideoFeedFragment.class).getView()
                .findViewById(R.id.rv_video_list), "《星海航线》跃迁那一刻");
        video.findViewById(R.id.ll_video_collection).performClick();
        TestServer.await(() -> text(video, "已收藏") != null);

        // watched full screen: the play page records it
        tap(text(video, "《星海航线》跃迁那一刻"));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoFeedPlayActivity.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(VideoFeedPlayActivity.class, play).setup();
        TestServer.await(() -> server().calls.stream().anyMatch(c -> c.contains("/api/video/addUserLookHistory")));

        // a server-given link opens "my videos"
        RouterHelper.navigationBreaderScheme("breader://videofeed/my/video", "video");
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoMyActivity my = Robolectric.buildActivity(VideoMyActivity.class, mine).setup().get();
        View root = my.getWindow().getDecorView();
        TestServer.await(() -> {
            frames();
            return text(root, "《星海航线》跃迁那一刻") != null;
        });
        tap(text(root, "观看历史"));
        TestServer.await(() -> {
            frames();
            VideoPlayHistoryFragment history = shown(my.getSupportFragmentManager(), VideoPlayHistoryFragment.class);
            return history != null && history.isResumed() && text(history.getView(), "《星海航线》跃迁那一刻") != null;
        });
    }

    @Test
    public void rechargeListsThePackagesAndAnUnpaidOrderIsToldAsFailed() {
        TestServer.start();
        AppCompatActivity player = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoRechargeDialog recharge = VideoRechargeDialog.show(player, "50103", "501");
        View sheet = recharge.getWindow().getDecorView();
        TestServer.await(() -> {
            frames();
            return text(sheet, "990金币") != null && text(sheet, "30天会员") != null;
        });

        sheet.findViewById(R.id.tv_btn).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != recharge);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertNotNull(text(failed.getWindow().getDecorView(), "支付未完成，本集仍未解锁"));
    }

    /**
     * Leaving the feed logs as shown the row that has been on screen a second, not the next row
     * that only peeks in at the bottom.
     */
    @Test
    public void leavingTheFeedLogsTheRowOnScreenNotTheOneThatPeeksIn() throws Exception {
        StubServer server = TestServer.start();
        List<String> logs = CommonRoutes.logs(server);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BookstoreFragment tab = BookstoreFragment.newInstance("20");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestServer.await(() -> {
            VideoFeedFragment feed = shown(tab.getChildFragmentManager(), VideoFeedFragment.class);
            return feed != null && text(feed.getView(), "《北境风雪》名场面：雪夜拔刀") != null;
        });
        frames();
        RecyclerView list = shown(tab.getChildFragmentManager(), VideoFeedFragment.class).getView().findViewById(R.id.rv_video_list);
        View peeking = list.findViewHolderForAdapterPosition(1).itemView;
        Rect seen = new Rect();
        assertTrue(peeking.getGlobalVisibleRect(seen) && seen.height() < peeking.getMeasuredHeight() / 2);

        Thread.sleep(1100);
        host.pause();
        ThreadPoolUtils.getInstance().singleExecutor().submit(() -> { }).get();
        LoggerWriter.getInstance().forceCheckLog();
        FormatLogHelper.getInstance().reportLog();
        TestServer.await(() -> String.join("\n", logs).contains("\"videoId\":\"v1\""));
        assertFalse(String.join("\n", logs).contains("\"videoId\":\"v2\""));
    }

    private static StubServer server() {
        return StubServer.start();
    }
}
