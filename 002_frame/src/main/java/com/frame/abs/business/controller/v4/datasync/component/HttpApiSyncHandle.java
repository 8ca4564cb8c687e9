package com.frame.abs.business.controller.v4.datasync.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the server sync of one model that "HttpApiStartDownload" / "HttpApiStartUpload" names by
 * its id. The message's ControlMsgParam holds a map: "idCard" is the id the reply comes back to
 * (DataSynchronizerDowload / DataSynchronizerUpload or …Fail), every other entry is a request field.
 */
public class HttpApiSyncHandle extends ComponentBase {
    protected final String apiId;
    protected final String modelName;
    //the request field whose value prefixes the model key (one model per user), or null
    protected final String keyPrefixField;

    public HttpApiSyncHandle(String apiId, String modelName, String keyPrefixField) {
        this.apiId = apiId;
        this.modelName = modelName;
        this.keyPrefixField = keyPrefixField;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        boolean isDownload = msg.equals("HttpApiStartDownload");
        if (!id.equals(apiId) || !(isDownload || msg.equals("HttpApiStartUpload"))) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) ((ControlMsgParam) param).getParam();
        HashMap<String, String> fields = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!"idCard".equals(entry.getKey())) {
                fields.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        String modelKey = keyPrefixField == null ? modelName : map.get(keyPrefixField) + "_" + modelName;
        DataSynchronizer dataSynchronizer = Factoray.getInstance().getTool("DataSynchronizer");
        dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly")
                .startSyn(modelKey, isDownload ? "download" : "upload", String.valueOf(map.get("idCard")), fields);
        return true;
    }
}
