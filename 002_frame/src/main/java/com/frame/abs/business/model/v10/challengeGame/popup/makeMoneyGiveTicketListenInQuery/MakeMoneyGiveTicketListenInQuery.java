package com.frame.abs.business.model.v10.challengeGame.popup.makeMoneyGiveTicketListenInQuery;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * A ticket the user earned by a task the server listened to (model "MakeMoneyGiveTicketListenInQuery",
 * "listenInQuery" on MakeMoneyGiveTicketManage): returnData {userId, ticketDes}; no userId when there is
 * none to tell.
 */
public class MakeMoneyGiveTicketListenInQuery extends BusinessModelBase {
    public static final String objKey = "MakeMoneyGiveTicketListenInQuery";

    protected String userId = "";
    protected String ticketDes = "";

    public MakeMoneyGiveTicketListenInQuery() {
        serverRequestObjKey = "MakeMoneyGiveTicketManage";
        serverRequestMsgKey = "listenInQuery";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        userId = "";
        ticketDes = "";
        try {
            JSONObject data = new JSONObject(new JSONObject(json).getString("returnData"));
            userId = data.optString("userId");
            ticketDes = data.optString("ticketDes");
        } catch (Exception e) {
            android.util.Log.w("MakeMoneyGiveTicket", "jsonToObj: " + e);
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getTicketDes() {
        return ticketDes;
    }
}
