package com.frame.abs.business.controller.v4.datasync.component.helper;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Downloads one configuration file of the resource server,
 * <doMain>/res/<flag>/<softId>/<versionId>/<channel>/cfg_<flag>.zip, whose cfg_<flag>.json is
 * Base64 of the AES/CBC cipher of the JSON; hands the JSON to modelComplete, then sends
 * "DataSynchronizerDowload" (or "DataSynchronizerDowloadFail") with id = the download flag and the
 * caller's ControlMsgParam.
 */
public abstract class JsonFileDowloadBase {
    static final String KEY = "AES_KEY_16_BYTES";
    static final String VECTOR = "3126405681332465";

    protected String dowloadFileFlag;
    protected String dowloadFlag;
    protected String jsonUrl;
    protected ControlMsgParam controlParmObj;

    public JsonFileDowloadBase(String dowloadFile, String dowloadFlag) {
        this.dowloadFileFlag = dowloadFile;
        this.dowloadFlag = dowloadFlag;
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        AppModifyFile appModifyFile = Factoray.getInstance().getTool("AppModifyFile");
        jsonUrl = softInfo.getDoMain() + "/res/" + dowloadFile + "/" + softInfo.getSoftId() + "/" + softInfo.getVersionId()
                + "/" + appModifyFile.getChannel() + "/cfg_" + dowloadFile + ".zip";
    }

    public void startDownLoad(ControlMsgParam controlParmObj) {
        this.controlParmObj = controlParmObj;
        final File zip = new File(EnvironmentTool.getInstance().getOfficialDir(), "cfg_" + dowloadFileFlag + ".zip");
        Download download = Factoray.getInstance().getTool(FrameKeyDefine.Download);
        download.beganAsynDowload(jsonUrl, dowloadFlag + "_" + System.currentTimeMillis(), zip.getPath(), new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object param) {
            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                String json;
                try {
                    json = readJson(zip);
                } catch (Exception e) {
                    android.util.Log.w("JsonFileDowloadBase", jsonUrl + ": " + e);
                    sendResult("DataSynchronizerDowloadFail");
                    return;
                } finally {
                    zip.delete();
                }
                modelComplete(json);
                sendResult("DataSynchronizerDowload");
            }

            @Override
            public void onSuccess(String id, byte[] body, Object param) {
            }

            @Override
            public void onFailure(String id, String text, Object param) {
                android.util.Log.w("JsonFileDowloadBase", jsonUrl + ": " + text);
                zip.delete();
                sendResult("DataSynchronizerDowloadFail");
            }
        }, "");
    }

    protected void sendResult(String msg) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, dowloadFlag, "", controlParmObj);
    }

    //the decrypted JSON of the zip's cfg_<flag>.json
    protected String readJson(File zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals("cfg_" + dowloadFileFlag + ".json")) {
                    byte[] cipherText = Base64.getMimeDecoder().decode(Upload.readAll(in));
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                            new IvParameterSpec(VECTOR.getBytes(StandardCharsets.US_ASCII)));
                    return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IllegalStateException("no cfg_" + dowloadFileFlag + ".json in the zip");
    }

    protected abstract void modelComplete(String json);
}
