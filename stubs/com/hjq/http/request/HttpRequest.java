// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.ContentType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

// POSTs the api's fields plus the configured params as JSON to host + api path.
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private IRequestApi mRequestApi;

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    // Sends on a background thread, retrying network failures as configured; the listener is
    // called on the main thread with the reply turned into its type argument.
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Type superType = listener.getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        Handler main = new Handler(Looper.getMainLooper());
        EasyConfig config = EasyConfig.getInstance();
        Thread thread = new Thread(() -> {
            for (int i = 0; ; i++) {
                try {
                    if (i > 0) Thread.sleep(config.getRetryTime());
                    Object result = call(config, type);
                    // This stub calls only onSucceed or onFail. EasyHttp itself also calls the
                    // listener's onStart before the request and its onEnd after it.
                    main.post(() -> callback.onSucceed(result));
                    return;
                } catch (Exception e) {
                    if (e instanceof IOException && i < config.getRetryCount()) continue;
                    // The exception reaches onFail exactly as it was thrown. EasyHttp itself first
                    // passes a failure through the request handler's requestFail and delivers what
                    // that returns.
                    main.post(() -> callback.onFail(e));
                    return;
                }
            }
        }, "EasyHttp");
        thread.setDaemon(true);
        thread.start();
    }

    private Object call(EasyConfig config, Type type) throws Exception {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(config.getParams()).getAsJsonObject();
        gson.toJsonTree(mRequestApi).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        String text = json.toString();
        String url = config.getServer().getHost() + mRequestApi.getApi();
        if (config.isLogEnabled()) Log.d("EasyHttp", url + " " + text);
        // toString() gives the JSON text, which the app's interceptor encrypts.
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return ContentType.JSON;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.writeUtf8(text);
            }

            @Override
            public String toString() {
                return text;
            }
        };
        IRequestInterceptor interceptor = config.getInterceptor();
        Request request = new Request.Builder().url(url).post(body).build();
        if (interceptor != null) request = interceptor.interceptRequest(this, request);
        Response response = config.getClient().newCall(request).execute();
        if (interceptor != null) response = interceptor.interceptResponse(this, response);
        try (Response reply = response) {
            return config.getHandler().requestSucceed(this, reply, type);
        }
    }
}
