// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    default void onFail(Exception e) {
    }
}
