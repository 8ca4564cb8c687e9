/*
 * Fetches a zip of UI image resources and installs them. startDownLoad asks the framework Download
 * tool to save url into a temp folder under the official dir. The listener's string success
 * callback unzips it there, deletes the zip, then moves each unpacked file into the boostSdk
 * folder. The outcome is posted as DataSynchronizerDowload or DataSynchronizerDowloadFail with
 * dowloadFlag as the argument, so url and dowloadFlag should be set before calling beganUpdate.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileManagerTool;
import com.frame.boostsdk.frame.iteration.tools.FilePathTool;
import com.frame.boostsdk.frame.iteration.tools.ListDirTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.ZipTool;
import com.frame.boostsdk.frame.iteration.tools.http.Download;
import com.frame.boostsdk.frame.iteration.tools.http.HttpListener;

import java.util.ArrayList;

/**
 * 图片资源更新
 */

public class SourceUpdate {
    protected String zipName = "uiimglist.zip";
    protected String url = "";

    protected String dowloadFlag;
    /**
     * Temp folder shared by the zip and its unpacked files; repleace moves everything listed here,
     * so any other file left in it is moved too.
     */
    private String localTempDir = EnvironmentTool.getInstance().getOfficialDir() + "/boostSdkResTemp";
    protected Download downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);

    /**
     * Returns true as soon as the download is requested; the real result arrives later through the
     * messages.
     */
    public boolean beganUpdate () {
        //下载图片资源
        this.startDownLoad();

        return true;
    }

    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public String getDowloadFlag() {
        return this.dowloadFlag;
    }
    public void setDowloadFlag(String dowloadFlag) {
        this.dowloadFlag = dowloadFlag;
    }

    public void startDownLoad() {
        SourceUpdate update = this;
        // Only the String form of onSuccess starts unpacking; the byte array form and progress
        // reports are ignored.
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onSuccess(String url, String result, Object param) {
                update.downloadSuccessCallback();
            }

            @Override
            public void onSuccess(String url, byte[] result, Object param) {

            }

            // Failure logs the url and posts the fail message with the bare dowloadFlag, without
            // the time suffix.
            @Override
            public void onFailure(String url, String strMsg, Object param) {

                SystemTool.LogWarn("" + url);
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", update.dowloadFlag,"", null);
            }

            @Override
            public void onProgress(String url, long bytesRead, long contentLength, Object param) {

            }
        };

        // A time suffix makes each request flag distinct, e.g. flag img at time 1700 gives
        // img_1700, while the messages still carry plain dowloadFlag.
        String flag = this.dowloadFlag + "_" + System.currentTimeMillis();

        SystemTool.LogWarn("下载：" + this.url + flag);

        this.downloadObj.beganAsynDowload(this.url, flag,this.localTempDir + "/" + this.zipName, httpListener, "");

    }

    protected boolean downloadSuccessCallback () {
        // Deleting and moving happen only when unzipping succeeds; otherwise the zip stays in the
        // temp folder and the fail message is sent.
        boolean ret = UnzipUiImage();
        if (ret) {
            // The zip is removed before repleace lists the temp folder, so it is not moved into
            // boostSdk along with the images.
            deleteUiImageZip();
            repleace();
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowload", dowloadFlag, "", null);
            ret = true;
        } else {
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", dowloadFlag, "", null);
        }
        return ret;
    }

    private boolean UnzipUiImage() {
        boolean result = false;

        try {
            ZipTool zipTool = (ZipTool) Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
            // Any exception from the zip tool is swallowed and counts as a failed unzip.
            result = zipTool.unzipFileToFile(this.localTempDir + "/" + this.zipName, this.localTempDir);
        } catch (Exception e) {

        }

        return result;
    }

    private void deleteUiImageZip() {
        FileManagerTool fileManager = new FileManagerTool();
        fileManager.setFilePath(this.localTempDir + "/" + this.zipName);
        fileManager.delete();
    }

    /**
     * 替换文件
     */
    protected boolean repleace () {

        ListDirTool pathTool = new ListDirTool();
        FileManagerTool managerTool = new FileManagerTool();
        pathTool.setDirPath(this.localTempDir);
        ArrayList<String> filePaths = pathTool.getFileList();
        boolean ret = true;
        FilePathTool filePathTool = new FilePathTool();
        for (int i = 0; i < filePaths.size(); i++) {
            String filePath = filePaths.get(i);

            //查看是否是目录
            if (managerTool.isDirectory(filePath)) {
                ret = false;
            }

            managerTool.setFilePath(filePath);
            filePathTool.setPath(filePath);
            managerTool.setTargetFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/boostSdk/" + filePathTool.getFileName());
            managerTool.copy();
            managerTool.delete();

        }

        return ret;
    }
}
