package com.belredex.xqll.frame.base;

/**
 * Base of every tool. The key is the one Factoray created the tool for.
 */
public class ToolsObjectBase {
    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
