package com.belredex.xqll.business.model.tool;

import java.util.Map;

/**
 * Synchronizer without a model: the caller gives the server keys, the reply only reports
 * {errCode, errMsg}.
 */
public class MFreeDataSynchronizer extends DataSynchronizer {
	@Override
	public void register() {
	}

	public void startSyn(String objKey, String msgKey, String type, String idCard, Map<String, String> param) {
		request(objKey, msgKey, type, idCard, param, null);
	}
}
