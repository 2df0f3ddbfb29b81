// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    // Turns the reply into the listener's type; throws when it cannot.
    Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;
}
