// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    private EasyHttp() {
    }

    // The owner is kept by no one: the app only passes the application's, which never ends.
    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest();
    }
}
