/*
 * Keeps one TCP connection to a chat-room server and runs its session in order: connect, log in
 * (or register if login fails), send user info, enter the room, then ask for the user count and
 * start a heartbeat. Connection attempts run on a ConnectThread and incoming commands come from a
 * ReceiveMsgThread; both only post messages to mMessageEngineHandler, so state changes and replies
 * are handled on that handler's thread. sockerStatus is the shared gate, because sendData writes
 * only while it is CONTENT. initData must run before setData, since setData connects at once using
 * the stored address and listener. Read or write failures post messages that tear the connection
 * down and reconnect.
 */
package com.melrevia.common.socket;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.melrevia.common.socket.entity.BaseResult;
import com.melrevia.common.socket.entity.ChatMessage;
import com.melrevia.common.socket.entity.ChatMessageByGeo;
import com.melrevia.common.socket.entity.CommandBean;
import com.melrevia.common.socket.entity.EnterRoomMessage;
import com.melrevia.common.socket.entity.FullUserInfo;
import com.melrevia.common.socket.entity.HeartbeatMessage;
import com.melrevia.common.socket.entity.LoginMessage;
import com.melrevia.common.socket.entity.NoticeMessage;
import com.melrevia.common.socket.entity.RegisterMessage;
import com.melrevia.common.socket.entity.SetUserInfoMessage;
import com.melrevia.common.socket.entity.enumerate.COMMAND_OPTIONS;
import com.melrevia.common.socket.entity.enumerate.COMMAND_TYPE;
import com.melrevia.common.socket.entity.enumerate.ERROR_CODE;
import com.melrevia.common.socket.utils.CommandUtils;
import com.melrevia.common.utils.Tools;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashSet;

public class SocketManager {
    private static SocketManager instance;
    private final String tag = "SocketManager:";
    private String ip;//服务器地址
    private int port = 9000;//默认一个端口号
    /**
     * Connect timeout in milliseconds, passed to Socket.connect for every attempt.
     */
    private final int timeout = 5000;//超时时间
    /**
     * Limit on attempts per ConnectThread run; retryTime counts them and is reset to 0 at the
     * start of each run.
     */
    private final int retryTimeMax = 3;//服务器连接重试次数
    private int retryTime = 0;
    private Integer appId;
    private String roomId;
    private String appPassword;


    private Socket mSocket = null;
    private DataOutputStream mDataOutputStream;//这个是发送数据包类
    /**
     * Moves from NOSTART to CONNECTING during attempts, CONTENT once connected, FAILED after the
     * last retry fails, and DISCONNECT whenever closeConnect runs.
     */
    public SocketStatus sockerStatus = SocketStatus.NOSTART;//默认聊天室未连接
    private ReceiveMsgThread mReceiveMessageThread;//接收消息线程
    private SocketListener socketListener;


    private HashSet<String> mHeartPacks = new HashSet<>();
    /**
     * Delay in milliseconds between heartbeats; each heartbeat schedules the next one with a
     * delayed MSG_HEART_START.
     */
    private final int HEART_INTERVAL = 30 * 1000;


    /**
     * Values for the what field of messages to mMessageEngineHandler; they must stay distinct
     * because handleMessage dispatches on them.
     */
    private final int MSG_HEART_START = 0x01;
    private final int MSG_RECEIVE_MSG = 0x02;
    private final int MSG_RECEIVE_MSG_ERROR = 0x03;
    private final int MSG_CONNECTION_SUCCEEDED = 0x04;
    private final int MSG_CONNECTION_FAILED = 0x05;
    private final int MSG_CONNECTION_DISCONNECT = 0x06;


    public SocketManager() {

    }

