package com.belredex.xqll.business.controller.dataSync.bztool.resocurce;

/**
 * One file of a resource download: where from, where to, and its state (0 waiting, 1 done, 2 failed).
 */
public class FileDownload {
    protected String httpUrl = "";
    protected String localSaveFile = "";
    protected int status = 0;

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getLocalSaveFile() {
        return localSaveFile;
    }

    public void setLocalSaveFile(String localSaveFile) {
        this.localSaveFile = localSaveFile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
