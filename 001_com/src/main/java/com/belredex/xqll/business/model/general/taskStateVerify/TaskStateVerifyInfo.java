package com.belredex.xqll.business.model.general.taskStateVerify;

import com.belredex.xqll.business.model.BusinessModelBase;

import org.json.JSONObject;

/**
 * The server's verdict whether the user may do a task now (model "<taskObjKey>_TaskStateVerifyInfo"):
 * code "1" yes; otherwise errorKey (a NoPlayConfig key) or msg tell why.
 */
public class TaskStateVerifyInfo extends BusinessModelBase {
    protected String code = "";
    protected String errorKey = "";
    protected String msg = "";

    public TaskStateVerifyInfo() {
        this("verifyTaskState");
    }

    protected TaskStateVerifyInfo(String msgKey) {
        serverRequestObjKey = "SdkTaskVerifyController";
        serverRequestMsgKey = msgKey;
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data != null) {
            code = data.optString("code");
            errorKey = data.optString("errorKey");
            msg = data.optString("msg");
        }
    }

    public String getCode() {
        return code;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public String getMsg() {
        return msg;
    }
}
