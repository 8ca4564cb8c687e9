/*
 * Starts a download of one master's apprentice data when the message with id
 * httpApiSearchApprenticeDataSyncMsg and message HttpApiStartDownload arrives. The idCard,
 * masterWorker and apprentice values are read from the map inside the message's ControlMsgParam.
 * They go to the DataSynchronizerReturnOnly sync object as masterId and apprenticeId, under an
 * object key built from the master id. Any exception while doing this shows a confirm-only tip
 * instead. The message counts as handled either way.
 */
package com.frame.abs.business.controller.v6.dataSync.helper.component.apprentice;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.model.v6.inviteRecordPage.ApprenticeDataManageV2;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class SearchApprenticeDataSyncHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        return startGetDataMsg(id,msg,parameter);
    }

    /**
     * 开始获取数据 消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startGetDataMsg(String id, String msg, Object parameter){
        boolean isHandle = false;
        String searchApprenticeDataSyncMsg = "httpApiSearchApprenticeDataSyncMsg";
        String startDownloadMsg = "HttpApiStartDownload";

        // 开始api主动下载数据
        if(id.equals(searchApprenticeDataSyncMsg) && msg.equals(startDownloadMsg)){
            try{
                // The parameter must be a ControlMsgParam whose param is a HashMap, or the cast
                // throws and the catch shows the tip. A missing key yields null, which is passed
                // on unchecked.
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
                HashMap<String,Object> map = (HashMap<String,Object>)controlMsgParam.getParam();
                String idCard = (String) map.get("idCard");
                String masterWorker = (String) map.get("masterWorker");
                String apprentice = (String) map.get("apprentice");

                DataSynchronizer dataSynchronizer = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
                String useIdCard = idCard;
                HashMap<String,String> parameters = new HashMap<String,String>();
                parameters.put("masterId",masterWorker);
                parameters.put("apprenticeId",apprentice);
                // For a masterWorker of "m1" the key is "m1_" followed by
                // ApprenticeDataManageV2.objKey, so each master gets its own object key.
                String objKey = masterWorker + "_" + ApprenticeDataManageV2.objKey;
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer
                        .getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn(objKey,"download",useIdCard,parameters);
            }catch (Exception e){
                // The tip's user data is the message id plus "_error".
                String customMsg = "httpApiSearchApprenticeDataSyncMsg" + "_error";
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                String content = "开始获取奖励指标数据同步消息异常，请排查传入参数是否准确！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("确定");
                tipsManage.setUserData(customMsg);
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }
            // Set whether the start succeeded or fell into the catch, so a failed start is still
            // reported as handled.
            isHandle = true;
        }
        return isHandle;
    }

}
