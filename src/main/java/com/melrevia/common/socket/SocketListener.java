/*
 * Contract through which the app supplies the signed-in user's details and location and receives
 * socket events: online count, chat and geo chat messages, being kicked, logout, notices and
 * connection failures.
 */
package com.melrevia.common.socket;

import android.location.Location;

import com.melrevia.common.socket.entity.ChatMessage;
import com.melrevia.common.socket.entity.ChatMessageByGeo;
import com.melrevia.common.socket.entity.FullUserInfo;

public interface SocketListener {
    FullUserInfo getUserInfo();//获取登录用户信息

    Location getLocation();//获取登录用户位置

    void onUserCount(double dCount);//接收在线人数

    void onChatMessage(ChatMessage chatMessage);//接收聊天信息&&系统消息

    void onChatMessageByGeo(ChatMessageByGeo chatMessageByGeo);//接收聊天信息&&系统消息 by geo

    void onToBeKicked();//被踢了,解决方案：socket以及service停止

    void onToLogout();//登出请求，解决方案：socket以及service停止

    void onNoticeMessage(String strMessage);

    void onConnectFailed(String strMessage);
}
