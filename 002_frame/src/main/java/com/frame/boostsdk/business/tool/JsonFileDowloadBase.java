/*
 * Downloads a zipped, encrypted config file and turns it into model data. It unzips the file in
 * the official directory, Base64-decodes and AES-decrypts the JSON in place, renames it, reads it
 * back and hands the text to the subclass hook modelComplete. It then deletes the zip and the
 * decrypted file and sends a success or failure message tagged with dowloadFlag. The constructor
 * fixes the file names and the URL. startDownLoad must be called afterwards, and its listener
 * drives downloadSuccessCallback, whose steps run in a fixed order because each reads the file the
 * previous step wrote.
 */
package com.frame.boostsdk.business.tool;

import com.frame.boostsdk.business.model.localFileModel.AppModifyFile;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.AesToolByte;
import com.frame.boostsdk.frame.iteration.tools.Base64ToolByte;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.FileManagerTool;
import com.frame.boostsdk.frame.iteration.tools.FileTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.ZipTool;
import com.frame.boostsdk.frame.iteration.tools.http.Download;
import com.frame.boostsdk.frame.iteration.tools.http.HttpListener;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

public abstract class JsonFileDowloadBase {
    /**
     * Raw name passed to the constructor; it is used as a path segment of the URL, while the other
     * name fields are derived from it.
     */
    protected String 			dowloadFileFlag ;

    protected String 			jsonUrl ;
    protected String 			jsonObj ;
    protected Download 			downloadObj ;

    /**
     * For a constructor argument "task", dowloadFile is "cfg_task.zip", unzipFileName is
     * "cfg_task.json" and newFileName is "task".
     */
    protected String 			dowloadFile ;
    protected String 			unzipFileName ;
    protected String 			newFileName;

    /**
     * Sent as the payload of both DataSynchronizer messages so receivers can tell which download
     * finished; it is also compared with "TaskPushTemplateDataDownload" for extra logging.
     */
    protected String			dowloadFlag;

    protected ControlMsgParam   controlParmObj;

    public JsonFileDowloadBase(String dowloadFile, String _dowloadFlag){
        this.dowloadFileFlag = dowloadFile;
        this.dowloadFile = "cfg_"+dowloadFile+ ".zip";
        this.unzipFileName = "cfg_"+dowloadFile+ ".json";
        this.newFileName = dowloadFile;

        this.dowloadFlag = _dowloadFlag;

        SoftInfo softObj = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        AppModifyFile channel = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        // The URL is domain + "/res/task/" + softId + "/" + versionId + "/" + channel +
        // "/cfg_task.zip" for "task"; it is built once here and is not rebuilt when the setters
        // change the name fields.
        jsonUrl = softObj.getDoMain() + "/res/" + this.dowloadFileFlag + "/" + softObj.getSoftId() + "/" + softObj.getVersionId() + "/" + channel.getChannel() + "/" + this.dowloadFile;

        downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
    }

    /**
     * Stores the param in a shared field that both callbacks read, so a second call before the
     * first download ends replaces the param the first one reports.
     */
    public void startDownLoad(ControlMsgParam _controlParmObj){
        controlParmObj = _controlParmObj;
        JsonFileDowloadBase   base = this;
        // Progress and the byte-array success overload are ignored; only the status-string success
        // starts unzip and decrypt processing.
        HttpListener listener = new HttpListener() {
            @Override
            public void	onProgress(String name, long progress, long maxValue, Object object){
            }
            @Override
            public void	onSuccess(String name, byte[] data, Object object){
            }

            @Override
            public void	onSuccess(String name, String status, Object object){
                downloadSuccessCallback();
            }

            @Override
            public void	onFailure(String name, String strMsg, Object object){
                SystemTool.LogWarn(""+name);
                // Uses base because inside the anonymous listener, this refers to the listener and
                // not to this downloader.
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",base.dowloadFlag,"",base.controlParmObj);
            }
        };
        // The name passed to the downloader is the flag plus the current millisecond time, for
        // example "Flag_12345", so repeated requests get distinct names.
        String station = dowloadFlag+"_"+System.currentTimeMillis();
        SystemTool.LogWarn("下载："+jsonUrl+station);
        if(dowloadFlag.equals("TaskPushTemplateDataDownload")){
            SystemTool.LogWarn("下载："+jsonUrl+station);
        }

        // Saves to officialDir/dowloadFile, the same path UnzipDesc reads and deleteDescZip
        // removes.
        downloadObj.beganAsynDowload(jsonUrl, station, EnvironmentTool.getInstance().getOfficialDir() + "/" + this.dowloadFile,listener, "");
    }

