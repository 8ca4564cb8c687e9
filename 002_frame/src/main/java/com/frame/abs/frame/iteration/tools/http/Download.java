package com.frame.abs.frame.iteration.tools.http;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file on a worker thread; onSuccess(id, savePath, param) once the file
 * is complete.
 */
public class Download extends ToolsObjectBase {

    public void beganAsynDowload(final String url, final String id, final String savePath, final HttpListener listener, final Object param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        listener.onFailure(id, "http " + code, param);
                        return;
                    }
                    File file = new File(savePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            listener.onProgress(id, done, total, param);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    listener.onSuccess(id, savePath, param);
                } catch (Exception e) {
                    listener.onFailure(id, e.toString(), param);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
