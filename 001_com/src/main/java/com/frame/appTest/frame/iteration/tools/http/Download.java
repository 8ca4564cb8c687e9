package com.frame.appTest.frame.iteration.tools.http;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file and returns once the file is complete (or the download failed).
 * The transfer runs on its own thread, so a caller on the main thread (the retry popup) waits
 * without doing network work there.
 */
public class Download extends ToolsObjectBase {

    public boolean beganSyncDowload(final String url, final String id, final String savePath) {
        final boolean[] ok = new boolean[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ok[0] = download(url, id, savePath);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return ok[0];
    }

    private boolean download(String url, String id, String savePath) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                SystemTool.LogWarn(id + " 下载失败 http " + code + " " + url);
                return false;
            }
            File file = new File(savePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            SystemTool.LogWarn(id + " 下载失败 " + e + " " + url);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
