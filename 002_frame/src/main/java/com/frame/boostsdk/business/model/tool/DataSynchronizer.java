package com.frame.boostsdk.business.model.tool;

import com.frame.boostsdk.business.agreement.RequestAgreement;
import com.frame.boostsdk.business.agreement.ReturnAgreement;
import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.InfoContent;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.http.HttpListener;
import com.frame.boostsdk.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

/**
 * Model synchronizer: sends the model's request, fills the model from the reply and reports
 * "DataSynchronizerUpload"/"DataSynchronizerDowload" (or ...Fail) with source = idCard and
 * {errCode, errMsg}; "10000" is success.
 */
public class DataSynchronizer extends ToolsObjectBase {
    protected HashMap<String, DataSynchronizer> dataSyncObjList = new HashMap<>();

    public DataSynchronizer() {
        register();
    }

    //the sub-synchronizers; each of them overrides this empty
    public void register() {
        dataSyncObjList.put("DataSynchronizerReturnOnly", new DataSynchronizerReturnOnly());
        dataSyncObjList.put("DataSyncModelFreeUse", new MFreeDataSynchronizer());
        dataSyncObjList.put("DataSyncModelCustomUrlOnlyReturnUse", new MFreeDataCustomUrlSynchronizer());
    }

    public DataSynchronizer getDataSyncObj(String key) {
        return dataSyncObjList.get(key);
    }

    /**
     * type "upload" uses the model's upload keys, "download" its plain keys.
     */
    public void startSyn(String modelKey, String type, String idCard, Map<String, String> param) {
        BusinessModelBase model = Factoray.getInstance().getModel(modelKey);
        request(model.getRequestUrl(), model.getRequestObjKey(type), model.getRequestMsgKey(type), type, idCard, param, modelKey);
    }

    /**
     * Posts the agreement; modelKey null = no model is filled from the reply.
     */
    protected void request(String url, String objKey, String msgKey, String type, final String idCard, Map<String, String> param, String modelKey) {
        final boolean isUpload = type.equals("upload");
        if (!isUpload && !type.equals("download")) {
            return;
        }
        final Upload uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        RequestAgreement requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
        requestAgreementObj.setInfoContentObj(new InfoContent());
        requestAgreementObj.setServerMsgKey(msgKey);
        requestAgreementObj.setServerObjKey(objKey);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
        }
        requestAgreementObj.objToJson();
        String dataParam = requestAgreementObj.getAgreementJson();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", dataParam);
        HttpListener callBack = new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object object) {
            }

            @Override
            public void onSuccess(String id, String result, Object object) {
            }

            @Override
            public void onSuccess(String id, byte[] dataBuffer, Object object) {
                Map<String, String> callParam = (Map<String, String>) object;
                if (isUpload) {
                    uploadResultProcess(id, dataBuffer, callParam);
                } else {
                    downloadResultProcess(id, dataBuffer, callParam);
                }
                uploadTool.del_mapHttpRequst(id);
            }

            @Override
            public void onFailure(String id, String text, Object object) {
                Factoray.getInstance().getMsgObject().sendMessage(isUpload ? "DataSynchronizerUploadFail" : "DataSynchronizerDowloadFail", idCard, "", "");
                uploadTool.del_mapHttpRequst(id);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        if (modelKey != null) {
            map.put("modelKey", modelKey);
        }
        String requestId = (isUpload ? "upload" : "downLoad") + objKey + msgKey + idCard;
        uploadTool.beganAsynUpload(url, requestId, dataMap, dataParam.length(), callBack, map);
    }

    protected void sendMsg(String idCard, String msg, Map<String, String> param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "", param);
    }

    protected void downloadResultProcess(String id, byte[] content, Map<String, String> param) {
        sendMsg(param.get("idCard"), "DataSynchronizerDowload", resultProcess(content, param.get("modelKey")));
    }

    protected void uploadResultProcess(String id, byte[] content, Map<String, String> param) {
        sendMsg(param.get("idCard"), "DataSynchronizerUpload", resultProcess(content, param.get("modelKey")));
    }

    /**
     * Reads the reply; on "10000" the model gets the content JSON. Returns {errCode, errMsg}.
     */
    protected HashMap<String, String> resultProcess(byte[] content, String modelKey) {
        HashMap<String, String> map = new HashMap<>();
        // The ReturnAgreement tool is shared by every reply thread.
        ReturnAgreement returnAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
        synchronized (returnAgreementObj) {
            returnAgreementObj.jsonToObj(content);
            if (modelKey != null && "10000".equals(returnAgreementObj.getErrorCode())) {
                Factoray.getInstance().getModel(modelKey).jsonToObject(returnAgreementObj.getAgreementContent());
            }
            map.put("errCode", returnAgreementObj.getErrorCode());
            map.put("errMsg", returnAgreementObj.getErrorMsg());
        }
        return map;
    }
}
