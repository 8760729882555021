package com.welvodor.breader.commonlib.http.okhttp;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The resolver the static config can switch OkHttp to. The HTTP DNS service it is named for is
 * not rebuilt here: names are resolved by the system resolver.
 */
public class AliDns implements Dns {
    private final Context context;

    public AliDns(Context context) {
        this.context = context;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
