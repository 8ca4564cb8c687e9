package com.frame.boostsdk.business.model.tool;

import java.util.Map;

/**
 * Model-free synchronizer posting to a url the caller gives; only errCode/errMsg are returned.
 */
public class MFreeDataCustomUrlSynchronizer extends DataSynchronizer {
    @Override
    public void register() {
    }

    public void startSyn(String url, String objKey, String msgKey, String type, String idCard, Map<String, String> param) {
        request(url, objKey, msgKey, type, idCard, param, null);
    }
}
