package com.belredex.xqll.business.model.game.gameTaskManage;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

import org.json.JSONObject;

/**
 * The CPL game tasks (model "GameTaskConfigManage"): downloaded from SdkTaskController/getTaskList with objectTypeKey "game";
 * returnData {"taskList": [task, …]}.
 */
public class GameTaskManage extends TaskExecuteManageBase {

    public GameTaskManage() {
        super("game");
        taskObjKeySuffix = "GameTaskInfo";
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getTaskList";
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data != null) {
            setTaskList(data.optJSONArray("taskList"));
        }
    }

    @Override
    protected TaskBase creatTask() {
        return new GameTaskInfo();
    }
}
