/*
 * Syncs the CPL landing page's award progress with the server and reports the result to the shared
 * CPL state machine. A start message from the CPL page fetches the state machine from the factory
 * and sends a download request tagged with this component's idCard. The success and failure
 * handlers accept only replies whose caller key equals that idCard. Success marks this component's
 * flag complete, sends the machine's complete message when getState reports done, and passes any
 * errCode other than "10000" to the error tool. Failure marks the flag failed and sends the failed
 * message; a confirm click in the error popup resends the request only while this flag is still
 * failed.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.StateMachineRecords;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.AppprogramCPLStateMachine;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * CPL 落地页奖励进度数据同步处理
 * */
public class AppprogramCPLAwardProgressDataSyncHandle extends ComponentBase {

    /**
     * Set only by the start message. The other handlers still claim their messages while it is
     * null but record nothing, so a reply that arrives before a start is swallowed.
     */
    protected AppprogramCPLStateMachine appprogramCPLStateMachine;

    /**
     * Sent as "idCard" in the request and compared with the caller key of reply messages, so
     * changing it separates requests from their replies.
     */
    protected String idCard = "AppprogramCPLAwardProgressDataSyncHandle"; //在状态角色中的标识

    /**
     * Offers the message to each handler in turn and stops at the first one that claims it.
     * Returns false when none match.
     */
    @Override
    public boolean receiveMsg(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        do {
            isHandle = startDownloadMsgHandle(callingComponentKey, msgKey, msgData );
            if (isHandle) {
                break;
            }

            isHandle = downloadSucMsgHandle(callingComponentKey, msgKey, msgData );
            if (isHandle) {
                break;
            }

            isHandle = downloadErrorMsgHandle(callingComponentKey, msgKey, msgData );
            if (isHandle) {
                break;
            }

            isHandle = downloadErrorRetryMsgHandle(callingComponentKey, msgKey, msgData );
            if (isHandle) {
                break;
            }

        } while (false);

        return isHandle;

    }

    /**
     * 开始下载消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean startDownloadMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("AppprogramCplPageId"))
                && (msgKey.equals("AppprogramCplAwardProgressDataSyncMsg"));
        do {
            if (!isfoul) {
                break;
            }
            isHandle = true;
            // The machine is looked up again on every start, so the later handlers use whatever
            // instance the factory held at that moment.
            appprogramCPLStateMachine = (AppprogramCPLStateMachine)Factoray.getInstance().getTool("T_S_M_APPPROGRAM_CPL_STATE_MACHINE");
            sendMsgStartDownload();
        } while (false);
        return isHandle;
    }

    /**
     * 下载成功消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean downloadSucMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals(idCard))
                && (msgKey.equals("DataSynchronizerDowload"));
        do{
            if (!isfoul) {
                break;
            }
            if(appprogramCPLStateMachine == null) {
                // Returns true so the reply still counts as handled, even though nothing is
                // recorded.
                return true;
            }
            isHandle = true;
            // The flag is set before the check below, so this component's own completion counts
            // toward getState.
            appprogramCPLStateMachine.setFalgComplete(AppprogramCPLStateMachine.Flags.AppprogramCPLAwardProgressDataSyncHandle);

            // The complete message goes out before errCode is examined, so it is sent even when
            // the server reports an error.
            if(appprogramCPLStateMachine.getState()) { //完成
                appprogramCPLStateMachine.sendCompleteMsg();
            }
            try {
                // If msgData is not a map, the cast or get throws and the catch shows a tip
                // instead of breaking the dispatch; isHandle is already true at that point.
                HashMap<String, String> rspData = (HashMap<String, String>)msgData; // 响应数据
                // Objects.equals keeps a missing errCode from throwing. A null code differs from
                // "10000", so it is also passed to the error tool together with errMsg.
                if (!Objects.equals(rspData.get("errCode"), "10000")) {
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(rspData.get("errCode"), rspData.get("errMsg"));
                }
            } catch (Exception e) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - "
                        + "消息参数错误");
            }
        } while (false);
        return isHandle;
    }

    /**
     * 下载失败消息处理-
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean downloadErrorMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals(idCard))
                && (msgKey.equals("DataSynchronizerDowloadFail"));
        do{
            if (!isfoul) {
                break;
            }
            // Claimed before the null check, so a failure reply is consumed even when no machine
            // is held.
            isHandle = true;
            if(appprogramCPLStateMachine == null) {
                return true;
            }
            appprogramCPLStateMachine.setFlagFailed(AppprogramCPLStateMachine.Flags.AppprogramCPLAwardProgressDataSyncHandle);
            appprogramCPLStateMachine.sendFailedMsg();
        } while (false);
        return isHandle;
    }

    /**
     * 下载失败事件消息状态处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean downloadErrorRetryMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        // The message key the error popup sends for its confirm button; the comparison is exact.
        String sureBtn = "AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息";
        boolean isfoul = (callingComponentKey.equals("PopProcess"))
                && (msgKey.equals(sureBtn));
        do{
            if (!isfoul) {
                break;
            }
            isHandle = true;
            if(appprogramCPLStateMachine == null) {
                return true;
            }
            // Retries only when this component's own flag is failed. If another component failed
            // and this flag is complete, the confirm is claimed but nothing is resent.
            if (appprogramCPLStateMachine.getFlagState(AppprogramCPLStateMachine.Flags.AppprogramCPLAwardProgressDataSyncHandle)
                    .equals(StateMachineRecords.stateStatus.failed)) {
                // Resetting to waiting before resending means a second confirm click while the
                // request is pending no longer passes the failed check, so nothing is sent twice.
                appprogramCPLStateMachine.setFlagWaitting(AppprogramCPLStateMachine.Flags.AppprogramCPLAwardProgressDataSyncHandle);
                //重新发起请求即可
                sendMsgStartDownload();
            }
        } while (false);
        return isHandle;
    }

    /**
     * 开始下载数据处理
     * */
    protected void sendMsgStartDownload() {
        // Reads the task currently open on the landing page. getTaskBase must be non-null here
        // because its vendor, task and object keys go into the request.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance()
                .getTool("TaskFallPageOpenRecords");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> data = new HashMap<>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        data.put("idCard", idCard);
        data.put("objectTypeKey", "appprogram"); // 类型
        data.put("mediaKey", mediaInfoManage.getMediaKey()); // 应用信息
        data.put("mediaProductID", mediaInfoManage.getAppKey()); // 应用信息
        data.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        data.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        data.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        // Concatenated with "" so the system version fits the string-only map.
        data.put("androidosv", "" + SystemTool.SystemVersion());
        data.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());

        controlMsgParam.setParam(data);

        // The request carries idCard, so replies reach downloadSucMsgHandle or
        // downloadErrorMsgHandle above.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiAppprogramTaskAwardProgressSync",
                "", controlMsgParam);
    }
}
