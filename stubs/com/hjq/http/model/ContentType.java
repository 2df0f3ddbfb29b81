// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.model;

import okhttp3.MediaType;

public final class ContentType {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private ContentType() {
    }
}
