package com.frame.appTest.frame.base;

/**
 * Base of every business object. Factoray offers each bus message to its business objects in turn
 * through receiveMsg; an object that takes the message returns true.
 */
public class BussinessObjectBase {
    public boolean receiveMsg(String id, String msg, Object param) {
        return false;
    }
}
