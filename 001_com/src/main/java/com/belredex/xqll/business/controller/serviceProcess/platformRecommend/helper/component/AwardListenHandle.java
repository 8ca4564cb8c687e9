/*
 * Starts and cancels the award listen on the server and records whether the start succeeded.
 * receiveMsg tries three handlers in turn and stops at the first that claims the message.
 * AwardStartListenMsg sends a listen request built from the current task and media info. A
 * DataSynchronizerUpload reply whose objMID matches this component's idCard sets the start flag on
 * the PlatformRecommendAwardStateRecord model and, on success, notifies MonitorAwardResultHandle.
 * AwardCancelListenMsg sends a cancel request. AwardMonitorCompleteHandle also fetches that state
 * model by the same key.
 */
package com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

//无论如何，都以监听服务器取数据为准
public class AwardListenHandle extends ComponentBase {
    /**
     * The same value goes into the listen request as idCard and is compared with objMID when a
     * DataSynchronizerUpload reply arrives, so changing it touches both ends.
     */
    protected String idCard;
    protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord;

    public AwardListenHandle() {
        idCard = "AwardListenHandle";
        platformRecommendAwardStateRecord = (PlatformRecommendAwardStateRecord)Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
    }

    @Override
    public boolean receiveMsg(String objMID, String msgNo, Object msgParam) {
        boolean ret = false;
        // The start and cancel handlers match on msgNo alone, whatever objMID is; only the
        // completion handler also requires objMID to equal idCard.
        ret = startListenMsgHandle(objMID,msgNo,msgParam);
        if(ret==false){
            ret = completeSyncSucMsgHandle(objMID,msgNo,msgParam);
        }
        if(ret==false){
            ret = cancelListenMsgHandle(objMID,msgNo,msgParam);
        }
        return ret;
    }

    //完成回调消息处理
    protected boolean completeSyncSucMsgHandle(String objMID, String msgNo, Object msgParam){
        boolean ret = false;
        if((objMID.equals(idCard))){
            if(msgNo.equals("DataSynchronizerUpload")){
                try{
                    // A null payload or one that is not a HashMap throws here; the catch below
                    // ignores it, and the start flag keeps its old value.
                    HashMap paramInfo = (HashMap)msgParam;
                    // Only an errCode equal to the String "10000" counts as success; a missing
                    // code or any other value, including an Integer 10000, sets the start flag to
                    // false.
                    if(Objects.equals(paramInfo.get("errCode"), "10000")) {
                        //监听服务器状态更新为成功
                        platformRecommendAwardStateRecord.setStart(true);
                        ControlMsgParam controlMsgParam = new ControlMsgParam();
                        // The start notice is given MonitorAwardResultHandle as its receiving key.
                        controlMsgParam.setReciveObjKey("MonitorAwardResultHandle");
                        Factoray.getInstance().getMsgObject().sendMessage(
                            "MonitorApplicationStart",
                            "MonitorApplicationId",
                            "",
                            controlMsgParam
                        );
                    }else{
                        platformRecommendAwardStateRecord.setStart(false);
                    }
                }catch (Exception e){
                }
                // The reply is claimed even when its payload failed to parse, so
                // cancelListenMsgHandle never gets to see it.
                ret = true;
            }
        }
        return ret;
    }


    protected boolean startListenMsgHandle(String objMID, String msgNo, Object msgParam){
        boolean ret = false;
        if(msgNo.equals("AwardStartListenMsg")){
            ret = true;
            //发送启动消息
            sendStartMsg();
        }
        return ret;
    }

    protected boolean cancelListenMsgHandle(String objMID, String msgNo, Object msgParam){
        boolean ret = false;
        if(msgNo.equals("AwardCancelListenMsg")){
            ret = true;
            //发送停止消息
            sendCancelMsg();
        }
        return ret;
    }


    protected void sendStartMsg(){
        TaskFallPageOpenRecords openRcord = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // Task fields come from the TaskFallPageOpenRecords tool and media fields from
        // MediaInfoManage, both read at send time, so the request carries whatever values they
        // hold at that moment.
        TaskBase taskBase = openRcord.getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap httpParam = new HashMap();
        httpParam.put("idCard", idCard);
        httpParam.put("objectTypeKey", taskBase.getObjTypeKey());
        httpParam.put("mediaKey", mediaInfoManage.getMediaKey());
        httpParam.put("mediaProductID", mediaInfoManage.getAppKey());
        // Only the start request carries mediaAdditionalInfo; the cancel request below leaves it
        // out.
        httpParam.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        httpParam.put("vendorKey", taskBase.getVendorKey());
        httpParam.put("taskKey", taskBase.getTaskKey());
        msgParam.setParam(httpParam);
        Factoray.getInstance().getMsgObject().sendMessage(
                "HttpApiStartUpload",
                "HttpApiApplyListenSyncMsg",
                "",
                msgParam
        );
    }

    protected void sendCancelMsg(){
        TaskFallPageOpenRecords openRcord = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = openRcord.getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap httpParam = new HashMap();
        // The cancel request names AwardMonitorCompleteHandle as idCard rather than this
        // component's idCard, the same body AwardMonitorCompleteHandle sends for its own cancel.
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
