// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import java.util.HashMap;

import okhttp3.OkHttpClient;

// The settings every request uses; into() makes them the current ones.
public final class EasyConfig {
    private static volatile EasyConfig sConfig;
    private final OkHttpClient mClient;
    private boolean mLogEnabled;
    private HashMap<String, Object> mParams;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    private int mRetryCount;
    private long mRetryTime;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * Gives null in this stub until into() has run, unlike EasyHttp, which throws
     * IllegalStateException.
     */
    public static EasyConfig getInstance() {
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    public EasyConfig setParams(HashMap<String, Object> params) {
        mParams = params;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        mRetryCount = count;
        return this;
    }

    public EasyConfig setRetryTime(long millis) {
        mRetryTime = millis;
        return this;
    }

    public void into() {
        // Stores the config without checks, whereas EasyHttp's into() throws when the client,
        // server or handler is missing.
        sConfig = this;
    }

    public OkHttpClient getClient() { return mClient; }
    public boolean isLogEnabled() { return mLogEnabled; }
    public HashMap<String, Object> getParams() { return mParams; }
    public IRequestServer getServer() { return mServer; }
    public IRequestHandler getHandler() { return mHandler; }
    public IRequestInterceptor getInterceptor() { return mInterceptor; }
    public int getRetryCount() { return mRetryCount; }
    public long getRetryTime() { return mRetryTime; }
}
