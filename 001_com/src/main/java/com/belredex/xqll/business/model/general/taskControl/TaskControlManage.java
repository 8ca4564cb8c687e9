package com.belredex.xqll.business.model.general.taskControl;

import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.general.canNotPlayManage.CanNotPlayManage;
import com.belredex.xqll.business.model.general.canNotPlayTaskRAMManage.DayCanNotPlayTaskManage;
import com.belredex.xqll.business.tool.UnlockVerifyTool;
import com.belredex.xqll.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's control of the user's tasks (model "TaskControlManage", SdkTaskController/getTaskControl):
 * returnData {"pauseTaskList": [taskObjKey], "dayNoPlayList": [{taskObjKey, msg}],
 * "baoZangPushList": [taskObjKey], "remedyTaskList": [taskObjKey], "bronzeUnlock": "1"|"0"}, handed to
 * CanNotPlayManage, DayCanNotPlayTaskManage, ActivityTaskTopInfo and UnlockVerifyTool.
 */
public class TaskControlManage extends BusinessModelBase {

    public TaskControlManage() {
        serverRequestObjKey = "SdkTaskController";
        serverRequestMsgKey = "getTaskControl";
    }

    protected static ArrayList<String> getKeyList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Override
    public void jsonToObject(String json) {
        JSONObject data = getReturnData(json);
        if (data == null) {
            return;
        }
        ((CanNotPlayManage) Factoray.getInstance().getModel("CanNotPlayManage")).setTaskObjKeyList(getKeyList(data.optJSONArray("pauseTaskList")));
        HashMap<String, String> noPlayMap = new HashMap<>();
        JSONArray dayList = data.optJSONArray("dayNoPlayList");
        for (int i = 0; dayList != null && i < dayList.length(); i++) {
            JSONObject item = dayList.optJSONObject(i);
            noPlayMap.put(item.optString("taskObjKey"), item.optString("msg"));
        }
        ((DayCanNotPlayTaskManage) Factoray.getInstance().getModel("DayCanNotPlayTaskManage")).setNoPlayMsgMap(noPlayMap);
        ((ActivityTaskTopInfo) Factoray.getInstance().getModel("ActivityTaskTopInfo")).setTaskKeyList(
                getKeyList(data.optJSONArray("baoZangPushList")), getKeyList(data.optJSONArray("remedyTaskList")));
        ((UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool")).setBronzeUnlock("1".equals(data.optString("bronzeUnlock")));
    }
}
