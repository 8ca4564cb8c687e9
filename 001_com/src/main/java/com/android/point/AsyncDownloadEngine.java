package com.android.point;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.android.point.interfaces.DownloadEngine;
import com.android.point.interfaces.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>下载引擎: HttpURLConnection</p>
 * Used when FileDownloader is not in the app. Each download runs on a background thread into
 * "<name>.part", renamed when complete; events reach the listener on the main thread.
 */
public class AsyncDownloadEngine implements DownloadEngine {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicInteger ids = new AtomicInteger();
    public volatile OnDownloadListener listener;
    /**
     * stopAllDownload moves this on; downloads started before stop at their next read.
     */
    public volatile int generation;

    @Override
    public void download(final String url, Context context) {
        final File file = new File(getOutPutPath(context), StringUtils.digest(url) + ".apk");
        final int id = ids.incrementAndGet();
        final int started = generation;
        OaidHelper.execute(new Runnable() {
            @Override
            public void run() {
                fetch(id, started, url, file);
            }
        });
    }

    public void fetch(final int id, int started, final String url, final File file) {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        int status = -1;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            long total = connection.getContentLength();
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(id, url);
                }
            });
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (started != generation) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPause(url);
                            }
                        });
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress, url);
                            }
                        });
                    }
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("rename " + part);
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(file, url);
                }
            });
        } catch (final Throwable e) {
            PointLog.logThrowable(e);
            final int code = status;
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, e.getMessage(), url);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs the event on the main thread if a listener is set by then.
     */
    public void deliver(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.run();
                }
            }
        });
    }

    @Override
    public void setDownloadListener(OnDownloadListener onDownloadListener) {
        listener = onDownloadListener;
    }

    @Override
    public void removeDownloadListener() {
        listener = null;
    }

    @Override
    public void stopAllDownload() {
        generation++;
    }

    /**
     * The app's own download folder on external storage, else in internal storage.
     */
    @Override
    public String getOutPutPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
