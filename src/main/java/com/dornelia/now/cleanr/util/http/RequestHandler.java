package com.dornelia.now.cleanr.util.http;

import android.app.Application;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns the (already decrypted) reply text into the listener's type with Gson.
 */
public class RequestHandler implements IRequestHandler {
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
    }

    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // A reply other than 2xx fails the request; so does text that is not of the listener's type.
        if (!response.isSuccessful()) {
            throw new IllegalStateException("HTTP " + response.code());
        }
        return mGson.fromJson(response.body().string(), type);
    }
}
