/*
 * Uploads an apprentice status change to the cloud when the message with id
 * httpApiTagApprenticeDataSyncMsg and message HttpApiStartDownload arrives. The idCard,
 * apprenticeId, tag and bindDate values are read from the map in the message's ControlMsgParam.
 * The last three become the request parameters. They are sent through the DataSyncModelFreeUse
 * synchronizer to FissionRecordsQueryController with action apprenticeStatusChange and type
 * upload. A missing synchronizer gives an error tip through showErrTips. An exception gives a
 * confirm-only tip whose user data is the message id plus "_error".
 */
package com.frame.abs.business.controller.v6.dataSync.helper.component.apprentice;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 标记徒弟数据同步 Handle
 */
public class TagApprenticeDataSyncHandle extends ComponentBase {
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
        // Despite its name, this local holds the tag message id "httpApiTagApprenticeDataSyncMsg".
        String searchApprenticeDataSyncMsg = "httpApiTagApprenticeDataSyncMsg";
        String startDownloadMsg = "HttpApiStartDownload";

        // 开始api主动下载数据
        if(id.equals(searchApprenticeDataSyncMsg) && msg.equals(startDownloadMsg)){
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
                // A parameter that is not a ControlMsgParam holding a HashMap makes the cast
                // throw, which lands in the catch. Missing keys give null values that are sent as
                // they are.
                HashMap<String,Object> map = (HashMap<String,Object>)controlMsgParam.getParam();
                String idCard = (String) map.get("idCard");
                String apprenticeId = (String) map.get("apprenticeId");
                String tag = (String) map.get("tag");
                String bindDate = (String) map.get("bindDate");

                DataSynchronizer dataSynchronizer = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
                String useIdCard = idCard;
                HashMap<String,String> parameters = new HashMap<String,String>();
                parameters.put("apprenticeId",apprenticeId);
                parameters.put("tag",tag);
                parameters.put("bindDate",bindDate);
                // 获取M层同步器，上送云端
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj
                        ("DataSyncModelFreeUse");
                // getDataSyncObj may give null here. The upload then is skipped and showErrTips is
                // called with a title and a detail text.
                if(mFreeDataSynchronizer != null){
                    mFreeDataSynchronizer.startSyn("FissionRecordsQueryController","apprenticeStatusChange","upload"
                            ,useIdCard,parameters);
                }else {
                    showErrTips("无M层数据同步器获取异常","开始绑定师傅信息消息异常 - 无M层数据同步器获取异常");
                }
            }catch (Exception e){
                String customMsg = "httpApiTagApprenticeDataSyncMsg" + "_error";
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                String content = "开始标记徒弟数据同步消息异常，请排查传入参数是否准确！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("确定");
                tipsManage.setUserData(customMsg);
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }
            // Set after every path, including the null synchronizer and the exception, so this
            // message is always reported handled.
            isHandle = true;
        }
        return isHandle;
    }


}
