/*
 * Holds the server's answer to the sign-in condition check: a numeric result, the text to show
 * when the check fails, and two popup button labels. The constructor sets the message key, object
 * key and request domain for the base model's request. jsonToObj then resets the state, unwraps
 * the returnData string, and passes its nested realNameActivityWithdraw object to the
 * RealNameActivityInfo model obtained from the factory.
 */
package com.frame.abs.business.model.v7.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.v10.RealNameActivityInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class SignInVerifyInfo extends BusinessModelBase {
    public static final String objKey = "SignInVerifyInfo";
    protected int VerifyResult = 0;
    protected String noPassDesc = "";
    protected String popLeftButtonDesc = "";
    protected String popRightButtonDesc = "";
    /**
     * Taken from the factory when the object is built; jsonToObj writes into this same instance on
     * every call.
     */
    protected RealNameActivityInfo realNameActivityInfo = (RealNameActivityInfo) Factoray.getInstance()
            .getModel("RealNameActivityInfo");
    protected JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

    public SignInVerifyInfo() {
        this.serverRequestMsgKey = "gainSignInCondition";
        this.serverRequestObjKey = "CashWithdrawalManage";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain();
    }

    public void jsonToObj(String outJson) {
        // Reset before parsing, together with the activity model, so an empty response, or one
        // whose returnData doesn't parse, yields 0 and an empty description instead of the last
        // call's values. The two button labels are not reset and keep their earlier text in that
        // case.
        this.VerifyResult = 0;
        this.noPassDesc = "";
        this.realNameActivityInfo.initData();
        if (!SystemTool.isEmpty(outJson)) {
            JSONObject info = this.jsonTool.jsonToObject(outJson);
            String returnData = this.jsonTool.getString(info, "returnData");
            JSONObject obj = this.jsonTool.jsonToObject(returnData);
            if (obj != null) {
                this.VerifyResult = this.jsonTool.getInt(obj, "VerifyResult");
                this.noPassDesc = this.jsonTool.getString(obj, "noPassDesc");
                this.popLeftButtonDesc = this.jsonTool.getString(obj, "popLeftButtonDesc");
                this.popRightButtonDesc = this.jsonTool.getString(obj, "popRightButtonDesc");
                // A missing label falls back to a fixed default, so after a parsed response both
                // labels are non-empty.
                if (SystemTool.isEmpty(this.popLeftButtonDesc)) {
                    this.popLeftButtonDesc = "知道了";
                }
                if (SystemTool.isEmpty(this.popRightButtonDesc)) {
                    this.popRightButtonDesc = "去查看";
                }
                // The nested activity data is itself a JSON string, parsed again before it is
                // handed on; the result is passed even when it doesn't parse.
                String activityWithdrawData = this.jsonTool.getString(obj, "realNameActivityWithdraw");
                JSONObject activityWithdrawInfo = this.jsonTool.jsonToObject(activityWithdrawData);
                this.realNameActivityInfo.jsonToObj(activityWithdrawInfo);
            }
        }
    }

    public int getVerifyResult() {
        return this.VerifyResult;
    }

    public void setVerifyResult(int verifyResult) {
        this.VerifyResult = verifyResult;
    }

    public String getNoPassDesc() {
        return this.noPassDesc;
    }

    public void setNoPassDesc(String noPassDesc) {
        this.noPassDesc = noPassDesc;
    }

    public String getPopLeftButtonDesc() {
        return this.popLeftButtonDesc;
    }

    public void setPopLeftButtonDesc(String popLeftButtonDesc) {
        this.popLeftButtonDesc = popLeftButtonDesc;
    }

    public String getPopRightButtonDesc() {
        return this.popRightButtonDesc;
    }

    public void setPopRightButtonDesc(String popRightButtonDesc) {
        this.popRightButtonDesc = popRightButtonDesc;
    }
}
