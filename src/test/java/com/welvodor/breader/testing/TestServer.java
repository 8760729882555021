package com.welvodor.breader.testing;

import android.os.Looper;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.BKApplication;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.RsaEncryptUtil;
import com.welvodor.breader.commonlib.http.okhttp.BKOkHttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.AppProtocol;
import stubserver.StubServer;

/**
 * Starts the API server stand-in (once per JVM) and points every host setting of the app at it:
 * the BKAppConstant hosts (the app's own BKApplication.setServerHost, the test hosts, and the
 * KEY_FORCE_* preferences that win over them, which HostUrls reads too). It also gives the server
 * the app's sign key, so the server can hand out its public key for the advanced request mode, and
 * loads the request keys as the app's start does.
 * Requests for fixed addresses (not host settings) are sent to the server too. Call it at the
 * start of each test (preferences are fresh in every test).
 */
public final class TestServer {
    /** Path of the behaviour-log upload (BKAppConstant.getLogUrl()). */
    public static final String LOG_PATH = "/log/upload";

    private TestServer() {
    }

    public static StubServer start() {
        StubServer server = StubServer.start();
        // Robolectric gives every test a new Application; the app's global context follows it.
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
        String base = server.baseUrl();
        BKApplication.setServerHost(base);
        BKAppConstant.setTestApiHost(base);
        BKAppConstant.setTestAppStaticApiHost(base);
        BKAppConstant.setCdnTestApiHost(base + "/");
        BKAppConstant.setLogTestUrl(base + LOG_PATH);
        BKAppConstant.setTestDataUrl(base);
        BKAppConstant.setTestExpHost(base);
        BKAppConstant.setTestMessageHostUrl(base);
        BKAppConstant.setTestCartoonUrl(base);
        BKAppConstant.setTestVideoApiHost(base);
        BKPreference.setPreferences("KEY_FORCE_API_HOST", base);
        BKPreference.setPreferences("KEY_FORCE_APP_STATIC_CONFIG_HOST", base);
        BKPreference.setPreferences("KEY_FORCE_CDN_API_HOST", base + "/");
        BKPreference.setPreferences("KEY_FORCE_LOG_API", base + LOG_PATH);
        BKPreference.setPreferences("KEY_FORCE_DATA_API", base);
        AppProtocol.setSignKey(BKAppConstant.getSignKey());
        // As in a new process: no public key nor cached user yet (the stored ones are read again).
        RsaEncryptUtil.setPublicKeyString(null);
        clearStatic(BKUserManager.class, "sBKUserManager");
        BKRequestBase.initKey();
        routeFixedAddressesTo(server);
        return server;
    }

    /**
     * Some requests name a fixed address instead of a host setting (the ad requests'
     * https://ads.example/..., the reward-video strategy URL): the app's OkHttp client gets one more
     * interceptor that sends every request for another host to the server stand-in, same path and
     * query, over plain http.
     */
    private static void routeFixedAddressesTo(StubServer server) {
        try {
            java.lang.reflect.Field field = BKOkHttpClient.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            BKOkHttpClient holder = BKOkHttpClient.getInstance();
            OkHttpClient client = (OkHttpClient) field.get(holder);
            for (Interceptor interceptor : client.interceptors()) {
                if (interceptor instanceof ToStubServer) {
                    return;
                }
            }
            HttpUrl base = HttpUrl.parse(server.baseUrl());
            field.set(holder, client.newBuilder().addInterceptor(new ToStubServer(base)).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ToStubServer implements Interceptor {
        private final HttpUrl base;

        ToStubServer(HttpUrl base) {
            this.base = base;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (url.host().equals(base.host()) && url.port() == base.port()) {
                return chain.proceed(request);
            }
            HttpUrl moved = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(moved).build());
        }
    }

    private static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (results of the app's requests arrive there
     * from the network threads); fails after 60 seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
