/*
 * Stand-in for the chat-room server the app's SocketManager (com.melrevia.common.socket) talks to: a small
 * TCP server on 127.0.0.1 speaking the client's protocol and relaying between connected clients.
 *
 * Frame (big-endian): int length of the rest, int op, int appId, int options, then the JSON content as
 * UTF-8. Ops: 1 login, 2 register, 3 set user info, 4 enter room, 5 leave room, 6 message in room,
 * 7 message in room with place, 8 notice, 9 user count, 10 disconnect, 11 heartbeat. An answer to a
 * client's command has option bit 1 (IS_RESP) and content {"errorCode": 0 on success, ...}; messages the
 * server pushes have no option bits. Users are kept by user id with their password; a login with an
 * unknown user or another password fails (-1) and the client registers. A second login of the same
 * user pushes a disconnect with -1001 (kicked) to the first.
 */
package stubserver.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServer implements AutoCloseable {
    public static final int LOGIN = 1, REGISTER = 2, SET_USER_INFO = 3, ENTER_ROOM = 4, LEAVE_ROOM = 5,
            MSG_IN_ROOM = 6, MSG_IN_ROOM_BY_GEO = 7, NOTICE = 8, USER_COUNT = 9, DISCONNECT = 10, HEARTBEAT = 11;
    private static final int IS_RESP = 1;

    private final ServerSocket serverSocket;
    private final String appPassword;
    /** user id -> password */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** user id -> the user info it last set */
    public final Map<String, String> userInfos = new ConcurrentHashMap<>();
    /** every command received, "op user" in order */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private final class Client {
        final Socket socket;
        final DataOutputStream out;
        volatile String userId;
        volatile String room;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int op, int appId, int options, String content) {
            try {
                byte[] bytes = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
                out.writeInt(12 + bytes.length);
                out.writeInt(op);
                out.writeInt(appId);
                out.writeInt(options);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Starts listening on a free port of 127.0.0.1; logins must give this app password. */
    public ChatServer(String appPassword) throws IOException {
        this.appPassword = appPassword;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Pushes a notice to everyone in the room. */
    public void notice(String room, String text) {
        JsonObject notice = new JsonObject();
        notice.addProperty("ct", text);
        for (Client c : clients) {
            if (room.equals(c.room)) {
                c.send(NOTICE, 0, 0, notice.toString());
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Client client = new Client(socket);
                clients.add(client);
                Thread reader = new Thread(() -> serve(client), "chat-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Client client) {
        try (DataInputStream in = new DataInputStream(client.socket.getInputStream())) {
            while (true) {
                int length = in.readInt();
                int op = in.readInt();
                int appId = in.readInt();
                in.readInt();
                byte[] content = new byte[length - 12];
                in.readFully(content);
                handle(client, op, appId, new String(content, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            client.close();
        }
    }

    private static String result(int errorCode) {
        JsonObject result = new JsonObject();
        result.addProperty("errorCode", errorCode);
        return result.toString();
    }

    private static JsonObject json(String content) {
        return content.isEmpty() ? new JsonObject() : JsonParser.parseString(content).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private void handle(Client client, int op, int appId, String content) {
        JsonObject body = json(content);
        received.add(op + " " + client.userId);
        switch (op) {
            case LOGIN: {
                String userId = text(body, "userId");
                boolean ok = userId != null && appPassword.equals(text(body, "appPassword"))
                        && text(body, "password") != null && text(body, "password").equals(users.get(userId));
                if (ok) {
                    for (Client other : clients) {
                        if (other != client && userId.equals(other.userId)) {
                            other.send(DISCONNECT, appId, 0, result(-1001));
                        }
                    }
                }
                client.userId = userId;
                client.send(LOGIN, appId, IS_RESP, result(ok ? 0 : -1));
                break;
            }
            case REGISTER: {
                JsonObject info = body.has("userInfo") ? body.getAsJsonObject("userInfo") : new JsonObject();
                String userId = text(info, "userId");
                String password = text(body, "password");
                if (userId == null || password == null || users.containsKey(userId)) {
                    client.send(REGISTER, appId, IS_RESP, result(-1));
                } else {
                    users.put(userId, password);
                    userInfos.put(userId, info.toString());
                    client.userId = userId;
                    client.send(REGISTER, appId, IS_RESP, result(0));
                }
                break;
            }
            case SET_USER_INFO:
                if (client.userId != null && body.has("userInfo")) {
                    userInfos.put(client.userId, body.get("userInfo").toString());
                }
                client.send(SET_USER_INFO, appId, IS_RESP, result(client.userId == null ? -1 : 0));
                break;
            case ENTER_ROOM: {
                String room = text(body, "rid");
                boolean ok = client.userId != null && users.containsKey(client.userId) && room != null;
                if (ok) {
                    client.room = room;
                }
                client.send(ENTER_ROOM, appId, IS_RESP, result(ok ? 0 : -1));
                break;
            }
            case LEAVE_ROOM:
                client.room = null;
                client.send(LEAVE_ROOM, appId, IS_RESP, result(0));
                break;
            case MSG_IN_ROOM:
            case MSG_IN_ROOM_BY_GEO:
                client.send(op, appId, IS_RESP, result(client.room == null ? -1 : 0));
                if (client.room != null) {
                    for (Client other : clients) {
                        if (other != client && client.room.equals(other.room)) {
                            other.send(op, appId, 0, content);
                        }
                    }
                }
                break;
            case USER_COUNT: {
                int count = 0;
                for (Client other : clients) {
                    if (client.room != null && client.room.equals(other.room)) {
                        count++;
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("errorCode", 0);
                JsonObject extra = new JsonObject();
                extra.addProperty("userCount", count);
                extra.addProperty("robotCount", 0);
                result.add("extraData", extra);
                client.send(USER_COUNT, appId, IS_RESP, result.toString());
                break;
            }
            case HEARTBEAT:
                client.send(HEARTBEAT, appId, IS_RESP, result(0));
                break;
            default:
                client.send(op, appId, IS_RESP, result(-1));
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Client c : clients) {
            c.close();
        }
    }
}
