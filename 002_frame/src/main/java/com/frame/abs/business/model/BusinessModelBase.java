package com.frame.abs.business.model;

/**
 * Base of the data models. A server model sets its request keys and url in its constructor;
 * the synchronizer hands the reply's content JSON to jsonToObj.
 */
public class BusinessModelBase {
    protected String requestUrl = "";
    protected String serverRequestObjKey = "";
    protected String serverRequestMsgKey = "";
    protected String objKey = "";

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getServerRequestObjKey() {
        return serverRequestObjKey;
    }

    public String getServerRequestMsgKey() {
        return serverRequestMsgKey;
    }

    //the full key the registry created the model for
    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public void jsonToObject(String json) {
    }

    //what the synchronizer calls; models written against jsonToObject get the same text there
    public void jsonToObj(String json) {
        jsonToObject(json);
    }
}
