package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.host;
import static com.welvodor.breader.bookstore.StoreTesting.row;
import static com.welvodor.breader.bookstore.StoreTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.view.VideoTheatreFragment;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Short video in the store tab: the video channel's feed, a like, and the comment sheet.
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
        text(module, "千金归来").performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvodor.breader.video.play.VideoPlayActivity", play.getComponent().getClassName());
        assertEquals("501", play.getStringExtra("videoResourceId"));
    }
}
