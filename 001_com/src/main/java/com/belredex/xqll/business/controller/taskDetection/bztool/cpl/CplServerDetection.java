/*
 * Checks a CPL task against the server and reports one combined result to the DetectionCallBack.
 * startDetection clears state and sends a state verify request and a v2 list state verify request
 * without waiting between them. It also sends a history install query when the task qualifies.
 * receiveMsg routes each reply by an id card made of the task's object key plus the suffix _3, _5
 * or _4. Each success or failure handler sets its own flag, and isCompleteHandle calls complete
 * once all three flags are set.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool.cpl;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.ServerDetectionBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class CplServerDetection extends ServerDetectionBase {

    /**
     * Set to the task's object key in the constructor; the suffixes added to it tell the three
     * replies apart.
     */
    protected String idCard = "";
    /**
     * There is one flag per request: history query, state verify and list state verify. Each flag
     * is set when its reply is handled, whether it succeeded or failed, and startDetection clears
     * all three.
     */
    protected volatile boolean isHistoryState = false;
    protected volatile boolean isCanPlayState = false;
    protected volatile boolean isListCanPlayState = false;
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

    public CplServerDetection(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack){
        super(taskBase, detectionCallBack);
        this.idCard = taskBase.getObjKey();
    }


    @Override
    public boolean receiveMsg(String sourceID, String keyID, Object object) {

        // Handlers are tried in order until one claims the message. Each compares its first
        // parameter, which receives sourceID here, with a suffixed id card and its second with the
        // synchronizer event.
        boolean result = serverSucMsgHandle(sourceID, keyID, object);

        if( !result )result = serverFailMsgHandle(sourceID, keyID, object);

        if( !result )result = appSucHandle( sourceID, keyID, object);

        if( !result )result = appFailHandle( sourceID, keyID, object);

        if( !result )result = serverV2SucMsgHandle(sourceID, keyID, object);
        if( !result )result = serverV2FailMsgHandle(sourceID, keyID, object);

        return result;
    }

    /**
     * 状态同步成功事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean serverSucMsgHandle(String keyID, String sourceID, Object object){
        boolean result = false;
        if(keyID.equals(idCard + "_ServerDetectionBase_3") && sourceID.equals("DataSynchronizerDowload")){
            String key = taskBase.getObjKey() + "_TaskStateVerifyInfo";
            TaskStateVerifyInfo stateVerifyInfo = (TaskStateVerifyInfo)Factoray.getInstance().getModel(key);
            // A code other than "1" brings a refusal reason: errorKey goes to noPlayHandle,
            // otherwise msg fills error only while error is empty. The flag is set either way, so
            // this check does not hold back completion.
            if(!stateVerifyInfo.getCode().equals("1"))
            {
                if(!(SystemTool.isEmpty(stateVerifyInfo.getErrorKey())))
                {
                    //进入异常流程
                    noPlayHandle(stateVerifyInfo.getErrorKey());
                }
                else {
                    String msg =stateVerifyInfo.getMsg();
                    if( SystemTool.isEmpty( error ))error = msg;
                }
            }

            result = true;
            this.isCanPlayState = true;
            //先让每个流程处理再返回
            isCompleteHandle();
        }
        return result;
    }

    /**
     * 状态同步失败事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean serverFailMsgHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        if(keyID.equals(idCard+"_ServerDetectionBase_3") && sourceID.equals("DataSynchronizerDowloadFail")){
            // A failed download counts as a network error only if no earlier reply set an error,
            // so the first reason found is kept.
            if( SystemTool.isEmpty( error ))error = "网络异常";
            result = true;

            this.isCanPlayState = true;
            isCompleteHandle();
        }
        return result;
    }

    /**
     * v2状态同步成功事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean serverV2SucMsgHandle(String keyID, String sourceID, Object object){
        boolean result = false;
        if(keyID.equals(idCard + "_ServerDetectionBase_5") && sourceID.equals("DataSynchronizerDowload")){
            String key = taskBase.getObjKey() + "_TaskListStateVerifyInfo";
            TaskListStateVerifyInfo stateVerifyInfo = (TaskListStateVerifyInfo)Factoray.getInstance().getModel(key);
            // Handled the same way as serverSucMsgHandle, but for the v2 list state reply read
            // from the "_TaskListStateVerifyInfo" model.
            if(!stateVerifyInfo.getCode().equals("1"))
            {
                if(!(SystemTool.isEmpty(stateVerifyInfo.getErrorKey())))
                {
                    //进入异常流程
                    noPlayHandle(stateVerifyInfo.getErrorKey());
                }
                else {
                    String msg =stateVerifyInfo.getMsg();
                    if( SystemTool.isEmpty( error ))error = msg;
                }
            }

            result = true;
            this.isListCanPlayState = true;
            //先让每个流程处理再返回
            isCompleteHandle();
        }
        return result;
    }

    /**
     * v2状态同步失败事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean serverV2FailMsgHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        if(keyID.equals(idCard + "_ServerDetectionBase_5") && sourceID.equals("DataSynchronizerDowloadFail")){
            if( SystemTool.isEmpty( error ))error = "网络异常";
            result = true;

            // Marks the list check as done even on failure, so the combined result can still be
            // reported.
            this.isListCanPlayState = true;
            isCompleteHandle();
        }
        return result;
    }

    @Override
    public void startDetection() {
        // Flags and error are cleared before any request goes out, so a rerun starts clean. Both
        // verify requests are always sent, while startServerDetection may mark the history check
        // done without a request.
        isHistoryState = false;
        isCanPlayState = false;
        isListCanPlayState = false;
        error = "";
        sendServerMsg(taskBase);
        sendServerV2Msg(taskBase);

        startServerDetection(taskBase);
    }

    /**
     * 历史APP安装处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean appSucHandle(String keyID, String sourceID, Object object){
        boolean result = false;
        if(keyID.equals(idCard + "_ServerDetectionBase_4") && sourceID.equals("DataSynchronizerUpload")){
            try{
                // The upload reply is read as a map. An errCode other than the string "10000",
                // including a missing one, is reported as HistoryInstallApp; for example "10001"
                // is refused and "10000" adds nothing. If the object is not a map, the exception
                // is dropped and no reason is added.
                Object errCode = ((HashMap)object).get("errCode");
                if(!Objects.equals(errCode, "10000"))
                    noPlayHandle("HistoryInstallApp");
            }catch (Exception exception){
            }


            result = true;
            this.isHistoryState = true;
            //返回
            isCompleteHandle();
        }
        return result;
    }

    /**
     * 历史APP安装查询失败事件处理
     * @param keyID
     * @param sourceID
     * @param object
     * @return
     */
    protected boolean appFailHandle(String keyID, String sourceID, Object object) {
        boolean result = false;
        if(keyID.equals(idCard + "_ServerDetectionBase_4") && sourceID.equals("DataSynchronizerUploadFail")){
            if( SystemTool.isEmpty( error ))error = "网络异常";
            result = true;

            this.isHistoryState = true;
            isCompleteHandle();
        }
        return result;
    }

    protected void sendServerMsg(TaskBase taskBase){
        this.tool.isTaskNowCanPlay( taskBase);

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        data.setParam(paramHas);
        // serverSucMsgHandle and serverFailMsgHandle match the reply on this id card.
        paramHas.put("idCard", idCard + "_ServerDetectionBase_3");
        paramHas.put("objectTypeKey", taskBase.getObjTypeKey());
        paramHas.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHas.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHas.put("vendorKey", taskBase.getVendorKey());
        paramHas.put("taskKey", taskBase.getTaskKey());
        paramHas.put("taskObjKey", taskBase.getObjKey());
        paramHas.put("phaseObjKey", !SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey() )? taskBase.getCpaCanPlayPhaseObjKey():"");

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskStateVerifyDataSync", "", data);
    }

    protected void sendServerV2Msg(TaskBase taskBase){
        this.tool.isTaskNowCanPlay( taskBase);

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        data.setParam(paramHas);
        // serverV2SucMsgHandle and serverV2FailMsgHandle match the reply on this id card.
        paramHas.put("idCard", idCard + "_ServerDetectionBase_5");
        paramHas.put("objectTypeKey", taskBase.getObjTypeKey());
        paramHas.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHas.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHas.put("vendorKey", taskBase.getVendorKey());
        paramHas.put("taskKey", taskBase.getTaskKey());
        paramHas.put("taskObjKey", taskBase.getObjKey());
        paramHas.put("phaseObjKey", !SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey() )? taskBase.getCpaCanPlayPhaseObjKey():"");

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiListTaskStateVerifyDataSync", "", data);
    }

    /**
     * 是否存在历史APP安装
     * @param taskBase
     */
    protected void startServerDetection(TaskBase taskBase){
        //不满足条件时无需向服务器查询历史安装
        if(SystemTool.isEmpty(taskBase.getAppPackageName()) || !taskBase.getBillingType().equals("0") || !taskBase.getIshistoryInstallCanDo().equals("2")){
            // The query is sent only for a task with a package name, billing type "0" and
            // ishistoryInstallCanDo "2". For example, billing type "1" skips it, sets the flag at
            // once and checks for completion, which only fires if both verify replies have already
            // been handled.
            this.isHistoryState = true;
            isCompleteHandle();
            return;
        }

        ControlMsgParam data = new ControlMsgParam();
        HashMap paramHas = new HashMap();
        // The package name goes out with the _4 id card, so appSucHandle or appFailHandle picks up
        // the reply.
        paramHas.put("idCard", idCard + "_ServerDetectionBase_4");
        paramHas.put("packageName",taskBase.getAppPackageName());
        data.setParam(paramHas);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiQueryDeviceIsSoftwareSync", "",data);
    }

    /**
     * Runs under the object's lock and calls the callback when it sees all three flags set. The
     * result is 0 only when error is still empty. For example, a network failure on the list check
     * with the other two passing gives complete(1, error).
     */
    protected synchronized void isCompleteHandle(){
        if(this.isHistoryState && this.isCanPlayState && this.isListCanPlayState){
            this.detectionCallBack.complete( SystemTool.isEmpty(error)?0:1, error);
        }
    }
}
