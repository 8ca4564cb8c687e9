package com.frame.boostsdk.business.model.ModeCodeManage;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way map between a key and a UI code.
 */
public class ModeKeyManage {
    protected HashMap<String, String> codeMap = new HashMap<>();

    public void addCode(String key, String code) {
        codeMap.put(key, code);
    }

    public String getCode(String key) {
        return codeMap.get(key);
    }

    public boolean findCode(String code) {
        return codeMap.containsValue(code);
    }

    //"" when no key has the code
    public String findKey(String code) {
        for (Map.Entry<String, String> entry : codeMap.entrySet()) {
            if (entry.getValue().equals(code)) {
                return entry.getKey();
            }
        }
        return "";
    }
}
