package com.belredex.xqll.frame.iteration.tools;

import com.belredex.xqll.frame.base.ToolsObjectBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin wrapper over org.json. Parse and getter failures give null or "" instead of being thrown.
 */
public class JsonTool extends ToolsObjectBase {

    public JSONObject jsonToObject(String szJsonObj) {
        try {
            return new JSONObject(szJsonObj);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray jsonToArrayObj(String szJsonArrObj) {
        try {
            return new JSONArray(szJsonArrObj);
        } catch (Exception e) {
            return null;
        }
    }

    public String objectToString(JSONObject pObj) {
        return pObj == null ? "" : pObj.toString();
    }

    //没有该键或值为 null 时为空串
    public String getString(JSONObject pObj, String szKey) {
        if (pObj == null) {
            return "";
        }
        String szResult = pObj.optString(szKey);
        return szResult == null || szResult.equals("null") ? "" : szResult;
    }

    public JSONArray getArray(JSONObject pObj, String szListType) {
        return pObj == null ? null : pObj.optJSONArray(szListType);
    }

    //下标越界或元素不是对象时为 null
    public JSONObject getObj(JSONArray pJsonArray, int iIndex) {
        return pJsonArray == null ? null : pJsonArray.optJSONObject(iIndex);
    }
}
