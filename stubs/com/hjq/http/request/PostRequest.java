// Stand-in for the EasyHttp library (not served by any registry): only the members this app calls, written from its callers.
package com.hjq.http.request;

public final class PostRequest extends HttpRequest<PostRequest> {
}
