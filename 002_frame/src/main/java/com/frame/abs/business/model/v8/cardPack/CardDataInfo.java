package com.frame.abs.business.model.v8.cardPack;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * The card the user's card pack uses now (model "CardDataInfo", "gainCurrentCard" on CardPackManage):
 * returnData {cardType: "advance" | "withdrawal" | "premiumCard" | "" (none), addMoney: yuan a task's
 * reward gains, currentCompletionProgress: steps done of the latest cash card, 0 … 3}. A failed
 * download keeps the values of the last one.
 */
public class CardDataInfo extends BusinessModelBase {
    public static final String objKey = "CardDataInfo";

    protected String cardType = "";
    protected String addMoney = "0";
    protected String currentCompletionProgress = "0";

    public CardDataInfo() {
        serverRequestObjKey = "CardPackManage";
        serverRequestMsgKey = "gainCurrentCard";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        try {
            JSONObject data = new JSONObject(new JSONObject(json).getString("returnData"));
            cardType = data.optString("cardType");
            addMoney = data.optString("addMoney", "0");
            currentCompletionProgress = data.optString("currentCompletionProgress", "0");
        } catch (Exception e) {
            android.util.Log.w("CardDataInfo", "jsonToObj: " + e);
        }
    }

    public String getCardType() {
        return cardType;
    }

    //the card type as the task SDK's CardInfo counts it: 1 advance, 2 withdrawal, 3 premium, 0 none
    public int getCardTypeCode() {
        switch (cardType) {
            case "advance":
                return 1;
            case "withdrawal":
                return 2;
            case "premiumCard":
                return 3;
            default:
                return 0;
        }
    }

    public String getAddMoney() {
        return addMoney;
    }

    public String getCurrentCompletionProgress() {
        return currentCompletionProgress;
    }
}
