package com.belredex.xqll.ui.iteration.control.util;

/**
 * @desc 业务消息参数
 */
public class ControlMsgParam {
    protected Object param;
    protected String objKey;
    protected String reciveObjKey;

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getReciveObjKey() {
        return reciveObjKey;
    }

    public void setReciveObjKey(String reciveObjKey) {
        this.reciveObjKey = reciveObjKey;
    }
}
