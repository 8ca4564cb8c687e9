package com.belredex.xqll.business.controller.httpApi.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/**
 * The SDK's server requests by name: (HttpApi<Name>, HttpApiStartDownload | HttpApiStartUpload,
 * ControlMsgParam{idCard, fields…}) starts the request the table names, with the string fields as
 * its parameters; the synchronizer answers DataSynchronizerDowload/Upload (or …Fail) to idCard.
 * A request with a model fills that model (its key made from the fields, "{field}" replaced); a
 * request without one names its server keys.
 */
public class HttpApiRequestHandle extends ComponentBase {
    //{name, model key} or {name, null, server objKey, server msgKey}
    protected static final String[][] API_LIST = {
            {"HttpApiTaskStateVerifyDataSync", "{taskObjKey}_TaskStateVerifyInfo"},
            {"HttpApiListTaskStateVerifyDataSync", "{taskObjKey}_TaskListStateVerifyInfo"},
            {"HttpApiTaskProgressStateVerifyDataSync", "{taskObjKey}_TaskProgressVerifyInfo"},
            {"HttpApiActivityTaskStateVerifyDataSync", "{taskObjKey}_ActivityRewardTaskStateVerifyInfo"},
            {"HttpApiApprogramUserProgressTaskDataSync", "AppprogramUserProgressTaskManage"},
            {"HttpApiUserProgressTaskDataSync", "UserProgressTaskManage"},
            {"HttpApiGameMyReplayDataSync", "GameMyReplayData"},
            {"HttpApiAppprogramTaskDetailDataSync", "{objectTypeKey}_{vendorKey}_{taskKey}_TaskDetailInfo"},
            {"HttpApiGameTaskDetailDataSync", "{objectTypeKey}_{vendorKey}_{taskKey}_TaskDetailInfo"},
            {"HttpApiTaskDetailDataSync", "{objectTypeKey}_{vendorKey}_{taskKey}_TaskDetailInfo"},
            {"HttpApiGainTaskDetailSyncMsg", "{objTypeKey}_{vendorKey}_{taskKey}_GainTaskDetailInfo"},
            {"HttpApiGameTaskAwardProgressSync", "{taskObjKey}_TaskAwardProgressGameManage"},
            {"HttpApiGameUserProgressTaskDataSync", null, "SdkTaskController", "getUserProgressTask"},
            {"HttpApiAppprogramTaskAwardProgressSync", null, "SdkTaskController", "getAppprogramAwardProgress"},
            {"HttpApiQueryDeviceIsSoftwareSync", null, "SdkDeviceController", "queryDeviceIsSoftware"},
            {"HttpApiAppprogramCancelTaskDataSync", null, "SdkTaskController", "cancelTask"},
            {"HttpApiCancelTaskDataSync", null, "SdkTaskController", "cancelTask"},
            {"HttpApiApplyListenSyncMsg", null, "SdkListenController", "applyListen"},
            {"HttpApiCancelMonitorSync", null, "SdkListenController", "cancelListen"},
    };

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        boolean isDownload = msg.equals("HttpApiStartDownload");
        if (!isDownload && !msg.equals("HttpApiStartUpload") || !(param instanceof ControlMsgParam)) {
            return false;
        }
        for (String[] api : API_LIST) {
            if (api[0].equals(id)) {
                startRequest(api, isDownload ? "download" : "upload", (Map<?, ?>) ((ControlMsgParam) param).getParam());
                return true;
            }
        }
        return false;
    }

    protected void startRequest(String[] api, String type, Map<?, ?> fields) {
        DataSyncTool dataSyncTool = ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init().setSyncType(type);
        String modelKey = api[1];
        for (Map.Entry<?, ?> entry : fields.entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (key.equals("idCard")) {
                dataSyncTool.setSyncIdCard(value);
            } else {
                dataSyncTool.addParameter(key, value);
                if (modelKey != null) {
                    modelKey = modelKey.replace("{" + key + "}", value);
                }
            }
        }
        if (modelKey != null) {
            dataSyncTool.setModelKey(modelKey);
        } else {
            dataSyncTool.setSyncInfo(api[2], api[3]);
        }
        dataSyncTool.startSync();
    }
}
