package com.frame.abs.business.controller.v7.signInPage.helper.component;

import android.app.Activity;

import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.SignRewardDetails;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.Map;

/**
 * 签到详情max 放大页视频: the reward page's video button plays a reward video of the day's ad
 * position (SignInData.viewAdCode in "V4AdPositionManage": the position's first GDT reward ad,
 * its adCodeId). A video watched to its end is uploaded ("signInVideoView" on SignInBzManage, as
 * SignRewardSyncHandle uploads), then the day's reward details are fetched again. No video: a toast.
 */
public class EnlargePageVideoViewingComponent extends SignRewardSyncHandle {

    public EnlargePageVideoViewingComponent() {
        super("EnlargePageVideoViewingComponent", "signInVideoView");
    }

    @Override
    protected boolean startMsgHandle(String id, String msg) {
        if (msg.equals("MSG_CLICK") && id.equals(SignInEnLargePageComponent.videoBtn)) {
            SignRewardDetails details = (SignRewardDetails) Factoray.getInstance().getModel(SignRewardDetails.objKey);
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            SignInData signInData = signInGroup.getSignInDataByObjKey(details.getSignInObjKey());
            if (signInData != null) {
                signInObjKey = signInData.getObjKey();
                playVideo(signInData.getViewAdCode());
            }
            return true;
        }
        return false;
    }

    @Override
    protected void uploadSucHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("GetSignRewardDetailsStartMsg", idCard, "", signInObjKey);
    }

    protected void playVideo(String adPositionCode) {
        AdPositionManage adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
        JSONObject ad = null;
        for (JSONObject candidate : adPositionManage.findAdList(adPositionCode)) {
            if (candidate.optString("bussinessName").equals("gdt") && candidate.optString("adType").equals("rewardVideo")) {
                ad = candidate;
                break;
            }
        }
        if (ad == null) {
            toastTips("暂无视频，请稍后再试");
            return;
        }
        final Activity activity = EnvironmentTool.getInstance().getActivity();
        final RewardVideoAD[] video = new RewardVideoAD[1];
        video[0] = new RewardVideoAD(activity, ad.optString("adCodeId"), new RewardVideoADListener() {
            boolean isReward = false;

            @Override
            public void onADLoad() {
                video[0].showAD(activity);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                isReward = true;
            }

            @Override
            public void onADClose() {
                if (isReward) {
                    startUpload();
                }
            }

            @Override
            public void onError(AdError error) {
                toastTips("视频加载失败，请稍后再试");
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }
        }, false);
        video[0].loadAD();
    }
}
