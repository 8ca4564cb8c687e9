/*
 * Holds the settings of a real-name verification reward activity as read from a server reply. The
 * constructor sets the request keys and takes the request domain from SoftInfo. jsonToObj(String)
 * unwraps the "returnData" object and then its "realNameActivityWithdraw" object, and passes the
 * result to jsonToObj(JSONObject). That method resets every field through initData before reading
 * top-level fields. It then hands the "wecharRealName" object to the GainTenMoneyReward model and
 * reads the remaining button, count and close settings from "zfbRealName".
 */
package com.frame.abs.business.model.v10;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.v10.gainTenMoneyReward.GainTenMoneyReward;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class RealNameActivityInfo extends BusinessModelBase {
    public static final String objKey = "RealNameActivityInfo";

    protected String moneyDetailDesc = "";//实名认证后领取红包多少元

    protected String moneyGuideDesc = "";//上面领取后的提示

    protected String guideType = "";//上面提示的一些规则

    protected String buttonDesc = "";//领到红包后的按钮描述

    protected String windowDownDesc = "";//点击领取按钮，下面的描述

    protected int alipayViewCount = 0 ;//还可以领取多少套红包

    protected String openType = "";//判断是否开启奖励活动

    protected String realNameType = "";//领取方式(zfb,wechat)

    /**
     * Starts as true, and the parser also treats a missing or empty "isClose" value as true.
     */
    protected boolean isClose = true ;

    protected String noCloseDesc = "" ;

    protected boolean isOpenPhoneVerify = true;   //控制是否进行手机认证
    /**
     * Taken from the factory once, at construction; both parsing and initData write into this same
     * model object.
     */
    protected GainTenMoneyReward gainTenMoneyReward = (GainTenMoneyReward) Factoray.getInstance().getModel("GainTenMoneyReward");
    protected JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
    public RealNameActivityInfo() {
        // These request identifiers go into fields inherited from BusinessModelBase, and the
        // domain comes from the SoftInfo tool.
        serverRequestMsgKey = "zfbRealNameRecordV3";
        serverRequestObjKey = "CashWithdrawalManage";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String jsonStr) {
        // If "returnData" is absent or does not parse, returnDataObject is null and the inner
        // method is never called. Then no reset happens, so all fields keep the values from the
        // last parse.
        JSONObject jsonObject= jsonTool.jsonToObject(jsonStr);
        String returnData = jsonTool.getString(jsonObject,"returnData");
        JSONObject returnDataObject = jsonTool.jsonToObject(returnData);
        if(returnDataObject!=null){
            String realNameActivityWithdraw = jsonTool.getString(returnDataObject,"realNameActivityWithdraw");
            JSONObject realNameActivityWithdrawObject = jsonTool.jsonToObject(realNameActivityWithdraw);
            jsonToObj(realNameActivityWithdrawObject);
        }
    }

    public void jsonToObj(JSONObject realNameActivityWithdrawObject){
        // Resetting first means any key missing from this payload, or a null object, leaves its
        // field at the default rather than at the previous parse's value.
        initData();
        if(realNameActivityWithdrawObject!=null){
            moneyDetailDesc = jsonTool.getString(realNameActivityWithdrawObject,"moneyDetailDesc");
            openType = jsonTool.getString(realNameActivityWithdrawObject,"openType");
            realNameType = jsonTool.getString(realNameActivityWithdrawObject,"realNameType");
            moneyGuideDesc = jsonTool.getString(realNameActivityWithdrawObject,"moneyGuideDesc");
            guideType = jsonTool.getString(realNameActivityWithdrawObject,"guideType");
            String isOpenPhoneVerifyString=jsonTool.getString(realNameActivityWithdrawObject,"isOpenPhoneVerify");
            // Only the exact string "open" turns verification on. "Open", "close", an empty value
            // or a missing key all give false, even though the default before parsing is true.
            if(!SystemTool.isEmpty(isOpenPhoneVerifyString) &&isOpenPhoneVerifyString.equals("open")){
                isOpenPhoneVerify=true;
            }else {
                isOpenPhoneVerify=false;
            }
            String wecharRealName = jsonTool.getString(realNameActivityWithdrawObject,"wecharRealName");
            JSONObject wecharRealNameJsonObject = jsonTool.jsonToObject(wecharRealName);
            // The wechat object is parsed only when present; otherwise GainTenMoneyReward keeps
            // the reset state that initData gave it.
            if(wecharRealNameJsonObject!=null){
                gainTenMoneyReward.jsonObjToObj(wecharRealNameJsonObject);
            }
            String zfbRealName = jsonTool.getString(realNameActivityWithdrawObject,"zfbRealName");
            JSONObject zfbRealNameJsonObject = jsonTool.jsonToObject(zfbRealName);

            // Button text, close state and count come only from the "zfbRealName" object; without
            // it they stay at their reset defaults.
            if(zfbRealNameJsonObject!=null){
                String isCloseString = jsonTool.getString(zfbRealNameJsonObject,"isClose");
                // An empty value or "true" means closed; any other non-empty text, such as "false"
                // or "no", sets it to false.
                if(SystemTool.isEmpty(isCloseString) || isCloseString.equals("true")) {
                    isClose = true;
                }else{
                    isClose = false;
                }
                noCloseDesc = jsonTool.getString(zfbRealNameJsonObject,"noCloseDesc");

                buttonDesc = jsonTool.getString(zfbRealNameJsonObject,"buttonDesc");
                windowDownDesc = jsonTool.getString(zfbRealNameJsonObject,"windowDownDesc");
                try {
                    // Any failure to parse gives 0, for example "" or "3.5". A null string from
                    // getString also throws inside parseInt and ends up as 0.
                    alipayViewCount = Integer.parseInt(jsonTool.getString(zfbRealNameJsonObject,"alipayViewCount"));
                }catch (Exception e){
                    alipayViewCount = 0;
                }
            }

        }
    }

    /**
     * Restores the same defaults as the field initializers and also resets the shared
     * GainTenMoneyReward model, so a reset here clears the wechat part as well.
     */
    public void initData(){
        gainTenMoneyReward.initData();
        alipayViewCount = 0;
        moneyDetailDesc = "";//实名认证后领取红包多少元

        moneyGuideDesc = "";//上面领取后的提示

        guideType = "";//上面提示的一些规则

        buttonDesc = "";//领到红包后的按钮描述

        windowDownDesc = "";//点击领取按钮，下面的描述

        openType = "";//判断是否开启奖励活动

        realNameType = "";//领取方式(zfb,wechat)

        isClose = true ;

        isOpenPhoneVerify = true;   //控制是否进行手机认证

        noCloseDesc = "" ;
    }

    public String getMoneyDetailDesc() {
        return moneyDetailDesc;
    }

    public void setMoneyDetailDesc(String moneyDetailDesc) {
        this.moneyDetailDesc = moneyDetailDesc;
    }

    public String getMoneyGuideDesc() {
        return moneyGuideDesc;
    }

    public void setMoneyGuideDesc(String moneyGuideDesc) {
        this.moneyGuideDesc = moneyGuideDesc;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getWindowDownDesc() {
        return windowDownDesc;
    }

    public void setWindowDownDesc(String windowDownDesc) {
        this.windowDownDesc = windowDownDesc;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(String realNameType) {
        this.realNameType = realNameType;
    }

    public int getAlipayViewCount() {
        return alipayViewCount;
    }

    public void setAlipayViewCount(int alipayViewCount) {
        this.alipayViewCount = alipayViewCount;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public String getNoCloseDesc() {
        return noCloseDesc;
    }

    public void setNoCloseDesc(String noCloseDesc) {
        this.noCloseDesc = noCloseDesc;
    }

    public boolean isOpenPhoneVerify() {
        return isOpenPhoneVerify;
    }

    public void setOpenPhoneVerify(boolean openPhoneVerify) {
        isOpenPhoneVerify = openPhoneVerify;
    }

    /**
     * Known guideType values to compare against; guideType itself is stored as whatever string the
     * server sends, with no check against these.
     */
    public static class GuideType{
        public static final String TO_ALIPAY_POP = "toAlipayPop";
        public static final String TO_WITHDRAW_RECORD = "toWithdrawRecord";
    }
}
