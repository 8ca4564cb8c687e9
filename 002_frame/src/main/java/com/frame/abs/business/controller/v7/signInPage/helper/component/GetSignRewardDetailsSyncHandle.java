package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignRewardDetails;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * 获取 签到奖励详情: "GetSignRewardDetailsStartMsg" with a day's objKey downloads its
 * SignRewardDetails, then "GetSignRewardDetailsCompleteMsg"; a refusal is toasted, a network
 * failure offers a retry.
 */
public class GetSignRewardDetailsSyncHandle extends ComponentBase {
    public static final String idCard = "GetSignRewardDetailsSyncHandle";
    protected String signInObjKey = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("GetSignRewardDetailsStartMsg")) {
            signInObjKey = (String) param;
            startSync();
            return true;
        }
        if (msg.equals("ImmediatelyRetryMsg") && id.equals(idCard + "_error")) {
            startSync();
            return true;
        }
        if (!id.equals(idCard)) {
            return false;
        }
        if (msg.equals("DataSynchronizerDowload")) {
            loaddingClose();
            Map<?, ?> map = (Map<?, ?>) param;
            if ("10000".equals(map.get("errCode"))) {
                Factoray.getInstance().getMsgObject().sendMessage("GetSignRewardDetailsCompleteMsg", idCard, "", "");
            } else {
                toastTips(String.valueOf(map.get("errMsg")));
            }
            return true;
        }
        if (msg.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();
            showErrTipsV2(idCard + "_error", "网络异常，请重试！", "1");
            return true;
        }
        return false;
    }

    protected void startSync() {
        loaddingShow("加载中...");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey(SignRewardDetails.objKey).setSyncType("download")
                .addParameter("signInObjKey", signInObjKey).startSync();
    }
}