    /**
     * If the unzip fails, a tips dialog is shown and the method returns without sending either
     * message; an exception in any later step sends the failure message instead.
     */
    protected void downloadSuccessCallback(){
        try{
            boolean ret = UnzipDesc();
            if( ret == false )
            {
                TipsManage pTips =(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                pTips.setTipsInfo(jsonUrl+"文件下载失败");
                pTips.setSureText("确定");
                pTips.setUserData(jsonUrl+"文件下载失败");
                pTips.showSureTipsPage();
                pTips.clearPopupInfo();
                return;
            }
            if(dowloadFlag.equals("TaskPushTemplateDataDownload")){
                SystemTool.LogWarn("下载："+jsonUrl);
            }
            // The order matters: decrypt rewrites cfg_x.json, rename moves it to newFileName,
            // setDataToModel reads newFileName, and only then are both files deleted.
            decryptDesc();
            renameStartGoalDesc();
            setDataToModel();
            deleteDescZip();
            deleteDescFile();
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowload",dowloadFlag,"",controlParmObj);
        }catch (Exception e){
            e.printStackTrace();
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",dowloadFlag,"",controlParmObj);
        }
    }

    /**
     * Extracts into the official directory itself, so decryptDesc can find unzipFileName there
     * only if it sits at the archive's root.
     */
    protected boolean UnzipDesc(){
        ZipTool ziptool = new ZipTool();
        boolean ret = ziptool.unzipFileToFile(EnvironmentTool.getInstance().getOfficialDir()+"/"+ dowloadFile,  EnvironmentTool.getInstance().getOfficialDir());
        return ret;
    }
    /**
     * Reads the extracted file, Base64-decodes it, AES-decrypts it with fixed key and vector bytes
     * and writes the plaintext back over the same file.
     */
    protected void decryptDesc(){
        FileTool fileUtil = new FileTool();
        fileUtil.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+unzipFileName);			//加载文件路径
        fileUtil.read();

        Base64ToolByte pBase64UtilFile = new Base64ToolByte();
        pBase64UtilFile.setCipherText(fileUtil.getBuffer());
        pBase64UtilFile.decrypt();

        AesToolByte pAesUtilByte = new AesToolByte();
        pAesUtilByte.setCipherText(pBase64UtilFile.getPlainText());

        byte[] password = "AES_KEY_16_BYTES".getBytes();
        pAesUtilByte.setSecretKey(password);

        byte[] iv = "3126405681332465".getBytes();
        pAesUtilByte.setVector(iv);

        pAesUtilByte.decrypt();

        // When decryption yields no plaintext the file is left untouched, so the later steps read
        // the still-encoded text.
        if(pAesUtilByte.getPlainText()!= null){
            String okJson = new String(pAesUtilByte.getPlainText());
            fileUtil.setFileContent(okJson);
            fileUtil.write();
        }
    }

    protected void renameStartGoalDesc(){
        FileManagerTool myfile = new FileManagerTool();
        // The target is a bare name; setDataToModel reads officialDir/newFileName, so the rename
        // has to leave the file in that directory.
        myfile.rename(EnvironmentTool.getInstance().getOfficialDir()+"/"+unzipFileName,newFileName);
    }
    protected void setDataToModel(){
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+newFileName);			//加载文件路径
        fileTool.read();
        String json = fileTool.getFileContent();
        modelComplete(json);
    }
    /**
     * Removes the downloaded archive once the model has its data.
     */
    protected void deleteDescZip(){
        FileManagerTool myfile = new FileManagerTool();
        myfile.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+dowloadFile);			//加载文件路径
        myfile.delete();
    }
    /**
     * The extracted cfg_ file no longer exists after the rename, so deleting newFileName removes
     * the only decrypted copy.
     */
    protected void deleteDescFile(){
        FileManagerTool myfile = new FileManagerTool();
        myfile.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+newFileName);			//加载文件路径
        myfile.delete();
    }

    /**
     * Subclass hook that receives the whole decrypted file content as one string.
     */
    abstract protected void modelComplete(String json);

    public  String getJsonUrl() {
        return jsonUrl;
    }

    public  void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public  Download getDownloadObj() {
        return downloadObj;
    }

    public  void setDownloadObj(Download downloadObj) {
        this.downloadObj = downloadObj;
    }

    public  String getDowloadFile() {
        return dowloadFile;
    }

    /**
     * Changing this after construction moves the save and delete path but not jsonUrl, which still
     * names the old zip.
     */
    public  void setDowloadFile(String dowloadFile) {
        this.dowloadFile = dowloadFile;
    }

    public String getUnzipFileName() {
        return unzipFileName;
    }

    public void setUnzipFileName(String unzipFileName) {
        this.unzipFileName = unzipFileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public String getDowloadFlag() {
        return dowloadFlag;
    }

    public void setDowloadFlag(String dowloadFlag) {
        this.dowloadFlag = dowloadFlag;
    }

    public ControlMsgParam getControlParmObj() {
        return controlParmObj;
    }

    public void setControlParmObj(ControlMsgParam controlParmObj) {
        this.controlParmObj = controlParmObj;
    }
}
