/*
 * Finishes the platform-recommend flow when the monitor reports a completed award. receiveMsg
 * hands every message to completeMsgHandle, which claims MonitorApplicationAwardCompleteMsg from
 * MonitorApplicationId. If the award state record is marked complete and holds an order key, it
 * puts the floating window's display layer into mode 1. It then marks the page complete, sets a
 * completed title and sends a cancel-listen request with the same body AwardListenHandle uses.
 */
package com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.serviceProcess.platformRecommend.PlatformRecommendPageManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//完成监听
public class AwardMonitorCompleteHandle extends ComponentBase {
    protected PlatformRecommendPageManage pageManage;
    protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord;
    public AwardMonitorCompleteHandle() {
        pageManage = (PlatformRecommendPageManage)Factoray.getInstance().getTool("PlatformRecommendPageManage");
        platformRecommendAwardStateRecord = (PlatformRecommendAwardStateRecord)Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
    }

    @Override
    public boolean receiveMsg(String objMID, String msgNo, Object msgParam) {
        boolean ret = false;
        ret = completeMsgHandle(objMID,msgNo,msgParam);
        return ret;
    }

    //发现监听确实有效，且已经拿到映射的order，则开始检测;成功后，模板页切换为已完成页，并关闭该服务器的收据监听；
    protected boolean completeMsgHandle(String objMID, String msgNo, Object msgParam){
        boolean ret = false;
        if(objMID.equals("MonitorApplicationId")){
            if(msgNo.equals("MonitorApplicationAwardCompleteMsg")){
                // The message is claimed even when the state check below fails, so no later
                // component receives it.
                ret = true;
                //要赋值OrderKey
                if ((platformRecommendAwardStateRecord.isComplete())&&(!SystemTool.isEmpty(platformRecommendAwardStateRecord.getOrderObjKey()))) {
                    TaskFallPageOpenRecords fallpageOpenRecord = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
                    Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层").setShowMode(1);
                    pageManage.setCompleteState(true);
                    // For a task named X the title becomes "已完成X注册"; a null name yields
                    // "已完成null注册" through string concatenation.
                    pageManage.setTitle("已完成" + fallpageOpenRecord.getTaskBase().getTaskName() + "注册");

                    sendCancelMsg();
                }
            }
        }
        return ret;
    }

    protected void sendCancelMsg(){
        TaskFallPageOpenRecords openRcord = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = openRcord.getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap httpParam = new HashMap();
        // Ends the server listen after completion is shown, naming this component as idCard and
        // carrying the current task's and media's keys.
        httpParam.put("idCard", "AwardMonitorCompleteHandle");
        httpParam.put("objectTypeKey", taskBase.getObjTypeKey());
        httpParam.put("mediaKey", mediaInfoManage.getMediaKey());
        httpParam.put("mediaProductID", mediaInfoManage.getAppKey());
        httpParam.put("taskKey", taskBase.getTaskKey());
        httpParam.put("vendorKey", taskBase.getVendorKey());
        msgParam.setParam(httpParam);
        Factoray.getInstance().getMsgObject().sendMessage(
                "HttpApiStartUpload",
                "HttpApiCancelMonitorSync",
                "",
                msgParam
        );
    }
}
