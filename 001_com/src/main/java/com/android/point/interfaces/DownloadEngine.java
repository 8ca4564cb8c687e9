package com.android.point.interfaces;

import android.content.Context;

/**
 * 下载引擎接口
 * 开发者可实现此接口自定义引擎
 *
 */
public interface DownloadEngine {

    /**
     * 下载
     */
    void download(String url, Context context);

    /**
     * 设置下载回调监听
     */
    void setDownloadListener(OnDownloadListener onDownloadListener);

    /**
     * 移除下载回调监听
     */
    void removeDownloadListener();

    /**
     * 停止所有下载任务
     */
    void stopAllDownload();

    /**
     * 获取下载文件输出目录
     */
    String getOutPutPath(Context context);
}
