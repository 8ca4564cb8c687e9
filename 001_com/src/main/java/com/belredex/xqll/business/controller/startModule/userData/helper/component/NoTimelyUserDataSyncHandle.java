package com.belredex.xqll.business.controller.startModule.userData.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.ExecuteCallBack;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * BelreDexSDK.installNoTimelyUserData: (StartModuleNoTimelyUserDataId, StartModuleStartMsg) downloads
 * the user's app and audit tasks in progress; once both have answered the host's callback gets
 * suc (both "10000") or fail.
 */
public class NoTimelyUserDataSyncHandle extends ComponentBase {
    protected String[] idCards = {"NoTimelyUserDataSyncHandle_appprogram", "NoTimelyUserDataSyncHandle_audit"};
    protected String[] apiNames = {"HttpApiApprogramUserProgressTaskDataSync", "HttpApiUserProgressTaskDataSync"};
    //per request: null waiting, true done, false failed
    protected Boolean[] results = new Boolean[2];

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (id.equals("StartModuleNoTimelyUserDataId") && msg.equals("StartModuleStartMsg")) {
            MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
            for (int i = 0; i < idCards.length; i++) {
                results[i] = null;
                ControlMsgParam msgParam = new ControlMsgParam();
                HashMap<String, String> map = new HashMap<>();
                map.put("idCard", idCards[i]);
                map.put("objectTypeKey", i == 0 ? "appprogram" : "audit");
                map.put("mediaKey", media.getMediaKey());
                map.put("mediaProductID", media.getAppKey());
                msgParam.setParam(map);
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", apiNames[i], "", msgParam);
            }
            return true;
        }
        for (int i = 0; i < idCards.length; i++) {
            if (id.equals(idCards[i]) && msg.startsWith("DataSynchronizerDowload")) {
                results[i] = msg.equals("DataSynchronizerDowload") && Objects.equals(((HashMap<?, ?>) param).get("errCode"), "10000");
                resultHandle();
                return true;
            }
        }
        return false;
    }

    protected void resultHandle() {
        if (results[0] == null || results[1] == null) {
            return;
        }
        ExecuteCallBack callBack = BelreDexSDK.getInstance().getNoTimelyUserDataInitCallBack();
        if (callBack == null) {
            return;
        }
        if (results[0] && results[1]) {
            callBack.suc();
        } else {
            callBack.fail();
        }
    }
}
