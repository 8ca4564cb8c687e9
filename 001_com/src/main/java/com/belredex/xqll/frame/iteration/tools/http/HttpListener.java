package com.belredex.xqll.frame.iteration.tools.http;

/**
 * Callbacks of Upload; they run on the request's worker thread.
 */
public interface HttpListener {
    //the reply body
    void onSuccess(String id, byte[] body, Object param);

    void onFailure(String id, String text, Object param);
}
