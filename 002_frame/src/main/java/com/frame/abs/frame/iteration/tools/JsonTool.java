package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers that never throw: a missing or mistyped value gives "", 0, false or null.
 */
public class JsonTool extends ToolsObjectBase {
    //the registry key of this tool, the same as FrameKeyDefine.JsonUtil
    public static final String objKey = FrameKeyDefine.JsonUtil;

    public JSONObject jsonToObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(JSONObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key);
    }

    public int getInt(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key);
    }

    public boolean getBool(JSONObject obj, String key) {
        return obj != null && obj.optBoolean(key);
    }

    //an array, also when it comes as a JSON string
    public JSONArray getArray(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        JSONArray array = obj.optJSONArray(key);
        if (array == null) {
            try {
                array = new JSONArray(obj.optString(key));
            } catch (Exception e) {
                return null;
            }
        }
        return array;
    }

    //an object, also when it comes as a JSON string
    public JSONObject getObj(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        JSONObject child = obj.optJSONObject(key);
        return child != null ? child : jsonToObject(obj.optString(key, null));
    }

    public JSONObject getObj(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
