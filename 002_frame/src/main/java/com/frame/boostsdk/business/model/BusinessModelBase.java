package com.frame.boostsdk.business.model;

/**
 * Base of the data models. Subclasses set the server keys and the url in their constructor;
 * the synchronizer hands the reply's content JSON to jsonToObject.
 */
public class BusinessModelBase {
    protected String requestUrl = "";
    //keys of a "download" request
    protected String serverRequestObjKey = "";
    protected String serverRequestMsgKey = "";
    //keys of an "upload" request
    protected String uploadServerRequestObjKey = "";
    protected String uploadServerRequestMsgKey = "";
    protected String objKey = "";

    public String getRequestUrl() {
        return requestUrl;
    }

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

    public void jsonToObj(String json) {
        jsonToObject(json);
    }
}
