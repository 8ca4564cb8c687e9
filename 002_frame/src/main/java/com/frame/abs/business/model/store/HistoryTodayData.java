package com.frame.abs.business.model.store;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * What happened on one calendar day in earlier years (model "<yyyyMMdd>_HistoryTodayData"), downloaded with the
 * field date (yyyyMMdd); eventDes is the text shown, empty when the server knows no event.
 */
public class HistoryTodayData extends BusinessModelBase {
    protected String eventDes = "";

    public HistoryTodayData() {
        serverRequestMsgKey = "gainHistoryToday";
        serverRequestObjKey = "CalendarToolManage";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        eventDes = "";
        try {
            eventDes = new JSONObject(new JSONObject(json).optString("returnData")).optString("eventDes");
        } catch (Exception e) {
            android.util.Log.w("HistoryTodayData", "jsonToObj: " + e);
        }
    }

    public String getEventDes() {
        return eventDes;
    }
}
