package com.tornevan.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.config.AppCloudConfig;
import com.tornevan.lib.base.config.StringUtil;
import com.tornevan.lib.base.network.api.AppService;
import com.tornevan.lib.model.module.app.CloudConfigModel;
import com.tornevan.lib.network.annotation.Cache;
import com.tornevan.lib.network.annotation.Interval;
import com.tornevan.lib.network.interceptor.DynamicUrlInterceptor;
import com.tornevan.lib.network.interceptor.RequestIntervalInterceptor;
import com.tornevan.lib.utils.sp.SPCache;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;

import io.reactivex.Observable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    public static class Echo {
        String name;
        int served;
    }

    interface LibService {
        @GET("/lib/echo")
        @Cache(expireTime = 60_000)
        Observable<BaseResponse<Echo>> cachedEcho(@Query("name") String name);

        @GET("/lib/echo")
        @Interval(minInterval = 60_000)
        Observable<BaseResponse<Echo>> throttledEcho(@Query("name") String name);

        @GET("/lib/echo")
        Observable<BaseResponse<Echo>> echoAt(@Header("baseUrl") String baseUrl, @Query("name") String name);

        @GET("/lib/status")
        Observable<BaseResponse<String>> status(@Query("code") int code, @Query("msg") String msg);
    }

    /** The app's API client set up as a service's host would: base URL, interceptors, Retrofit. */
    static class TestApi extends BaseApi {
        private final String baseUrl;

        TestApi(String baseUrl) {
            this.baseUrl = baseUrl;
            createRetrofit();
        }

        @NotNull
        @Override
        public String baseUrl() {
            return baseUrl;
        }

        @Override
        public void addInterceptors(@NotNull OkHttpClient.Builder builder) {
            builder.addInterceptor(new DynamicUrlInterceptor());
            builder.addInterceptor(new RequestIntervalInterceptor());
        }
    }

    /** Records what BaseObserver hands on. */
    static class Recorder<T> extends BaseObserver<T> {
        final List<String> events = new ArrayList<>();
        T data;

        Recorder(String key) {
            super(key);
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            events.add("success");
        }

        @Override
        public void onError(Throwable throwable, String message, int code, T t) {
            events.add("error " + code + " " + throwable.getMessage() + " / " + message);
            super.onError(throwable, message, code, t);
        }

        @Override
        public void onBlock(String message, int code) {
            events.add("block " + code + " " + message);
        }
    }

    private StubServer server;
    private LibService service;

    @Before
    public void setUp() {
        ProcessStart.start();
        server = StubServer.start();
        service = new TestApi(server.baseUrl() + "/").createApi(LibService.class);
    }

    private static <T> Recorder<T> run(Observable<BaseResponse<T>> call, String key) {
        Recorder<T> recorder = new Recorder<>(key);
        call.compose(RxSchedulers.<BaseResponse<T>>compose()).subscribe(recorder);
        long end = System.currentTimeMillis() + 60_000;
        while (recorder.events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return recorder;
    }

    @Test
    public void aCachedGetIsServedFromDiskTheSecondTime() {
        String name = "cache-" + System.nanoTime();
        assertEquals(1, run(service.cachedEcho(name), "t").data.served);
        assertEquals("the server is not asked again", 1, run(service.cachedEcho(name), "t").data.served);
    }

    @Test
    public void aRepeatWithinTheIntervalIsBlockedWith999() {
        String name = "throttle-" + System.nanoTime();
        assertEquals("success", run(service.throttledEcho(name), "t").events.get(0));
        assertEquals("block 999 请勿重复操作", run(service.throttledEcho(name), "t").events.get(0));
    }

    @Test
    public void theBaseUrlHeaderSendsTheCallToThatHost() {
        BaseApi deadHost = new TestApi("http://127.0.0.1:1/");
        Recorder<Echo> recorder = run(deadHost.createApi(LibService.class).echoAt(server.baseUrl(), "moved"), "t");
        assertEquals("moved", recorder.data.name);
    }

    @Test
    public void serverCodesReachTheRightCallbacks_andADisposedOwnerHearsNothing() {
        assertEquals("error 152 没有用户或者session失效 / x", run(service.status(152, "x"), "t").events.get(0));
        assertEquals("error 141 余额不足 / 余额不足", run(service.status(141, "余额不足"), "t").events.get(0));

        Recorder<String> recorder = new Recorder<>("owner");
        service.status(100, "ok").compose(RxSchedulers.<BaseResponse<String>>compose()).subscribe(recorder);
        DisposableManager.dispose("owner");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void theCloudConfigIsFetchedAndKept() throws Exception {
        AppService appService = new TestApi(server.baseUrl() + "/").createApi(AppService.class);
        BaseResponse<CloudConfigModel> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> appService.updateCloudConfig(continuation));
        assertTrue(response.isSuccess());
        AppCloudConfig.INSTANCE.update(response.getData());
        assertEquals(5, AppCloudConfig.INSTANCE.getAddWatchingNumber());
        assertEquals(4, StringUtil.getLockCount("1002"));
    }

    /** An HTTPS server on 127.0.0.1 whose certificate no authority signed (as a debugging proxy's); it answers "ok". */
    private static SSLServerSocket selfSignedServer() throws Exception {
        File store = File.createTempFile("self-signed", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "proxy", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        SSLServerSocket tls = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serve = new Thread(() -> {
            while (!tls.isClosed()) {
                try (Socket client = tls.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                    }
                    OutputStream out = client.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    // a refused handshake: wait for the next caller
                }
            }
        }, "self-signed-https");
        serve.setDaemon(true);
        serve.start();
        return tls;
    }

    @Test
    public void theStoredDebugNetworkSwitchTrustsAnyCertificateInADebugBuildOnly() throws Exception {
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        SPCache.INSTANCE.setValue("bk_debug:key_debug_network_enable", true);
        try (SSLServerSocket tls = selfSignedServer()) {
            Request request = new Request.Builder().url("https://127.0.0.1:" + tls.getLocalPort() + "/").build();

            app.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            try (Response response = new TestApi(server.baseUrl() + "/").getNoCacheClient().newCall(request).execute()) {
                assertEquals("a debug build goes through the debugging proxy", "ok", response.body().string());
            }

            app.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
            try (Response response = new TestApi(server.baseUrl() + "/").getNoCacheClient().newCall(request).execute()) {
                fail("a release build took a certificate no authority signed: " + response.body().string());
            } catch (SSLHandshakeException expected) {
            }
        } finally {
            SPCache.INSTANCE.setValue("bk_debug:key_debug_network_enable", false);
        }
    }
}
