package com.belredex.xqll.business.tool;

import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.business.model.tool.DataSynchronizerReturnOnly;
import com.belredex.xqll.business.model.tool.MFreeDataSynchronizer;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * 数据同步工具
 */
public class DataSyncTool extends ToolsObjectBase {
	public static final String objKey = "DataSyncTool";
	/**
	 * Both synchronizers come from the "DataSynchronizer" tool by key. A different type under a key
	 * throws ClassCastException here.
	 */
	public DataSyncTool() {
		DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
		mFreeDataSynchronizer = (MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
		dataSynchronizerReturnOnly =(DataSynchronizerReturnOnly)dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly"); 
	}
	
	protected MFreeDataSynchronizer mFreeDataSynchronizer;
	protected DataSynchronizerReturnOnly dataSynchronizerReturnOnly;
	protected String syncType = "";
	protected String syncModelKey = "";
	protected HashMap<String, String> syncMap = new HashMap<String, String>();
	protected String syncIdCard = "";
	protected String syncObjKey = "";
	protected String syncMsgKey = "";

	/**
	 * Builder fields persist on the instance, so call init before each new request to drop the
	 * previous values.
	 */
	public DataSyncTool init() {
		syncType = "";
		syncModelKey = "";
		syncMap.clear();
		syncIdCard = "";
		syncObjKey = "";
		syncMsgKey = "";
		return this;
	}

	public DataSyncTool addParameter(String key, String value) {
		// Adding the same key again overwrites the earlier value.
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

	public DataSyncTool setSyncInfo(String objKey, String msgKey) {
		this.syncObjKey = objKey;
		this.syncMsgKey = msgKey;
		return this;
	}

	public DataSyncTool setSyncIdCard(String idCard) {
		this.syncIdCard = idCard;
		return this;
	}

	/**
	 * A set model key routes to the return-only synchronizer, else the model-free one is used.
	 * Invalid info sends nothing and reports nothing.
	 */
	public void startSync() {
		if (verifySyncInfo()) {
			if (SystemTool.isEmpty(syncModelKey)) {
				mFreeDataSynchronizer.startSyn(syncObjKey, syncMsgKey, syncType, syncIdCard, syncMap);
			} else {
				dataSynchronizerReturnOnly.startSyn(syncModelKey, syncType, syncIdCard, syncMap);
			}
		}
	}

	protected boolean verifySyncInfo() {
		// && binds tighter than ||. The check fails if type or idCard is empty, or if there is no
		// model key and objKey or msgKey is empty.
		if (SystemTool.isEmpty(syncType) 
				|| SystemTool.isEmpty(syncIdCard) 
				|| SystemTool.isEmpty(syncModelKey) && (SystemTool.isEmpty(syncObjKey) || SystemTool.isEmpty(syncMsgKey))) {
			return false;
		} else {
			return true;
		}
	}
}
