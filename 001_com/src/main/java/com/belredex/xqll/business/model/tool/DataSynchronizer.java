package com.belredex.xqll.business.model.tool;

import com.belredex.xqll.business.agreement.RequestAgreement;
import com.belredex.xqll.business.agreement.ReturnAgreement;
import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.localFileModel.SoftInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.FrameKeyDefine;
import com.belredex.xqll.frame.iteration.tools.http.HttpListener;
import com.belredex.xqll.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

/**
 * Model synchronizer: posts the model's request to the SDK's server (SoftInfo), fills the model
 * from the reply and reports "DataSynchronizerUpload"/"DataSynchronizerDowload" (or ...Fail, with
 * param "") with source = idCard and {errCode, errMsg}; "10000" is success.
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
     * type "upload" uses the model's upload keys, "download" its plain keys.
     */
    public void startSyn(String modelKey, String type, String idCard, Map<String, String> param) {
        BusinessModelBase model = Factoray.getInstance().getModel(modelKey);
        request(model.getRequestObjKey(type), model.getRequestMsgKey(type), type, idCard, param, modelKey);
    }

    /**
     * Posts the agreement; modelKey null = no model is filled from the reply.
     */
    protected void request(String objKey, String msgKey, String type, final String idCard, Map<String, String> param, final String modelKey) {
        final boolean isUpload = type.equals("upload");
        if (!isUpload && !type.equals("download")) {
            return;
        }
        final String failMsg = isUpload ? "DataSynchronizerUploadFail" : "DataSynchronizerDowloadFail";
        String data;
        try {
            data = ((RequestAgreement) Factoray.getInstance().getTool("RequestAgreement")).getAgreementJson(objKey, msgKey, param);
        } catch (Exception e) {
            sendMsg(idCard, failMsg, "");
            return;
        }
        final Upload uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        HttpListener callBack = new HttpListener() {
            @Override
            public void onSuccess(String id, byte[] body, Object object) {
                uploadTool.del_mapHttpRequst(id);
                sendMsg(idCard, isUpload ? "DataSynchronizerUpload" : "DataSynchronizerDowload", resultProcess(body, modelKey));
            }

            @Override
            public void onFailure(String id, String text, Object object) {
                uploadTool.del_mapHttpRequst(id);
                sendMsg(idCard, failMsg, "");
            }
        };
        Map<String, String> form = new HashMap<>();
        form.put("data", data);
        String url = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
        uploadTool.beganAsynUpload(url, type + objKey + msgKey + idCard, form, data.length(), callBack, null);
    }

    protected void sendMsg(String idCard, String msg, Object param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "", param);
    }

    /**
     * Reads the reply; on "10000" the model gets the content JSON. Returns {errCode, errMsg}.
     */
    protected HashMap<String, String> resultProcess(byte[] body, String modelKey) {
        ReturnAgreement reply = new ReturnAgreement(body);
        if (modelKey != null && "10000".equals(reply.getErrorCode())) {
            Factoray.getInstance().getModel(modelKey).jsonToObject(reply.getAgreementContent());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("errCode", reply.getErrorCode());
        map.put("errMsg", reply.getErrorMsg());
        return map;
    }
}
