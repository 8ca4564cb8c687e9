/*
 * Holds the user's withdrawal request: the key of the chosen tier and the pay method, which
 * WithdrawalPageTool reads and writes as the user makes choices. The constructor points the base
 * model at its request keys and at the SDK domain taken from SoftInfo. Parsing a reply passes the
 * data on to the shared UserData model.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 用户申请提钱形成的提钱申请记录
 */
public class UserWithdrawalApply extends BusinessModelBase {

    /**
     * WithdrawalPageTool.updateSelectInfo fills this with the objKey of the selected
     * WithdrawalGold tier.
     */
    protected String txObjKey = "";    // 提现档的key
    /**
     * WithdrawalPageTool compares this against exactly "云账户微信" or "云账户支付宝". With any other value,
     * wexinTx and zfbTx both do nothing and verInfo sends an empty type. selectAcountMode only
     * ever stores one of those two strings.
     */
    protected String payMehtod = "云账户微信";       // 默认支付方式
    protected String errorWarn = "";

    protected String balance = "";          // 可提现余额
    protected String adIncomeLevel = "";

    public UserWithdrawalApply() {
        uploadServerRequestObjKey = "UserTaskController";
        uploadServerRequestMsgKey = "withdrawApply";
        // The result of getTool is cast and used without a null check, so construction throws
        // unless it returns a SoftInfo.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainSDK();
    }

    @Override
    public void jsonToObject(String json) {

        SystemTool.LogWarn("提现申请数据");
        try {
            JsonTool jTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObj = jTool.jsonToObject(json);
            String returnData = jTool.getString(jsonObj, "returnData");
            // The parsed returnData object is not kept.
            jTool.jsonToObject(returnData);
            UserData modul = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            // UserData is given the full response string as passed in, not the extracted
            // returnData.
            modul.jsonToObject(json);


        } catch (Exception e) {
            // Any failure is printed and swallowed, and the completion log below still runs, so
            // seeing both log lines does not prove the parse succeeded.
            e.printStackTrace();

        }
        SystemTool.LogWarn("提现申请数据完成");
    }

    public String getErrorWarn() {
        return errorWarn;
    }

    public void setErrorWarn(String errorWarn) {
        this.errorWarn = errorWarn;
    }

    public String getPayMehtod() {
        return payMehtod;
    }

    public void setPayMehtod(String payMehtod) {
        this.payMehtod = payMehtod;
    }

    public String getTxObjKey() {
        return txObjKey;
    }

    public void setTxObjKey(String txObjKey) {
        this.txObjKey = txObjKey;
    }

}
