// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {
    Request interceptRequest(HttpRequest<?> httpRequest, Request request);

    Response interceptResponse(HttpRequest<?> httpRequest, Response response);
}
