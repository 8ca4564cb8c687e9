package com.belredex.xqll.ui.iteration.bussiness;

/**
 * @desc 排队等待分发的一条消息
 */
public class Msg {
    protected String messageKey;
    protected String sourceKey;
    protected String sourceTypeKey;
    protected Object param;

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getSourceTypeKey() {
        return sourceTypeKey;
    }

    public void setSourceTypeKey(String sourceTypeKey) {
        this.sourceTypeKey = sourceTypeKey;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
