/*
 * Holds the request inputs and parsed reply of a real-name verification call. The constructor
 * fixes the server object and message keys and takes the request URL from the SoftInfo tool's
 * login domain. Callers set the name and ID card number before the request goes out. jsonToObject
 * then reads the reply's code and message into state and errorWarn, and copies that same name and
 * ID card into the shared UserData model.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class RealNameAuthData extends BusinessModelBase {
    /**
     * Reply code from the last parsed response, kept as text; it stays empty until jsonToObject
     * reads one.
     */
    protected String state = "";
    protected String errorWarn="";
    protected String realName="";
    protected String idCard="";
    protected String cardType="";
    protected String phone="";
    protected boolean isResubmit=false;

    public RealNameAuthData() {
        // Both keys and requestUrl are base-class fields that this constructor fills, so every
        // instance targets the same endpoint.
        uploadServerRequestObjKey = "FlexibleEmploymentController";
        uploadServerRequestMsgKey = "flexibleEmploymentUserSign";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin() ;
    }
    @Override
    public void jsonToObject(String str) {
        SystemTool.LogWarn("实名认证数据"+str);
        try {
            JsonTool tool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject obj = tool.jsonToObject(str);
            String returnData =tool.getString(obj, "returnData");
            // The reply nests its payload: returnData is a JSON string that is parsed a second
            // time, and optString yields an empty string when message or code is missing.
            JSONObject returnDateObj = tool.jsonToObject(returnData);
            errorWarn= returnDateObj.optString("message");
            state = returnDateObj.optString("code");
            // The name and ID card copied here are the ones the caller set before sending, and
            // they are copied whatever code the reply carried; an exception anywhere above is only
            // printed, so earlier field values stay.
            UserData infoRecord = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            infoRecord.setUserRealName(getRealName());
            infoRecord.setIdCard(getIdCard());
        }catch (Exception e){
            e.printStackTrace();
        }

        SystemTool.LogWarn("实名认证数据完成");
    }

    public boolean isResubmit() {
        return isResubmit;
    }

    public void setResubmit(boolean resubmit) {
        isResubmit = resubmit;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getErrorWarn() {
        return errorWarn;
    }

    public void setErrorWarn(String errorWarn) {
        this.errorWarn = errorWarn;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
