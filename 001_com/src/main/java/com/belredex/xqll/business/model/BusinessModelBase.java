package com.belredex.xqll.business.model;

import org.json.JSONObject;

/**
 * Base of the data models. Subclasses set the server keys in their constructor; the synchronizer
 * hands the reply's content JSON ({"returnData": "<json>"}) to jsonToObject.
 */
public class BusinessModelBase {
    //keys of a "download" request
    protected String serverRequestObjKey = "";
    protected String serverRequestMsgKey = "";
    //keys of an "upload" request
    protected String uploadServerRequestObjKey = "";
    protected String uploadServerRequestMsgKey = "";
    protected String objKey = "";

    public String getRequestObjKey(String type) {
        return type.equals("upload") ? uploadServerRequestObjKey : serverRequestObjKey;
    }

    public String getRequestMsgKey(String type) {
        return type.equals("upload") ? uploadServerRequestMsgKey : serverRequestMsgKey;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public void jsonToObject(String json) {
    }

    //the reply's returnData (a JSON text), null when there is none
    protected static JSONObject getReturnData(String json) {
        try {
            return new JSONObject(new JSONObject(json).getString("returnData"));
        } catch (Exception e) {
            return null;
        }
    }

    public void jsonToObj(String json) {
        jsonToObject(json);
    }
}
