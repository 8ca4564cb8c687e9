package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.business.model.v7.signInData.SignRewardDetails;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取 签到奖励: the reward page's claim button uploads the claim of the shown day
 * ("receiveSignInReward" on SignInBzManage, param signInObjKey); success: "SignRewardSucMsg"
 * {signInObjKey, rewardAmount}. Refused: a toast of the server's text; no answer: a retry popup.
 */
public class SignRewardSyncHandle extends ComponentBase {
    protected final String idCard;
    protected final String msgKey;
    protected String signInObjKey = "";
    protected String rewardAmount = "";

    public SignRewardSyncHandle() {
        this("SignRewardSyncHandle", "receiveSignInReward");
    }

    protected SignRewardSyncHandle(String idCard, String msgKey) {
        this.idCard = idCard;
        this.msgKey = msgKey;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (startMsgHandle(id, msg)) {
            return true;
        }
        if (msg.equals("ImmediatelyRetryMsg") && id.equals(idCard + "_error")) {
            startUpload();
            return true;
        }
        if (!id.equals(idCard)) {
            return false;
        }
        if (msg.equals("DataSynchronizerUpload")) {
            loaddingClose();
            Map<?, ?> map = (Map<?, ?>) param;
            if ("10000".equals(map.get("errCode"))) {
                uploadSucHandle();
            } else {
                toastTips(String.valueOf(map.get("errMsg")));
            }
            return true;
        }
        if (msg.equals("DataSynchronizerUploadFail")) {
            loaddingClose();
            showErrTipsV2(idCard + "_error", "网络异常，请重试！", "1");
            return true;
        }
        return false;
    }

    protected boolean startMsgHandle(String id, String msg) {
        if (msg.equals("MSG_CLICK") && id.equals(SignInEnLargePageComponent.receiveBtn)) {
            SignRewardDetails details = (SignRewardDetails) Factoray.getInstance().getModel(SignRewardDetails.objKey);
            signInObjKey = details.getSignInObjKey();
            rewardAmount = details.getRewardAmount();
            startUpload();
            return true;
        }
        return false;
    }

    protected void uploadSucHandle() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> reward = new HashMap<>();
        reward.put("signInObjKey", signInObjKey);
        reward.put("rewardAmount", rewardAmount);
        controlMsgParam.setParam(reward);
        Factoray.getInstance().getMsgObject().sendMessage("SignRewardSucMsg", idCard, "", controlMsgParam);
    }

    //a model-free upload of the day to SignInBzManage; the result comes back to idCard
    protected void startUpload() {
        loaddingShow("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("signInObjKey", signInObjKey);
        DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
        ((MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse"))
                .startSyn("SignInBzManage", msgKey, "upload", idCard, map);
    }
}
