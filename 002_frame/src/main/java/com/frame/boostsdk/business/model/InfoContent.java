package com.frame.boostsdk.business.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 协议的 content：按加入顺序保存的字符串键值。
 */
public class InfoContent {
    protected LinkedHashMap<String, String> contentMap = new LinkedHashMap<>();

    public void setValue(String key, String value) {
        contentMap.put(key, value);
    }

    //没有该键时为 null
    public String getValue(String key) {
        return contentMap.get(key);
    }

    public JSONObject getJsonObj() {
        return new JSONObject(contentMap);
    }
}
