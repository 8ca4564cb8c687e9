package com.android.point;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * <p>下载引擎: FileDownloader</p>
 * Used when FileDownloader is in the app; same folder, file names and listener as
 * AsyncDownloadEngine. FileDownloader delivers its events on the main thread.
 */
public class FileDownloadEngine extends AsyncDownloadEngine {

    @Override
    public void download(final String url, Context context) {
        FileDownloader.setup(context.getApplicationContext());
        String path = new File(getOutPutPath(context), StringUtils.digest(url) + ".apk").getAbsolutePath();
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask task) {
                if (listener != null) {
                    listener.onStart(task.getId(), url);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) {
                    listener.onProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0, url);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (listener != null) {
                    listener.onSuccess(new File(task.getTargetFilePath()), url);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) {
                    listener.onPause(url);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (listener != null) {
                    listener.onError(task.getStatus(), e.getMessage(), url);
                }
            }
        }).start();
    }

    @Override
    public void stopAllDownload() {
        FileDownloader.getImpl().pauseAll();
    }
}
