/*
 * Sends the updateBeganTask message of UserTaskController and stores nothing itself. The reply is
 * forwarded to the TaskTypeConfigFactory model held by Factoray, which rebuilds its task list from
 * it.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class UpdateBeganState extends BusinessModelBase {
    public static String UpdateTaskState_Key = "UpdateBeganState";
    public UpdateBeganState(){
        uploadServerRequestObjKey="UserTaskController";
        uploadServerRequestMsgKey="updateBeganTask";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl=softInfo.getRequestDoMainSDK();
    }
    @Override
    public void jsonToObject(String jsonString) {

        SystemTool.LogWarn("实名认证数据"+jsonString);
        try{
            TaskTypeConfigFactory taskTypeConfigFactory=(TaskTypeConfigFactory)Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
            // The reply needs the same returnData and TaskConfig layout as getUserTaskDataList,
            // because the factory parses it. Parsing replaces the factory's list and, on success,
            // sends AD_INIT again.
            taskTypeConfigFactory.jsonToObject(jsonString);
        }catch (Exception e){
            e.printStackTrace();
        }
        SystemTool.LogWarn("实名认证数据完成");
        return;
    }
    ItemData curItemData;
    String warnStr="网络异常，请重试";



}
