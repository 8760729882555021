package com.melrevia.common.socket;

import static com.welvodor.breader.testing.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.socket.entity.ChatMessage;
import com.melrevia.common.socket.entity.ChatMessageByGeo;
import com.melrevia.common.socket.entity.FullUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

    /** What the app's listener is told. */
    static class Listener implements SocketListener {
        final FullUserInfo user = new FullUserInfo();
        final List<String> events = new CopyOnWriteArrayList<>();

        Listener(String userId) {
            user.setUserId(userId);
        }

        @Override
        public FullUserInfo getUserInfo() {
            return user;
        }

        @Override
        public Location getLocation() {
            return null;
        }

        @Override
        public void onUserCount(double count) {
            events.add("count " + (int) count);
        }

        @Override
        public void onChatMessage(ChatMessage message) {
            events.add("chat " + message.getCt());
        }

        @Override
        public void onChatMessageByGeo(ChatMessageByGeo message) {
            events.add("geo " + message.getCt() + " " + message.getLatitude());
        }

        @Override
        public void onToBeKicked() {
            events.add("kicked");
        }

        @Override
        public void onToLogout() {
            events.add("logout");
        }

        @Override
        public void onNoticeMessage(String message) {
            events.add("notice " + message);
        }

        @Override
        public void onConnectFailed(String message) {
            events.add("failed " + message);
        }
    }

    private ChatServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
        server = new ChatServer("app-secret");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private SocketManager join(Listener listener) throws InterruptedException {
        SocketManager manager = new SocketManager();
        manager.initData(server.host(), server.port(), listener);
        manager.setData("room-1", 7, "app-secret");
        await(() -> listener.events.stream().anyMatch(e -> e.startsWith("count ")));
        return manager;
    }

    @Test
    public void newUsersRegisterAndEnter_messagesAndNoticesReachTheRoom_aSecondLoginKicksTheFirst() throws Exception {
        Listener alice = new Listener("u-alice");
        SocketManager aliceSocket = join(alice);
        assertEquals("count 1", alice.events.get(0));
        assertTrue("a new user is registered", server.users.containsKey("u-alice"));

        Listener bob = new Listener("u-bob");
        SocketManager bobSocket = join(bob);
        assertEquals("count 2", bob.events.get(0));

        aliceSocket.sendTextMsg("hello");
        await(() -> bob.events.contains("chat hello"));
        bobSocket.sendVoiceMsg("here", 116.4, 39.9);
        await(() -> alice.events.contains("geo here 39.9"));
        assertTrue("no echo to the sender", !alice.events.contains("chat hello"));

        server.notice("room-1", "welcome");
        await(() -> alice.events.contains("notice welcome") && bob.events.contains("notice welcome"));

        aliceSocket.closeConnect();
        Listener aliceAgain = new Listener("u-alice");
        join(aliceAgain);
        assertEquals("a known user logs in without registering again", 1,
                server.received.stream().filter(r -> r.equals("2 u-alice")).count());

        Listener aliceThird = new Listener("u-alice");
        join(aliceThird);
        await(() -> aliceAgain.events.contains("kicked"));
    }

    @Test
    public void noServerGivesAConnectFailureAfterTheRetries() throws Exception {
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        Listener listener = new Listener("u-x");
        SocketManager manager = new SocketManager();
        manager.initData("127.0.0.1", closedPort, listener);
        manager.setData("room-1", 7, "app-secret");
        await(() -> !listener.events.isEmpty());
        assertEquals("failed 聊天室连接失败！", listener.events.get(0));
        assertEquals(SocketStatus.FAILED, manager.sockerStatus);
    }
}
