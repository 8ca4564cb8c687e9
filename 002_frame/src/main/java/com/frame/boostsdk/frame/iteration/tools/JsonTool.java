/*
 * Thin layer over org.json that parses strings into JSONObject or JSONArray, turns them back into
 * text and reads typed values with fallbacks. Apart from getJsonType, the methods catch exceptions
 * and return null, an empty string, 0, 0.0 or false instead, so callers check those values rather
 * than catching. getJsonType lets a caller choose between jsonToObject and jsonToArrayObj by
 * looking at the first character. The last parsed or produced text is kept in m_json and the last
 * parsed object in gson.
 */
package com.frame.boostsdk.frame.iteration.tools;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTool extends ToolsObjectBase {
    private Object m_object;
    private String m_json;
    private Type m_objectType;
    private JSONObject gson = null;

    /**
     * Shape of a JSON text judged from its first character. JSON_TYPE_ERROR covers empty text and
     * any other first character.
     */
    public enum JSON_TYPE{
        JSON_TYPE_OBJECT, //对象类型
        JSON_TYPE_ARRAY, //数组类型
        JSON_TYPE_ERROR,
    }

    /**
     * Looks only at the first character, so leading whitespace gives JSON_TYPE_ERROR, and a valid
     * start does not mean the rest will parse. A null argument throws.
     */
    public JSON_TYPE getJsonType(String szJson)
    {
        JSON_TYPE enJsonType = JSON_TYPE.JSON_TYPE_ERROR;
        if(szJson.isEmpty() == true)
        {
            enJsonType = JSON_TYPE.JSON_TYPE_ERROR;
        }
        else
        {
            char[] pStrChar = szJson.substring(0,1).toCharArray();
            if(pStrChar[0] == '{')
            {
                enJsonType = JSON_TYPE.JSON_TYPE_OBJECT;
            }
            else if(pStrChar[0] == '[')
            {
                enJsonType = JSON_TYPE.JSON_TYPE_ARRAY;
            }
            else
            {
                enJsonType = JSON_TYPE.JSON_TYPE_ERROR;
            }
        }

        return enJsonType;
    }

    /**
     * The previous object is dropped before parsing, so a null return means the parse failed.
     */
    public JSONObject jsonToObject(String szJsonObj) {
        m_json = szJsonObj;
        gson = null;
        try {
            gson = new JSONObject(m_json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gson;
    }

    public String objectToString(JSONObject pObj) {
        String szResult = null;
        try {
            m_json = pObj.toString();
            szResult = m_json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szResult;
    }

    /**
     * Returns null when the text does not parse as an array.
     */
    public JSONArray jsonToArrayObj(String szJsonArrObj) {
        m_json = szJsonArrObj;
        JSONArray pJson = null;
        try {
            pJson = new JSONArray(m_json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pJson;
    }

    public String JsonArrayObjToString(JSONArray pObj) {
        String szResult = null;
        try {
            szResult = pObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szResult;
    }

    /**
     * optString gives "" for an index out of range, so a missing element comes back as "", and so
     * does an element whose text is exactly "null".
     */
    public String getString(JSONArray pObj, int iIndex) {
        String szResult = null;
        try {
            //当JSONObject的对象中的属性值为javascript中的null值时.则获取出来的是空字符串"",而不是"null"
            szResult = pObj.optString(iIndex);
            if (szResult==null||szResult.equals("")||szResult.equals("null")) {
                szResult="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szResult;
    }

    /**
     * A missing key also maps to "", and a string value "null" cannot be told apart from JSON
     * null.
     */
    public String getString(JSONObject pObj, String szKey) {
        String szResult = null;
        try {
            //当JSONObject的对象中的属性值为javascript中的null值时.则获取出来的是空字符串"",而不是"null"
            szResult = pObj.optString(szKey);
            if (szResult==null||szResult.equals("")||szResult.equals("null")) {
                szResult="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szResult;
    }

    /**
     * optInt gives 0 for a missing key or a value that cannot be converted; a numeric string such
     * as "12" reads as 12.
     */
    public int getInt(JSONObject pObj, String szKey) {
        int nResult = 0;
        try {
            nResult = pObj.optInt(szKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nResult;
    }

    public long getLong(JSONObject pObj, String szKey) {
        long llResult = 0;
        try {
            llResult = pObj.optLong(szKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return llResult;
    }

    public boolean getBool(JSONObject pObj, String szKey) {
        boolean blResult = false;
        try {
            blResult = pObj.optBoolean(szKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blResult;
    }

    /**
     * The explicit 0.0 replaces optDouble's own fallback, NaN, so a missing or non-numeric value
     * reads as 0.0.
     */
    public double getDouble(JSONObject pObj, String szKey) {
        double dResult = 0.0;
        try {
            dResult = pObj.optDouble(szKey, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    /**
     * Returns null when the key is missing or its value is not an array.
     */
    public JSONArray getArray(JSONObject pObj, String szListType) {
        JSONArray pJsonArray = null;
        try {
            pJsonArray = pObj.optJSONArray(szListType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pJsonArray;
    }

    /**
     * Lists keys in the order the object iterates them. A null pObj throws inside the try before
     * the list is created, so the result is null rather than an empty list.
     */
    public List<String> getAttrsKey(JSONObject pObj) {
        List<String> pKeyList = null;
        try {
            Iterator<String> sIterator = pObj.keys();
            pKeyList = new ArrayList<String>();
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                pKeyList.add(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pKeyList;
    }

    public JSONObject getObj(JSONObject pObj, String szJsonObj) {
        JSONObject pJSONObject = null;
        if(pObj != null) {
            try {
                pJSONObject = pObj.optJSONObject(szJsonObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pJSONObject;
    }

    /**
     * Returns null for a null array, an index outside 0..length-1, or an element that is not an
     * object; that last case is dropped without printing.
     */
    public JSONObject getObj(JSONArray pJsonArray, int iIndex) {
        JSONObject pJSONObject = null;
        if(pJsonArray!= null) {
            try {
                int iLen = pJsonArray.length();
                if(iIndex < 0 || iIndex >= iLen) {
                    return pJSONObject;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return pJSONObject;
            }
            try {
                pJSONObject = pJsonArray.getJSONObject(iIndex);
            } catch (Exception e) {
            }
        }
        return pJSONObject;
    }
}
