// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.config;

public interface IRequestApi {
    // Path of the api, appended to IRequestServer.getHost().
    String getApi();
}
