/*
 * Downloads three resource packages into the staging folder: UI images, the UI description and the
 * start-page UI description. The two description packages are unpacked, decoded from Base64,
 * AES-decrypted in place and renamed to their application names. Each package runs in its own try
 * block, so a failure in one is logged and the others still run. The files are left in resTemp,
 * the same folder that JarUpdate.repleace later moves into the official directory.
 */
package com.frame.appTest.business.business.Update;

import android.widget.Toast;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;

public class SourceUpdate extends UpdateBase {

    /**
     * Must match JarUpdate's staging path, because JarUpdate.repleace moves the files placed here.
     */
    private String localTempDir;
    public SourceUpdate() {
        localTempDir = EnvironmentTool.getInstance().getOfficialDir() + "/resTemp";
    }

    /**
     * 更新资源
     */
    @Override
    public boolean beganUpdate() {
        // Always returns true; a failed package is only logged, so callers cannot see it from the
        // result.
        super.beganUpdate();
        LogManagement log = new LogManagement();

        // The image chain stops at its first thrown step, which leaves the later steps in this
        // block undone.
        try {
            startDowloadUiImage();
            UnzipUiImage();
            deleteUiImageZip();
        }catch (Exception e){
            e.printStackTrace();
            log.LogPrintln("SourceUpdateManage", "start", "SourceUpdateManage", "3",
                    "开始下载UI图片失败");
        }

        try {
            startDowloadUiDesc();
            UnzipUiDesc();
            decryptUiDesc();
            renameUiDesc();
            deleteUiDescZip();
        }catch (Exception e){
            e.printStackTrace();
            log.LogPrintln("SourceUpdateManage", "start", "SourceUpdateManage", "3",
                    "开始下载Ui描述失败");
        }

        try {
            startDowloadStartUiDesc();
            UnzipStartUiDesc();
            decryptStartUiDesc();
            renameStartUiDesc();
            deleteStartUiDescZip();
        }catch (Exception e){
            e.printStackTrace();
            log.LogPrintln("SourceUpdateManage", "start", "SourceUpdateManage", "3",
                    "//开始下载启动页ui描述失败");
        }

        // Reached even when every package failed.
        return true;
    }

    private void startDowloadUiImage(){
        try {
            Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            String url =  serverConfigObj.getUiImageDownloadUrl();
            if (url == null || url.isEmpty()) {
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EnvironmentTool.getInstance().getActivity(),"UI图片资源url路径不存在",Toast.LENGTH_SHORT).show();
                    }
                });
                // Throwing here makes beganUpdate skip unzip and zip deletion for the images.
                throw new IllegalStateException("UI图片资源url路径不存在");
            }
            download.beganSyncDowload(url, "UiImage",localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName());
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Errors are dropped without a log, so a bad zip is noticed only when the files are missing
     * later.
     */
    private void UnzipUiImage(){
        try {
            ZipTool zipTool = (ZipTool) Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
            zipTool.unzipFileToFile(localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName(), localTempDir);
        }catch (Exception e){
        }
    }

    private void deleteUiImageZip(){
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName());
        fileManagerTool.delete();
    }

    /**
     * A download failure is swallowed, so the unzip, decrypt and rename steps that follow still
     * run.
     */
    private void startDowloadUiDesc(){
        try {
            Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            download.beganSyncDowload(serverConfigObj.getUiDescriptionDowloadUrl(), "UiDesc",localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName());
        }catch (Exception e){
        }
    }

    private void UnzipUiDesc(){
        try {
            ZipTool zipTool = (ZipTool) Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
            zipTool.unzipFileToFile(localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName(), localTempDir);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the unpacked file, Base64-decodes it, AES-decrypts it with the key and vector set
     * below, and writes the plaintext back to the same path. It must run before renameUiDesc,
     * because it reads the unpacked name and not the final one.
     */
    private void decryptUiDesc(){
         FileTool fileTool = new FileTool();
         fileTool.setFilePath(localTempDir + "/" +  serverConfigObj.getUiDescriptionCompressFileName());
         fileTool.read();

         // base64解密
        Base64ToolByte base64Tool = new Base64ToolByte();
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        // aes解密
        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setCipherText(base64Tool.getPlainText());
        aesToolByte.setSecretKey("AES_KEY_16_BYTES".getBytes());
        aesToolByte.setVector("3126405681332465".getBytes());
        aesToolByte.decrypt();

        // The bytes become a String with the platform default charset before they are written.
        fileTool.setFileContent(new String(aesToolByte.getPlainText()));
        fileTool.write();
    }

    /**
     * Gives the decrypted file the name the application loads.
     */
    private void renameUiDesc(){
        FileManagerTool fm = new FileManagerTool();
        fm.rename(localTempDir + "/" +  serverConfigObj.getUiDescriptionCompressFileName(), serverConfigObj.getUiDescriptionApplicationName());
    }

    /**
     * Deletes the zip so it is not moved along with the resources.
     */
    private void deleteUiDescZip(){
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName());
        fileManagerTool.delete();
    }

    private void startDowloadStartUiDesc(){
        try {
            Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            download.beganSyncDowload(serverConfigObj.getUiStartUIDowloadUrl(), "StartUiDesc",localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName());
        }catch (Exception e){
        }
    }

    private void UnzipStartUiDesc(){
        try {
            ZipTool zipTool = (ZipTool) Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
            zipTool.unzipFileToFile(localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName(), localTempDir);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same decode, decrypt and overwrite sequence as decryptUiDesc, applied to the start-page
     * description.
     */
    private void decryptStartUiDesc(){
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(localTempDir + "/" +  serverConfigObj.getUiStartUICompressFileName());
        fileTool.read();

        // base64解密
        Base64ToolByte base64Tool = new Base64ToolByte();
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        // aes解密
        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setCipherText(base64Tool.getPlainText());
        aesToolByte.setSecretKey("AES_KEY_16_BYTES".getBytes());
        aesToolByte.setVector("3126405681332465".getBytes());
        aesToolByte.decrypt();

        fileTool.setFileContent(new String(aesToolByte.getPlainText()));
        fileTool.write();
    }

    private void renameStartUiDesc(){
        FileManagerTool fm = new FileManagerTool();
        // Must follow decryptStartUiDesc, which works on the unpacked name.
        fm.rename(localTempDir + "/" +  serverConfigObj.getUiStartUICompressFileName(), serverConfigObj.getUiStartUIApplicationName());
    }

    /**
     * Deletes the start-page zip so only the renamed description remains in the staging folder.
     */
    private void deleteStartUiDescZip(){
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName());
        fileManagerTool.delete();
    }

}
