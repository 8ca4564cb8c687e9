package com.frame.abs.business.tool;

import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * Builds one model sync: init(), then id card, model key, type and fields, then startSync(). The
 * reply comes back to the id card as DataSynchronizerDowload / DataSynchronizerUpload (or …Fail).
 */
public class DataSyncTool extends ToolsObjectBase {
    protected String syncType = "";
    protected String syncModelKey = "";
    protected String syncIdCard = "";
    protected HashMap<String, String> syncMap = new HashMap<>();

    //drops the previous request's values
    public DataSyncTool init() {
        syncType = "";
        syncModelKey = "";
        syncIdCard = "";
        syncMap = new HashMap<>();
        return this;
    }

    public DataSyncTool addParameter(String key, String value) {
        syncMap.put(key, value);
        return this;
    }

    public DataSyncTool setSyncType(String type) {
        syncType = type;
        return this;
    }

    public DataSyncTool setModelKey(String modelKey) {
        syncModelKey = modelKey;
        return this;
    }

    public DataSyncTool setSyncIdCard(String idCard) {
        syncIdCard = idCard;
        return this;
    }

    //sends nothing when the type, id card or model key is missing
    public void startSync() {
        if (SystemTool.isEmpty(syncType) || SystemTool.isEmpty(syncIdCard) || SystemTool.isEmpty(syncModelKey)) {
            return;
        }
        DataSynchronizer dataSynchronizer = Factoray.getInstance().getTool("DataSynchronizer");
        dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly").startSyn(syncModelKey, syncType, syncIdCard, syncMap);
    }
}
