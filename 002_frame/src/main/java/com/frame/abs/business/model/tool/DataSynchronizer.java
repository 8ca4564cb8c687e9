package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

/**
 * Model synchronizer: posts the model's request, fills the model from the reply and reports
 * "DataSynchronizerDowload"/"DataSynchronizerUpload" (or ...Fail) with source = idCard and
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
    }

    public DataSynchronizer getDataSyncObj(String key) {
        return dataSyncObjList.get(key);
    }

    /**
     * type "download" or "upload"; the model's request keys and url are used, the reply fills it.
     */
    public void startSyn(String modelKey, String type, String idCard, Map<String, String> param) {
        BusinessModelBase model = Factoray.getInstance().getModel(modelKey);
        request(model.getRequestUrl(), model.getServerRequestObjKey(), model.getServerRequestMsgKey(), type, idCard, param, modelKey);
    }

    /**
     * Posts the agreement; modelKey null = no model is filled from the reply. Other types than
     * "download" and "upload" send nothing.
     */
    protected void request(String url, String objKey, String msgKey, String type, final String idCard, Map<String, String> param, String modelKey) {
        final boolean isUpload = type.equals("upload");
        if (!isUpload && !type.equals("download")) {
            return;
        }
        final Upload uploadTool = Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        String data = new RequestAgreement().toData(objKey, msgKey, param);
        Map<String, String> form = new HashMap<>();
        form.put("data", data);
        final String resultMsg = isUpload ? "DataSynchronizerUpload" : "DataSynchronizerDowload";
        HttpListener callBack = new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object object) {
            }

            @Override
            public void onSuccess(String id, String result, Object object) {
            }

            @Override
            public void onSuccess(String id, byte[] body, Object object) {
                sendMsg(idCard, resultMsg, resultProcess(body, (String) object));
                uploadTool.del_mapHttpRequst(id);
            }

            @Override
            public void onFailure(String id, String text, Object object) {
                Factoray.getInstance().getMsgObject().sendMessage(resultMsg + "Fail", idCard, "", "");
                uploadTool.del_mapHttpRequst(id);
            }
        };
        String requestId = (isUpload ? "upload" : "downLoad") + objKey + msgKey + idCard;
        uploadTool.beganAsynUpload(url, requestId, form, data.length(), callBack, modelKey);
    }

    protected void sendMsg(String idCard, String msg, Map<String, String> param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "", param);
    }

    /**
     * Reads the reply; on "10000" the model gets the content JSON. Returns {errCode, errMsg}.
     */
    protected HashMap<String, String> resultProcess(byte[] body, String modelKey) {
        ReturnAgreement reply = new ReturnAgreement();
        reply.jsonToObj(body);
        if (modelKey != null && "10000".equals(reply.getErrorCode())) {
            BusinessModelBase model = Factoray.getInstance().getModel(modelKey);
            synchronized (model) {
                model.jsonToObj(reply.getAgreementContent());
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("errCode", reply.getErrorCode());
        map.put("errMsg", reply.getErrorMsg());
        return map;
    }
}
