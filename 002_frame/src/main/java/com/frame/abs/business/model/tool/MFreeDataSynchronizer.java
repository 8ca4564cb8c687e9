package com.frame.abs.business.model.tool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * Model-free synchronizer: the caller names the server keys; the request goes to the app's request
 * domain and only errCode/errMsg come back.
 */
public class MFreeDataSynchronizer extends DataSynchronizer {
    @Override
    public void register() {
    }

    public void startSyn(String objKey, String msgKey, String type, String idCard, Map<String, String> param) {
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        request(softInfo.getRequestDoMain(), objKey, msgKey, type, idCard, param, null);
    }
}
