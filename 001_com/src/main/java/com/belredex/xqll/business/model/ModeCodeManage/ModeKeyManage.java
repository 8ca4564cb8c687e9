package com.belredex.xqll.business.model.ModeCodeManage;

import java.util.HashMap;

/**
 * Map from a key to a UI code.
 */
public class ModeKeyManage {
    protected HashMap<String, String> codeMap = new HashMap<>();

    public void addCode(String key, String code) {
        codeMap.put(key, code);
    }

    public String getCode(String key) {
        return codeMap.get(key);
    }
}
