package com.belredex.xqll.frame.base;

/**
 * Base of every business object. Factoray offers bus messages to the business objects it holds
 * through receiveMessage; an object that takes the message returns true.
 */
public class BussinessObjectBase {
    private String key = "";

    public boolean receiveMessage(String id, String msg, Object param) {
        return false;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
