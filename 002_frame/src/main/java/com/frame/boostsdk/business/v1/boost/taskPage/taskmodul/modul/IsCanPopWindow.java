/*
 * Requests the IsCanOpenTask message of UserTaskController and keeps one flag from the reply,
 * isCanPop. The reply is parsed in two passes: the outer object's returnData value is read as a
 * string and then parsed again to reach the flag. The isInBoost flag is not touched by parsing and
 * changes only through setInBoost.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class IsCanPopWindow extends BusinessModelBase {
    public static String IsCanPopWindow_key = "IsCanPopWindow";
    protected boolean isCanPop;

    public IsCanPopWindow() {
        uploadServerRequestObjKey="UserTaskController";
        uploadServerRequestMsgKey="IsCanOpenTask";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // The request URL is taken from the SoftInfo tool at construction, so that tool must be
        // available from Factoray before this model is built.
        this.requestUrl=softInfo.getRequestDoMainSDK();
    }

    boolean isInBoost=false;
    @Override
    public void jsonToObject(String jsonString) {

        SystemTool.LogWarn("实名认证数据"+jsonString);
        try{
            JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject=jsonTool.jsonToObject(jsonString);
            String dataStr= jsonTool.getString(jsonObject,"returnData");
            jsonObject=jsonTool.jsonToObject(dataStr);
            // Example: a returnData value holding the text {"isCanPop":true} sets true. If any
            // earlier step throws, this line is skipped and the flag keeps its previous value,
            // which is false on a new instance.
            isCanPop=jsonTool.getBool(jsonObject,"isCanPop");

        }catch (Exception e){
            e.printStackTrace();
        }
        return;

    }

    public boolean isInBoost() {
        return isInBoost;
    }

    public void setInBoost(boolean inBoost) {
        isInBoost = inBoost;
    }


    public boolean getIsCanPop() {
        return isCanPop;
    }

    public void setIsCanPop(boolean canPop) {
        isCanPop = canPop;
    }

}
