package com.welvodor.breader.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardInfo;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.welvodor.breader.commonlib.request.other.BKBookGetRewardRequest;
import com.welvodor.breader.commonlib.request.other.BKBookGetShareInfoRequest;
import com.welvodor.breader.commonlib.view.other.BKBookShareDialog;
import com.welvodor.breader.commonlib.view.other.BKRewardDialog;
import com.welvodor.breader.commonlib.model.CodeSignalModel;
import com.welvodor.breader.commonlib.view.buyView.BuyChapterQuitConfirmDialog;
import com.welvodor.breader.commonlib.view.dialog.CodeSignalDialog;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/**
 * The area's dialogs do what their buttons say.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** What the request answers: its data, or the failure message. */
    private static Object answer(Consumer<RequestListener> request) {
        AtomicReference<Object> info = new AtomicReference<>();
        request.accept(new RequestListener() {
            @Override
            public void success(Object object) {
                info.set(object);
            }

            @Override
            public void fail(String msg) {
                info.set(msg);
            }
        });
        TestServer.await(() -> info.get() != null);
        return info.get();
    }

    @Test
    public void buyChapterQuitDialogShowsItselfAndLeadsToTheBookstore() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] action = {null};
        new BuyChapterQuitConfirmDialog(activity, new BuyChapterQuitConfirmDialog.ActionListener() {
            @Override
            public void closeBuyChapterView() {
                action[0] = "close";
            }

            @Override
            public void jumpBookstore() {
                action[0] = "bookstore";
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_jump_bookstore).performClick();
        assertEquals("bookstore", action[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void codeSignalDialogOpensTheBookOfTheCode() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CodeSignalModel model = new CodeSignalModel();
        model.title = "暗号书";
        model.bookName = "书名";
        model.bookId = "1001";
        model.taskId = 7;
        String[] read = {null};
        CodeSignalDialog dialog = new CodeSignalDialog(activity, model, CodeSignalDialog.PATH_HOME,
                (bookId, taskId) -> read[0] = bookId + "/" + taskId);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.tv_code_signal_read_book).performClick();
        assertEquals("1001/7", read[0]);
    }

    @Test
    public void tippingIsRefusedWhileNothingIsPaid() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardInfo rewardInfo = (RewardInfo) answer(listener -> new BKBookGetRewardRequest(activity, "1001", listener));
        new BKRewardDialog(activity, rewardInfo, "1001", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BKRewardDialog);
        assertEquals("余额：0", ((TextView) dialog.findViewById(R.id.tv_reward_account)).getText().toString());

        ViewGroup amounts = dialog.findViewById(R.id.ll_reward_amounts);
        assertEquals(3, amounts.getChildCount());
        amounts.getChildAt(0).performClick();
        TestServer.await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sharingABookWithoutWechatSaysSo() {
        StubServer server = TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo shareInfo = (ShareInfo) answer(listener -> new BKBookGetShareInfoRequest(activity, "1001", listener));
        assertEquals(server.baseUrl() + "/share/book/1001", shareInfo.getLinkurl());

        new BKBookShareDialog(activity, shareInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonRoutes.shares(server).isEmpty());
    }
}
