package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin wrapper over org.json. Parse and getter failures are printed and turned into null or the
 * type's default instead of being thrown.
 */
public class JsonTool extends ToolsObjectBase {

    public JSONObject jsonToObject(String szJsonObj) {
        try {
            return new JSONObject(szJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String objectToString(JSONObject pObj) {
        try {
            return pObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing key, an empty value and the literal text "null" all come back as an empty string.
     */
    public String getString(JSONObject pObj, String szKey) {
        String szResult = "";
        try {
            szResult = pObj.optString(szKey);
            if (szResult == null || szResult.equals("null")) {
                szResult = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szResult;
    }

    public JSONArray getArray(JSONObject pObj, String szListType) {
        try {
            return pObj.optJSONArray(szListType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null pObj gives null; an empty object an empty list.
     */
    public List<String> getAttrsKey(JSONObject pObj) {
        try {
            List<String> pKeyList = new ArrayList<String>();
            Iterator<String> sIterator = pObj.keys();
            while (sIterator.hasNext()) {
                pKeyList.add(sIterator.next());
            }
            return pKeyList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject getObj(JSONObject pObj, String szJsonObj) {
        return pObj == null ? null : pObj.optJSONObject(szJsonObj);
    }

    /**
     * Null for a null array, an index outside 0..length-1, or an element that is not an object.
     */
    public JSONObject getObj(JSONArray pJsonArray, int iIndex) {
        return pJsonArray == null ? null : pJsonArray.optJSONObject(iIndex);
    }
}
