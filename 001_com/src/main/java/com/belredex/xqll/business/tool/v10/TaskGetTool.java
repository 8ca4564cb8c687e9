package com.belredex.xqll.business.tool.v10;

import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool.FiltPriceInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.taskDetail.TaskDetailInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Picks the tasks a recommendation chooses from. The settings hold until initData:
 * task type (objTypeKeys, comma separated, "" = audit and appprogram), the task keys allowed (none =
 * all), the order of the types (comma separated) and reward bands (none = any).
 */
public class TaskGetTool extends ToolsObjectBase {
    protected String taskType = "";
    protected ArrayList<String> taskKeyList;
    protected String typeSort = "";
    protected ArrayList<FiltPriceInfo> priceInfoList;

    public void initData() {
        taskType = "";
        taskKeyList = null;
        typeSort = "";
        priceInfoList = null;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType == null ? "" : taskType;
    }

    public void setTaskKeyList(ArrayList<String> taskKeyList) {
        this.taskKeyList = taskKeyList;
    }

    public void setTypeSort(String typeSort) {
        this.typeSort = typeSort == null ? "" : typeSort;
    }

    public void setPriceInfoList(ArrayList<FiltPriceInfo> priceInfoList) {
        this.priceInfoList = priceInfoList;
    }

    protected List<String> getTypeList() {
        List<String> types = new ArrayList<>(Arrays.asList(SystemTool.isEmpty(taskType) ? new String[]{"audit", "appprogram"} : taskType.split(",")));
        types.remove("game");
        if (!SystemTool.isEmpty(typeSort)) {
            final List<String> sort = Arrays.asList(typeSort.split(","));
            types.sort((a, b) -> Integer.compare(sort.indexOf(a) < 0 ? sort.size() : sort.indexOf(a), sort.indexOf(b) < 0 ? sort.size() : sort.indexOf(b)));
        }
        return types;
    }

    //a task that may be shown and passes the key and reward filters
    protected boolean isCanShow(TaskBase task) {
        if (!((TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool")).isTaskCanShow(task)) {
            return false;
        }
        if (taskKeyList != null && !taskKeyList.isEmpty() && !taskKeyList.contains(task.getObjKey())) {
            return false;
        }
        if (priceInfoList == null || priceInfoList.isEmpty()) {
            return true;
        }
        try {
            float money = Float.parseFloat(task.getUserRewardMoney());
            for (FiltPriceInfo info : priceInfoList) {
                if (money >= info.getStartMoney() && money <= info.getEndMoney()) {
                    return true;
                }
            }
        } catch (Exception e) {
            //a reward that does not read is in no band
        }
        return false;
    }

    //the audit and app tasks that may be shown, type by type in the set order
    public ArrayList<TaskBase> getCanShowTaskObj() {
        ArrayList<TaskBase> list = new ArrayList<>();
        for (String type : getTypeList()) {
            if (TaskDetailInfo.getTaskManage(type) == null) {
                continue;
            }
            for (TaskBase task : TaskDetailInfo.getTaskManage(type).getTaskObjList()) {
                if (isCanShow(task)) {
                    list.add(task);
                }
            }
        }
        return list;
    }

    /**
     * The game tasks that may be shown, when the task type names "game" or a vendor is given: of
     * that vendor (if given) and with the sign in their label (if given).
     */
    public Collection<TaskBase> getGameShowList(String vendor, String sign) {
        ArrayList<TaskBase> list = new ArrayList<>();
        if (!Arrays.asList(taskType.split(",")).contains("game") && SystemTool.isEmpty(vendor)) {
            return list;
        }
        for (TaskBase task : TaskDetailInfo.getTaskManage("game").getTaskObjList()) {
            if (isCanShow(task) && (SystemTool.isEmpty(vendor) || vendor.equals(task.getVendorKey()))
                    && (SystemTool.isEmpty(sign) || task.getLabel().contains(sign))) {
                list.add(task);
            }
        }
        return list;
    }
}
