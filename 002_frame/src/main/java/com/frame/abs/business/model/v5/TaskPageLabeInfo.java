/*
 * Holds the label information and locked-label tip for a task page, read from the returnData
 * object of the server response. jsonToObj also forwards the same raw JSON to the model registered
 * as TaskPageLabeInfo in another module's Factoray, so one response fills both models.
 */
package com.frame.abs.business.model.v5;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * @discription 个人中心任务页面 标签信息
 **/
public class TaskPageLabeInfo extends BusinessModelBase {

    //类标识符
    public final static String objKey = "TaskPageLabeInfo";

    /**
     * Kept as the raw string from returnData; this class does not parse it further.
     */
    protected String labelInfo = "";
    /** 标签锁定时，提示信息 */
    protected String lockTips = "";

    public TaskPageLabeInfo(){
        this.serverRequestMsgKey = "gainUserLable";
        this.serverRequestObjKey = "OperationToolManage";

        //网络请求地址
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String json) {
        // Only labelInfo is cleared. lockTips keeps its previous value when the input is empty or
        // has no returnData.
        this.labelInfo = "";

        //同一份数据也交给另一模块的同名模型解析
        com.belredex.xqll.business.model.TaskPageLabeInfo taskPageLabeInfo = (com.belredex.xqll.business.model.TaskPageLabeInfo)
                com.belredex.xqll.frame.base.Factoray.getInstance().getModel("TaskPageLabeInfo");
        // The other model receives the JSON before the emptiness check below, so it is called even
        // for empty input.
        taskPageLabeInfo.jsonToObj(json);
        if (SystemTool.isEmpty(json)) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if (jsonObject != null){
            String dataStr = jsonTool.getString(jsonObject, "returnData");
            // returnData arrives as a JSON string and is parsed a second time here.
            JSONObject dataObject = jsonTool.jsonToObject(dataStr);
            if (dataObject != null) {
                this.labelInfo = jsonTool.getString(dataObject, "labelInfo");
                this.lockTips = jsonTool.getString(dataObject, "lockTips");
            }
        }
    }

    public String getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(String labelInfo) {
        this.labelInfo = labelInfo;
    }

    public String getLockTips() {
        return lockTips;
    }

    public void setLockTips(String lockTips) {
        this.lockTips = lockTips;
    }
}
