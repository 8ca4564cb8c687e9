/*
 * Holds one ad position's ad types in a map keyed by the type string, adding an AdTypeTool the
 * first time a type is inserted. The position id field is only set and read through its accessors.
 */
package com.frame.boostsdk.business.controller.base.AdBussiness.Tool;

import java.util.HashMap;
import java.util.Map;

public class AdPositionTool {
    protected Map<String, AdTypeTool> adTypeList = new HashMap<>();
    protected String adPositonId;

    public Map<String, AdTypeTool> getAdTypeList() {
        return adTypeList;
    }

    public String getAdPositonId() {
        return adPositonId;
    }

    public void setAdTypeList(Map<String, AdTypeTool> adTypeList) {
        this.adTypeList = adTypeList;
    }

    public void setAdPositonId(String adPositonId) {
        this.adPositonId = adPositonId;
    }

    public boolean clear(){
        // This drops the map reference rather than emptying it. The manager removes the position
        // right after calling this, and the result is always true.
        adTypeList = null;
        return true;
    }
    public boolean insertAdType(String type){
        // Returns false only for a null or empty type. Inserting the same type again keeps the
        // existing entry and still returns true.
        if (type == null || type.isEmpty())
            return false;
        if (adTypeList.get(type) == null){
            AdTypeTool adTypeTool = new AdTypeTool();
            adTypeTool.setAdType(type);
            adTypeList.put(type, adTypeTool);
        }
        return true;
    }
}
