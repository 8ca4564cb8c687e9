package com.frame.abs.business.model.v7.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

/**
 * How many valid tasks the user has finished today ("gainTodayValidTaskNum" on SignInBzManage,
 * returnData.validTaskNum); a day's sign-in needs its SignInData.taskNum of them.
 */
public class TodayValidTaskRecord extends BusinessModelBase {
    public static final String objKey = "TodayValidTaskRecord";
    protected int validTaskNum = 0;

    public TodayValidTaskRecord() {
        this.serverRequestMsgKey = "gainTodayValidTaskNum";
        this.serverRequestObjKey = "SignInBzManage";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.validTaskNum = jsonTool.getInt(jsonTool.jsonToObject(jsonTool.getString(jsonTool.jsonToObject(json), "returnData")), "validTaskNum");
    }

    public int getValidTaskNum() {
        return this.validTaskNum;
    }
}
