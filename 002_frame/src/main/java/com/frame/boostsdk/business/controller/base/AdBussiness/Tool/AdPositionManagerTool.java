/*
 * Keeps ad positions in a map keyed by position id, where each position holds a map of ad type
 * entries. insertAdType creates a position the first time its id is used. getAdPosition hands back
 * that position's own type map, not a copy. clearAdPosition drops the position.
 */
package com.frame.boostsdk.business.controller.base.AdBussiness.Tool;

import java.util.HashMap;
import java.util.Map;

public class AdPositionManagerTool {
    protected Map<String,AdPositionTool> adPositionMap = new HashMap<>();

    public void clearAdPosition(String positonId){
        // An id that was never inserted is ignored. clear nulls the position's map before the
        // entry is removed.
        if (adPositionMap.get(positonId) != null){
            adPositionMap.get(positonId).clear();
            adPositionMap.remove(positonId);
        }
    }

    public void insertAdType(String positionId,String type){
        // Null or empty ids and types are ignored, so no entry is ever created under them.
        if (positionId == null || positionId.isEmpty() || type == null || type.isEmpty())
            return;
        if (adPositionMap.get(positionId) == null){
            adPositionMap.put(positionId,new AdPositionTool());
        }
        adPositionMap.get(positionId).insertAdType(type);
    }
    public Map<String,AdTypeTool> getAdPosition(String postionId){
        if (postionId != null && !postionId.isEmpty() && adPositionMap.get(postionId) != null)
            return adPositionMap.get(postionId).getAdTypeList();
        // Returns null for a null or empty id or an unknown id, so callers must check before use.
        return null;
    }
}
