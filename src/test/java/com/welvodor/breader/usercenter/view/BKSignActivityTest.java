package com.welvodor.breader.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.request.WeekSignInInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class BKSignActivityTest {

    /** The week is shown, signing in today draws a reward and is kept by the server; a second tap is refused. */
    @Test
    public void signsInTodayOnce() {
        StubServer server = TestServer.start();
        BKUserManager.setVisitorId("v-sign");
        BKSignActivity activity = Robolectric.buildActivity(BKSignActivity.class).setup().get();
        LinearLayout week = activity.findViewById(R.id.ll_sign_week);
        TestServer.await(() -> week.getChildCount() == 7);

        activity.findViewById(R.id.tv_sign_do).performClick();
        TextView result = activity.findViewById(R.id.tv_sign_result);
        TestServer.await(() -> result.getText().toString().contains("20书卷"));
        assertTrue(((Set<?>) server.store.get(AppRoutes.SIGN + "v-sign")).contains(LocalDate.now().toString()));
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        TestServer.await(() -> week.getChildAt(today).isSelected());

        activity.findViewById(R.id.tv_sign_do).performClick();
        assertEquals(activity.getString(R.string.uc_sign_done_today), ShadowToast.getTextOfLatestToast());
    }

    /** A refusal other than the expired session (e.g. 101) reaches the listener, so the page tells it. */
    @Test
    public void refusedSignInfoIsReported() {
        TestServer.start();
        BKUserManager.setVisitorId("v-sign-refused");
        AtomicReference<String> failure = new AtomicReference<>();
        WeekSignInInfoRequest request = new WeekSignInInfoRequest(null, new RequestListener() {
            @Override
            public void success(Object object) {
            }

            @Override
            public void fail(String msg) {
                failure.set(msg);
            }
        });
        request.onHandleCode(101, "系统繁忙", null);
        assertEquals("系统繁忙", failure.get());
    }
}