    /**
     * Creates the shared instance lazily under the class lock; the constructor is public, so
     * separate instances can still be created and would not share this state.
     */
    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }


    /**
     * Only stores the settings and opens nothing; socketListener is later called without null
     * checks, so it must be non-null before setData or startConnect.
     */
    public void initData(String ip, int port, SocketListener socketListener) {
        this.ip = ip;
        this.port = port;
        this.socketListener = socketListener;

    }

    /**
     * Each call stores the room and app credentials and restarts the whole session, so calling it
     * again moves the client to the new room through a fresh connection and login.
     */
    public void setData(String roomId, Integer appId, String appPassword) {
        this.roomId = roomId;
        this.appId = appId;
        this.appPassword = appPassword;
        startConnect();
    }


    public void startConnect() {

        // Dropping the old socket, receiver thread and pending heartbeat first keeps two
        // connections or two heartbeat loops from running at once.
        closeConnect();


        new ConnectThread().start();

    }

    public void closeConnect() {
        try {
            // Set before anything is closed, so sendData and sendHeartCommond stop writing from
            // this point on.
            sockerStatus = SocketStatus.DISCONNECT;
            stopHeart();

            if (mReceiveMessageThread != null) {
                mReceiveMessageThread.stopReceiveMsg();
                mReceiveMessageThread = null;
            }
            if (mSocket != null) {
                mSocket.close();
            }
            if (mDataOutputStream != null) {
                mDataOutputStream.close();
                mDataOutputStream = null;
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even when close throws, so the next ConnectThread always starts from a null
            // socket.
            mSocket = null;
        }
    }

    /**
     * Dispatches on the command's op. Any exception, such as unparsable JSON, a null result or a
     * missing field, is caught below and only printed, so a bad packet is dropped without closing
     * the connection. Ops that are not listed are ignored.
     */
    private void onReceiveData(CommandBean commandBean) {
        if (commandBean == null) return;
        try {
            switch (COMMAND_TYPE.valueOf(commandBean.getOp().intValue())) {
                // A known user goes login, user info, enter room; on login failure the client
                // registers, and a successful register goes straight to entering the room.
                case CMD_LOGIN: {
                    BaseResult info = parseObject(commandBean.getContent(), BaseResult.class);
                    if (ERROR_CODE.isSucceeded(info.getErrorCode())) {
                        sendUserInfoCommond();
                        sendEnterRoomCommond();
                    } else {
                        sendRegisterCommond();
                    }
                    break;
                }
                case CMD_REGISTER: {
                    BaseResult result = parseObject(commandBean.getContent(), BaseResult.class);
                    if (ERROR_CODE.isSucceeded(result.getErrorCode())) {
                        sendEnterRoomCommond();
                    } else {
                        socketListener.onConnectFailed("聊天室注册失败：" + result.getErrorCode());
                    }

                    break;
                }
                case CMD_ENTER_ROOM: {
                    BaseResult result = parseObject(commandBean.getContent(), BaseResult.class);
                    if (ERROR_CODE.isSucceeded(result.getErrorCode())) {
                        // A successful entry asks for the user count and sends the first
                        // heartbeat, which starts the self-repeating heartbeat loop.
                        sendRoomUserCountMsg();
                        sendHeartCommond();
                    } else {
                        Tools.showToast("进入房间失败：" + result.getErrorCode(),false);
                    }
                    break;
                }
                case CMD_SEND_MSG_IN_ROOM: {

                    // Only commands without the IS_RESP option reach the listener; those with it
                    // are dropped.
                    if (!COMMAND_OPTIONS.isField(commandBean.getOptions(), COMMAND_OPTIONS.IS_RESP)) {
                        ChatMessage chatMessage = parseObject(commandBean.getContent(), ChatMessage.class);
                        socketListener.onChatMessage(chatMessage);
                    }
                    break;
                }
                case CMD_SEND_MSG_IN_ROOM_BY_GEO: {

                    if (!COMMAND_OPTIONS.isField(commandBean.getOptions(), COMMAND_OPTIONS.IS_RESP)) {
                        ChatMessageByGeo chatMessage = parseObject(commandBean.getContent(), ChatMessageByGeo.class);
                        socketListener.onChatMessageByGeo(chatMessage);
                    }
                    break;
                }

                case CMD_NOTICE_MSG: {
                    NoticeMessage noticeMessage = parseObject(commandBean.getContent(), NoticeMessage.class);
                    socketListener.onNoticeMessage(noticeMessage.getCt());
                    break;
                }
                case CMD_GET_USER_COUNT: {
                    BaseResult result = parseObject(commandBean.getContent(), BaseResult.class);
                    // Gson maps JSON numbers in untyped maps to Double, hence the casts. Example:
                    // userCount 12 and robotCount 3 report 15.0, and with robotCount absent the
                    // result is 12.0; a missing userCount throws and is caught below.
                    double userCount = (Double) result.getExtraData().get("userCount");
                    Object robotCount = result.getExtraData().get("robotCount");
                    double robotCountD = 0;
                    if (robotCount != null)
                        robotCountD = (Double) robotCount;

                    socketListener.onUserCount(userCount + robotCountD);
                    break;
                }
                case CMD_DISCONNECT: {
                    BaseResult result = parseObject(commandBean.getContent(), BaseResult.class);
                    int errorCode = result.getErrorCode();
                    // Only -1001 (kicked) and -1002 (logout) are forwarded; other codes are
                    // ignored, and the socket is not closed here in any case.
                    switch (errorCode) {
                        case -1001:
                            socketListener.onToBeKicked();
                            break;
                        case -1002:
                            socketListener.onToLogout();
                            break;
                    }


                    break;
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new Gson on every call; a null JSON string yields null, and the callers' next
     * getter call then throws into their catch.
     */
    private static <T> T parseObject(String jsonString, Class<T> cls) {
        Gson gson = new Gson();
        T t = gson.fromJson(jsonString,
                cls);

        return t;
    }

    private static String toJsonString(Object obj) {
        Gson gson = new Gson();
        String s = gson.toJson(obj);

        return s;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * getInstance must first run on a thread that has one.
     */
    private Handler mMessageEngineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HEART_START:
                    Tools.log(tag + "MSG_HEART_START");
                    sendHeartCommond();
                    break;
                case MSG_RECEIVE_MSG:
                    onReceiveData((CommandBean) msg.obj);
                    break;
                case MSG_RECEIVE_MSG_ERROR:
                    Tools.log(tag + "MSG_RECEIVE_MSG_ERROR");
                    // Any read failure leads to a full reconnect through startConnect.
                    startConnect();
                    break;
                case MSG_CONNECTION_SUCCEEDED:
                    Tools.log(tag + "MSG_CONNECTION_SUCCEEDED");
                    // Status must become CONTENT before login, since sendData silently drops
                    // commands in any other state.
                    sockerStatus = SocketStatus.CONTENT;
                    sendLoginCommand();
                    break;

                case MSG_CONNECTION_FAILED:
                    Tools.log(tag + "MSG_CONNECTION_FAILED");

                    // Reports only if still CONNECTING; if closeConnect ran in the meantime the
                    // status is DISCONNECT and the failure goes unreported.
                    if (sockerStatus == SocketStatus.CONNECTING) {
                        sockerStatus = SocketStatus.FAILED;
                        socketListener.onConnectFailed("聊天室连接失败！");
                    }
                    break;
                case MSG_CONNECTION_DISCONNECT:
                    Tools.log(tag + "MSG_CONNECTION_DISCONNECT");

                    startConnect();

                    break;

            }
        }

    };


    private void stopHeart() {
        mHeartPacks.clear();
        // Cancels any delayed heartbeat still queued, so a later session does not inherit a second
        // heartbeat loop.
        mMessageEngineHandler.removeMessages(MSG_HEART_START);

    }


    /**
     * 连接socket
     */
    private class ConnectThread extends Thread {
        @Override
        public void run() {
            // Each attempt uses a new Socket and the 5000 ms timeout; any exception counts as one
            // failed attempt, attempts follow each other with no delay, and after three failures
            // MSG_CONNECTION_FAILED is posted.
            retryTime = 0;
            while (retryTime < retryTimeMax) {
                try {
                    sockerStatus = SocketStatus.CONNECTING;

                    mSocket = new Socket();
                    mSocket.connect(new InetSocketAddress(ip, port), timeout);
                    mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
                    DataInputStream mDataInputStream = new DataInputStream(mSocket.getInputStream());

                    // These callbacks run off the handler's thread, so they only post messages and
                    // leave the actual work to mMessageEngineHandler.
                    mReceiveMessageThread = new ReceiveMsgThread(mDataInputStream, new ReceiveMsgThread.ReceiveCallback() {

                        @Override
                        public void onReceiveSuccess(CommandBean receiveCommandBean) {
                            mMessageEngineHandler.sendMessage(mMessageEngineHandler.obtainMessage(MSG_RECEIVE_MSG, receiveCommandBean));
                        }

                        @Override
                        public void onReceiveFaile(Exception exception) {
                            Tools.log(tag + "onReceiveFaile" + exception.getMessage());
                            mMessageEngineHandler.sendEmptyMessage(MSG_RECEIVE_MSG_ERROR);
                        }
                    });

                    // Posting success ends the retry loop; login then starts on the handler
                    // thread.
                    mMessageEngineHandler.sendEmptyMessage(MSG_CONNECTION_SUCCEEDED);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    retryTime++;
                }
            }

            mMessageEngineHandler.sendEmptyMessage(MSG_CONNECTION_FAILED);

        }
    }

    /**
     * Builds the login payload from the listener's user info plus the stored app password and a
     * value from Tools.getMas, and sends it as JSON content with op CMD_LOGIN.
     */
    private void sendLoginCommand() {
        Tools.log(tag + "sendLoginCommand");
        FullUserInfo userInfo = socketListener.getUserInfo();
        LoginMessage loginMessage = new LoginMessage();
        loginMessage.setUserId(userInfo.getUserId());
        loginMessage.setPassword(userInfo.getUserId());
        loginMessage.setAppPassword(appPassword);
        loginMessage.setMacId(Tools.getMas());

        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_LOGIN.getValue()));
        commandBean.setContent(toJsonString(loginMessage));

        sendData(commandBean);
    }

    /**
     * The reply comes back as CMD_REGISTER and decides whether the client enters the room or
     * reports a failure.
     */
    private void sendRegisterCommond() {
        Tools.log(tag + "sendRegisterCommond");
        FullUserInfo userInfo = socketListener.getUserInfo();
        RegisterMessage registerMessage = new RegisterMessage();
        registerMessage.setPassword(userInfo.getUserId());
        registerMessage.setUserInfo(userInfo);

        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_REGISTER.getValue()));
        commandBean.setContent(toJsonString(registerMessage));

        sendData(commandBean);
    }

    private void sendUserInfoCommond() {
        Tools.log(tag + "sendUserInfoCommond");
        SetUserInfoMessage setUserInfoMessage = new SetUserInfoMessage();
        setUserInfoMessage.setUserInfo(socketListener.getUserInfo());

        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_SET_USER_INFO.getValue()));
        commandBean.setContent(toJsonString(setUserInfoMessage));

        sendData(commandBean);

    }

    /**
     * Latitude and longitude are left unset when the listener has no location; the room id comes
     * from setData.
     */
    private void sendEnterRoomCommond() {
        Tools.log(tag + "sendEnterRoomCommond");
        EnterRoomMessage enterRoomMessage = new EnterRoomMessage();
        Location location = socketListener.getLocation();
        if (location != null) {
            enterRoomMessage.setLatitude(location.getLatitude());
            enterRoomMessage.setLongitude(location.getLongitude());
        }
        enterRoomMessage.setRid(roomId);

        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_ENTER_ROOM.getValue()));
        commandBean.setContent(toJsonString(enterRoomMessage));

        sendData(commandBean);
    }

    /**
     * Carries only the app id and op, with no content.
     */
    private void sendLeaveRoomCommond() {
        Tools.log(tag + "sendLeaveRoomCommond");
        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_LEAVE_ROOM.getValue()));

        sendData(commandBean);
    }

    private void sendHeartCommond() {
        // Runs only while connected. Each call sends one beat and queues the next, so the loop
        // ends by itself at the next tick after the status leaves CONTENT.
        if (sockerStatus == SocketStatus.CONTENT) {
            HeartbeatMessage heartbeat = new HeartbeatMessage();
            heartbeat.setTimestamp(System.currentTimeMillis());

            CommandBean commandBean = new CommandBean();
            commandBean.setAppId(appId);
            commandBean.setOp(COMMAND_TYPE.CMD_HEARTBEAT.getValue());
            commandBean.setContent(toJsonString(heartbeat));
            sendData(commandBean);

            mMessageEngineHandler.sendEmptyMessageDelayed(MSG_HEART_START, HEART_INTERVAL);
        }
    }

    /**
     * Text is sent only while connected; otherwise a toast is shown and the text is dropped, not
     * queued.
     */
    public void sendTextMsg(String text) {
        Tools.log(tag + "sendTextMsg");

        if (sockerStatus == SocketStatus.CONTENT) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setCt(text);

            CommandBean commandBean = new CommandBean();
            commandBean.setAppId(appId);
            commandBean.setOp((COMMAND_TYPE.CMD_SEND_MSG_IN_ROOM.getValue()));
            commandBean.setContent(toJsonString(chatMessage));

            sendData(commandBean);
        } else {
            Tools.showToast("聊天室还没连接上", false);
        }
    }


    /**
     * Same gate as sendTextMsg; the coordinates are copied as given, including nulls.
     */
    public void sendVoiceMsg(String content, Double longitude, Double latitude) {
        Tools.log(tag + "sendVoiceMsg");

        if (sockerStatus == SocketStatus.CONTENT) {
            ChatMessageByGeo chatMessage = new ChatMessageByGeo();
            chatMessage.setCt(content);
            chatMessage.setLongitude(longitude);
            chatMessage.setLatitude(latitude);

            CommandBean commandBean = new CommandBean();
            commandBean.setAppId(appId);
            commandBean.setOp((COMMAND_TYPE.CMD_SEND_MSG_IN_ROOM_BY_GEO.getValue()));
            commandBean.setContent(toJsonString(chatMessage));

            sendData(commandBean);
        } else {
            Tools.showToast("聊天室还没连接上", false);
        }
    }


    /**
     * Carries no content; the answer arrives as CMD_GET_USER_COUNT and is summed in onReceiveData.
     */
    private void sendRoomUserCountMsg() {
        Tools.log(tag + "sendRoomUserCountMsg");
        CommandBean commandBean = new CommandBean();
        commandBean.setAppId(appId);
        commandBean.setOp((COMMAND_TYPE.CMD_GET_USER_COUNT.getValue()));

        sendData(commandBean);
    }


    /**
     * 这个发送数据
     */
    public void sendData(CommandBean commandBean) {

        // Writes only while CONTENT and otherwise drops the command silently. appId is overwritten
        // with the stored value before CommandUtils serializes the frame. Any write failure posts
        // MSG_CONNECTION_DISCONNECT, which reconnects.
        try {
            if (sockerStatus == SocketStatus.CONTENT) {
                commandBean.setAppId(appId);
                mDataOutputStream.write(CommandUtils.serialize(commandBean));
                mDataOutputStream.flush();
            }
            Tools.log(tag + "sendData:suc");

        } catch (Exception e) {
            e.printStackTrace();
            mMessageEngineHandler.sendEmptyMessage(MSG_CONNECTION_DISCONNECT);
        }
    }

}
