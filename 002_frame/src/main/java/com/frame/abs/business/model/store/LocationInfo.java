package com.frame.abs.business.model.store;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

/**
 * Where the device is, as the server locates it (model "LocationInfo"): the city's name.
 */
public class LocationInfo extends BusinessModelBase {
    protected String cityName = "";

    public LocationInfo() {
        serverRequestMsgKey = "gainLocation";
        serverRequestObjKey = "CalendarToolManage";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        cityName = "";
        try {
            cityName = new JSONObject(new JSONObject(json).optString("returnData")).optString("cityName");
        } catch (Exception e) {
            android.util.Log.w("LocationInfo", "jsonToObj: " + e);
        }
    }

    public String getCityName() {
        return cityName;
    }
}
