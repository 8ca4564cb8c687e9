package com.belredex.xqll.business.model;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.Factoray;

import java.util.ArrayList;

/**
 * The tasks an activity puts first (model "ActivityTaskTopInfo"): pushed ("宝藏") tasks and remedy
 * tasks, by task key; TaskControlManage fills it. The getters give the tasks the SDK holds.
 */
public class ActivityTaskTopInfo extends BusinessModelBase {
    protected ArrayList<String> baoZangPushKeyList = new ArrayList<>();
    protected ArrayList<String> remedyTaskKeyList = new ArrayList<>();

    public void setTaskKeyList(ArrayList<String> baoZangPushKeyList, ArrayList<String> remedyTaskKeyList) {
        this.baoZangPushKeyList = baoZangPushKeyList;
        this.remedyTaskKeyList = remedyTaskKeyList;
    }

    protected static ArrayList<TaskBase> getTaskList(ArrayList<String> keyList) {
        AllTaskExecuteManage manage = (AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey);
        ArrayList<TaskBase> list = new ArrayList<>();
        for (String key : keyList) {
            TaskBase task = manage.getTaskObj(key);
            if (task != null) {
                list.add(task);
            }
        }
        return list;
    }

    public ArrayList<TaskBase> getBaoZangPushDataList() {
        return getTaskList(baoZangPushKeyList);
    }

    public ArrayList<TaskBase> getRemedyTaskList() {
        return getTaskList(remedyTaskKeyList);
    }
}
