package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignRewardDetails;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到详情 放大页: one day's reward ("V7SignInEnLargePageOpenMsg" with its SignInData): its rules,
 * then, from the day's reward details, the amount, what the watched videos added, and either the
 * video button (fewer than useVideoNum videos watched) or the claim button.
 */
public class SignInEnLargePageComponent extends ComponentBase {
    public static final String pageCode = "7.0签到放大页";
    public static final String dayText = pageCode + "-天数";
    public static final String moneyText = pageCode + "-金额";
    public static final String enlargeText = pageCode + "-变大金额";
    public static final String videoBtn = pageCode + "-看视频按钮";
    public static final String receiveBtn = pageCode + "-领取按钮";
    public static final String closeBtn = pageCode + "-关闭按钮";

    //the day shown, null while the page is closed
    protected SignInData signInData;

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("V7SignInEnLargePageOpenMsg")) {
            openPage((SignInData) param);
            return true;
        }
        if (msg.equals("GetSignRewardDetailsCompleteMsg") && signInData != null) {
            SignRewardDetails details = (SignRewardDetails) Factoray.getInstance().getModel(SignRewardDetails.objKey);
            if (details.getSignInObjKey().equals(signInData.getObjKey())) {
                showDetails(details);
            }
            return true;
        }
        if ((msg.equals("MSG_CLICK") && id.equals(closeBtn)) || msg.equals("SignRewardSucMsg")) {
            signInData = null;
            uiManager().closePage(pageCode);
            return true;
        }
        return false;
    }

    protected void openPage(SignInData day) {
        signInData = day;
        setText(dayText, "第" + day.getDays() + "天签到");
        setText(moneyText, day.getSignInRewardAmount() + "元");
        setText(pageCode + "-规则层-本次规则", day.getThisRuleDes());
        setText(pageCode + "-规则层-每日规则", day.getDailyRuleDes());
        setText(pageCode + "-规则层-完美提示", day.getPerfectTipsDes());
        setText(pageCode + "-规则层-领取说明", day.getReceiveDes());
        for (String code : new String[]{enlargeText, videoBtn, receiveBtn}) {
            Factoray.getInstance().getUiObject().getControl(code).setShowMode(3);
        }
        uiManager().openPageNotRemove(pageCode);
        Factoray.getInstance().getMsgObject().sendMessage("GetSignRewardDetailsStartMsg", "V7SignInV4PageId", "", day.getObjKey());
    }

    protected void showDetails(SignRewardDetails details) {
        setText(moneyText, details.getRewardAmount() + "元");
        boolean isEnlarged = parseMoney(details.getEnlargeAmount()) > 0;
        setText(enlargeText, "已变大" + details.getEnlargeAmount() + "元");
        Factoray.getInstance().getUiObject().getControl(enlargeText).setShowMode(isEnlarged ? 1 : 3);
        boolean isVideoLeft = details.getViewVideoNum() < signInData.getUseVideoNum();
        setText(videoBtn, "看视频放大(" + details.getViewVideoNum() + "/" + signInData.getUseVideoNum() + ")");
        Factoray.getInstance().getUiObject().getControl(videoBtn).setShowMode(isVideoLeft ? 1 : 3);
        Factoray.getInstance().getUiObject().getControl(receiveBtn).setShowMode(isVideoLeft ? 3 : 1);
    }

    protected static float parseMoney(String money) {
        try {
            return Float.parseFloat(money);
        } catch (Exception e) {
            return 0;
        }
    }

    protected void setText(String code, String text) {
        ((UITextView) Factoray.getInstance().getUiObject().getControl(code)).setText(text);
    }

    protected UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
