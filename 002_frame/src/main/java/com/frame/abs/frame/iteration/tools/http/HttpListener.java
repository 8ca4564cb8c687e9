package com.frame.abs.frame.iteration.tools.http;

/**
 * Callbacks of Upload and Download; they run on the request's worker thread.
 */
public interface HttpListener {
    void onProgress(String id, long progress, long total, Object param);

    //Download: the file is complete
    void onSuccess(String id, String result, Object param);

    //Upload: the reply body
    void onSuccess(String id, byte[] body, Object param);

    void onFailure(String id, String text, Object param);
}
