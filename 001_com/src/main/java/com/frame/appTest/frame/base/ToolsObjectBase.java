package com.frame.appTest.frame.base;

/**
 * Base of every tool. Crypto tools override encryption and decrypt; the key names the tool in logs.
 */
public class ToolsObjectBase {
    protected String key = "";

    public String getKey() {
        return key;
    }

    public boolean encryption() {
        return false;
    }

    public boolean decrypt() {
        return false;
    }
}
