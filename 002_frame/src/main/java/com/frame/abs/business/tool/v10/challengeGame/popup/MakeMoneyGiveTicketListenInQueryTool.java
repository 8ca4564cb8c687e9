package com.frame.abs.business.tool.v10.challengeGame.popup;

import com.frame.abs.business.model.v10.challengeGame.popup.makeMoneyGiveTicketListenInQuery.MakeMoneyGiveTicketListenInQuery;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * The query of a ticket earned by a listened task (tool "MakeMoneyGiveTicketListenInQueryTool"): the
 * download answers to the id the caller gives; openPopup tells the user of the ticket.
 */
public class MakeMoneyGiveTicketListenInQueryTool extends ToolsObjectBase {
    public static final String objKey = "MakeMoneyGiveTicketListenInQueryTool";

    public void sendSyncMakeMoneyGiveTicketListenInQueryMsg(String replyId) {
        DataSyncTool dataSyncTool = Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(replyId).setModelKey(MakeMoneyGiveTicketListenInQuery.objKey).setSyncType("download").startSync();
    }

    public void openPopup() {
        MakeMoneyGiveTicketListenInQuery query = Factoray.getInstance().getModel(MakeMoneyGiveTicketListenInQuery.objKey);
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(query.getTicketDes());
        tipsManage.setSureText("知道了");
        tipsManage.setUserData("MakeMoneyGiveTicketListenInQueryPop");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
}
