/*
 * Requests the isShowInApp message of UserTaskController and keeps one boolean from the reply,
 * isCanShow. Parsing has two passes: the returnData string is parsed again before the flag is
 * read.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class IsShowIconInApp extends BusinessModelBase {
    public static String IsShowIconInApp_key = "IsShowIconInApp";
    /**
     * Starts false, so until a reply has been parsed the flag reads as off.
     */
    protected boolean isCanShow=false;
    public IsShowIconInApp() {
        uploadServerRequestObjKey="UserTaskController";
        uploadServerRequestMsgKey="isShowInApp";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl=softInfo.getRequestDoMainSDK();
    }

    @Override
    public void jsonToObject(String jsonString) {

        SystemTool.LogWarn("实名认证数据"+jsonString);
        try{
            JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject=jsonTool.jsonToObject(jsonString);
            String dataStr= jsonTool.getString(jsonObject,"returnData");
            jsonObject=jsonTool.jsonToObject(dataStr);

            // Example: returnData holding {"isCanShow":true} sets true. An exception in any
            // earlier step skips this assignment.
            isCanShow=jsonTool.getBool(jsonObject,"isCanShow");

        }catch (Exception e){
            e.printStackTrace();
        }
        return;

    }

    public boolean isCanShow() {
        return isCanShow;
    }

    public void setCanShow(boolean canShow) {
        isCanShow = canShow;
    }
}
