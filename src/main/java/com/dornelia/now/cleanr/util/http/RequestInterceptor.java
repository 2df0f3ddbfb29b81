/*
 * Hooks into every EasyHttp call to encrypt request bodies and decrypt response bodies with
 * RSAUtil. When a step throws, the call continues as it was.
 */
package com.dornelia.now.cleanr.util.http;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.ContentType;
import com.hjq.http.request.HttpRequest;
import com.dornelia.now.cleanr.util.RSAUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements IRequestInterceptor {

    /**
     * Replaces the body with the encrypted text, sent as JSON; if encryption throws, the request
     * goes on untouched.
     */
    @Override
    public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        try {
            String encrypted = RSAUtil.Instance().encrypt(request.body().toString());
            return request.newBuilder().post(RequestBody.create(ContentType.JSON, encrypted)).build();
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }

    /*
    * 解密
    * */
    @Override
    public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        String responseContent = null;
        try {
            responseContent = response.body().string();
            String decrypted = RSAUtil.Instance().decrypt(responseContent);
            // The reply body is replaced by the decrypted text; if reading throws, the original
            // response is returned, and if decrypting throws, one with the text as it came.
            return response.newBuilder().body(ResponseBody.create(ContentType.JSON, decrypted)).build();
        }catch (Exception e){
            e.printStackTrace();
        }
        // string() has already consumed the original body, so a new body must be built from the
        // saved text before the response is passed on.
        if (responseContent != null) {
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), responseContent)).build();
        }
        return response;
    }
}
