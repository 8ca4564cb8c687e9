package com.frame.abs.frame.iteration.tools.http;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts a form (application/x-www-form-urlencoded) on a worker thread and hands the reply body
 * to the listener. Requests are kept by id until del_mapHttpRequst.
 */
public class Upload extends ToolsObjectBase {
    protected Map<String, Thread> mapHttpRequst = new ConcurrentHashMap<>();

    public void beganAsynUpload(final String url, final String id, final Map<String, String> form, int length, final HttpListener listener, final Object param) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    byte[] data = body.toString().getBytes("UTF-8");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setFixedLengthStreamingMode(data.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(data);
                    out.close();
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        listener.onFailure(id, "http " + code, param);
                        return;
                    }
                    listener.onSuccess(id, readAll(conn.getInputStream()), param);
                } catch (Exception e) {
                    listener.onFailure(id, e.toString(), param);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        mapHttpRequst.put(id, thread);
        thread.start();
    }

    public void del_mapHttpRequst(String id) {
        mapHttpRequst.remove(id);
    }

    public static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }
}
