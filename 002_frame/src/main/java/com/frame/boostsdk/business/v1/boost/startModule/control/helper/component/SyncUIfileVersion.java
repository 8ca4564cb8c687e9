/*
 * Starts an upload-mode sync of the UI configuration model when the start-module message arrives,
 * then turns the synchronizer's result messages into success or failure notices. The downKey field
 * is shared state: the start handler may replace it with the incoming message key, and both result
 * handlers only accept messages whose key equals it. receiveMsg tries the three handlers in turn
 * and stops at the first that claims the message.
 */
package com.frame.boostsdk.business.v1.boost.startModule.control.helper.component;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步补量UI版本配置
 * */
public class SyncUIfileVersion extends ComponentBase {

    /**
     * Correlation key for this sync. It keeps this default unless a start message carries a
     * non-empty key.
     */
    protected String downKey = "SyncUIfileVersion";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String messageKey, String messageName, Object messagecontent) {
        // The || chain short-circuits, so at most one handler acts on a given message, and the
        // result tells the caller whether it was consumed.
        return syncUserInfoMsgDeal(messageKey,messageName,messagecontent)
                || syncUserInfoSucMsgDeal(messageKey,messageName,messagecontent)
                || syncUserInfoFailMsgDeal(messageKey,messageName,messagecontent);
    }

    public boolean syncUserInfoMsgDeal(String messageKey, String messageName, Object messagecontent){
        boolean isHandle = false;
        if(messageName.equals("StartModuleStartMsg")){
            Map<String,String> param = new HashMap<>();
            // A null or empty key leaves the previous downKey in place, so replies are then
            // matched against that older value.
            if (messageKey != null && !messageKey.equals("")) {
                downKey = messageKey;
            }
            SystemTool.LogWarn("开始同步补量UI配置");

            // The same BzDefine1.UIConfigData key is set as the objKey in UIConfigData, and the
            // empty param map adds no extra request fields.
            dataSynchronizer.startSyn(BzDefine1.UIConfigData,"upload",downKey,param);
            isHandle = true;
        }
        return isHandle;
    }
    public boolean syncUserInfoSucMsgDeal(String messageKey, String messageName, Object messagecontent){
        boolean isHandle = false;
        // Replies meant for other syncs carry a different key and fall through unhandled.
        if(messageName.equals("DataSynchronizerUpload") && messageKey.equals(downKey)){
            Map<String,String> returnMap = (Map<String, String>) messagecontent;
            String errCode = returnMap.get("errCode");
            // Only errCode "10000" counts as success. Any other code sends the failure message
            // with the full reply map attached.
            if(errCode.equals("10000")){
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.UPDATA_SIGNIN_CONFIG_DATA_SUC_MSG,"","","");
            }else{
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.UPDATA_SIGNIN_CONFIG_DATA_FAIL_MSG,downKey,"",messagecontent);
            }
            isHandle =true;
        }
        return isHandle;
    }
    public boolean syncUserInfoFailMsgDeal(String messageKey, String messageName, Object messagecontent){
        boolean isHandle = false;
        // A transport-level failure sends the same failure message as a bad errCode, but with an
        // empty payload instead of the reply map.
        if(messageName.equals("DataSynchronizerUploadFail") && messageKey.equals(downKey)){
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.UPDATA_SIGNIN_CONFIG_DATA_FAIL_MSG,downKey,"","");
            isHandle =true;
        }
        return isHandle;
    }
}
