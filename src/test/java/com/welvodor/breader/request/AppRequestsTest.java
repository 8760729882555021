package com.welvodor.breader.request;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppRequestsTest {

    private static RequestListener into(AtomicReference<Object> result) {
        return new RequestListener() {
            @Override
            public void success(Object o) {
                result.set(o == null ? "null" : o);
            }

            @Override
            public void fail(String msg) {
                result.set("fail: " + msg);
            }
        };
    }

    /** The new users' books (the welcome's fallback pick) and the hot-fix status come from the server. */
    @SuppressWarnings("unchecked")
    @Test
    public void newUserBooksAndHotFixStatus() {
        TestServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Object> books = new AtomicReference<>();
        AtomicReference<Object> hotFix = new AtomicReference<>();
        new BKNewUserRecommendBookRequest(activity, into(books));
        new BKHotFixedRequest(activity, into(hotFix));
        TestServer.await(() -> books.get() != null && hotFix.get() != null);
        List<BookInfo> list = (List<BookInfo>) books.get();
        assertEquals(6, list.size());
        assertEquals("玄幻", list.get(3).classify);
        assertEquals(Boolean.FALSE, hotFix.get());
    }
}
