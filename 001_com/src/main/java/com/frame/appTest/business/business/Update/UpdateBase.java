package com.frame.appTest.business.business.Update;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.factory.ConfigDefine;
import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Base of the update objects. beganUpdate fetches the server's update config and version match
 * table into the temp dir and reads the server's and the local update config; the steps a subclass
 * overrides do nothing here.
 */
public class UpdateBase extends BussinessObjectBase {
    protected UpdateConfig serverConfigObj;
    protected UpdateConfig localConfigObj;

    /**
     * @return whether both server files arrived; without them the server config reads empty
     */
    public boolean beganUpdate() {
        boolean ret = downConfig(ConfigDefine.fixUrl, ConfigDefine.fixFileName, ConfigDefine.fixFileJsonName,
                ConfigDefine.updateConfigApplicationName);
        ret &= downConfig(ConfigDefine.fixUrlMatch, ConfigDefine.fixFileNameVersionMatch, ConfigDefine.fixFileJsonNameMatch,
                ConfigDefine.updateConfigApplicationNameMatch);
        serverConfigObj = new UpdateConfig(EnvironmentTool.getInstance().getTempDir() + "/" + ConfigDefine.updateConfigApplicationName);
        localConfigObj = new UpdateConfig(EnvironmentTool.getInstance().getOfficialDir() + "/" + ConfigDefine.updateConfigApplicationName);
        return ret;
    }

    /**
     * Downloads doMain + fixUrl/softId/versionId/channel/zipName into the temp dir, unzips it and
     * writes the Base64 + AES decrypted jsonName as applicationName. The old copy is removed first.
     */
    protected boolean downConfig(String fixUrl, String zipName, String jsonName, String applicationName) {
        String dir = EnvironmentTool.getInstance().getTempDir();
        new File(dir, applicationName).delete();
        Factoray factoray = Factoray.getInstance();
        SoftInfo softInfo = (SoftInfo) factoray.getModel(BussinessObjKey.SOFT_INFO);
        AppModifyFile appModifyFile = (AppModifyFile) factoray.getModel(BussinessObjKey.APP_MODIFY_FILE);
        String url = softInfo.getDoMain() + fixUrl + "/" + softInfo.getSoftId() + "/" + softInfo.getVersionId() + "/"
                + appModifyFile.getChannel() + "/" + zipName;
        if (!((Download) factoray.getTool(FrameKeyDefine.Download)).beganSyncDowload(url, "UpdateConfig", dir + "/" + zipName)
                || !((ZipTool) factoray.getTool(FrameKeyDefine.ZipTool)).unzipFileToFile(dir + "/" + zipName, dir)) {
            return false;
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(dir + "/" + jsonName);
        Base64ToolByte base64Tool = new Base64ToolByte();
        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setSecretKey("AES_KEY_16_BYTES".getBytes());
        aesToolByte.setVector(ConfigDefine.vector.getBytes());
        if (!fileTool.read()) {
            return false;
        }
        base64Tool.setCipherText(fileTool.getBuffer());
        if (!base64Tool.decrypt()) {
            return false;
        }
        aesToolByte.setCipherText(base64Tool.getPlainText());
        if (!aesToolByte.decrypt()) {
            return false;
        }
        fileTool.setFilePath(dir + "/" + applicationName);
        fileTool.setFileContent(new String(aesToolByte.getPlainText(), StandardCharsets.UTF_8));
        return fileTool.write();
    }

    public boolean downFail() {
        return false;
    }

    public boolean downSuc() {
        return false;
    }

    protected boolean isUpdate() {
        return false;
    }

    protected boolean beganDown() {
        return false;
    }

    protected boolean repleace() {
        return false;
    }

    protected boolean exchangeState() {
        return false;
    }
}
