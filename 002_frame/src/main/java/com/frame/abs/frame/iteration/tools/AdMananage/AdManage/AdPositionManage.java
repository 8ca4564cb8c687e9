package com.frame.abs.frame.iteration.tools.AdMananage.AdManage;

import com.frame.abs.business.model.BusinessModelBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's ad positions (model "V4AdPositionManage"), read as the boost SDK's ad layer reads the
 * ad configuration: {"ADPositionManage":[{"objectKey":"sdkAd","Advertisement":[…],"AdvertisementWeb":[…]}]};
 * each ad goes to its position (adPositinName), a position's ads ordered by alternativeSort.
 * The ads are shown by the boost SDK, which gets the same configuration.
 */
public class AdPositionManage extends BusinessModelBase {
    protected final Map<String, List<JSONObject>> adMap = new HashMap<>();

    //false when the text is not an ad configuration
    public boolean initAd(String strJson) {
        try {
            JSONArray managers = new JSONObject(strJson).getJSONArray("ADPositionManage");
            JSONObject manager = managers.getJSONObject(0);
            for (int i = 0; i < managers.length(); i++) {
                if (managers.getJSONObject(i).optString("objectKey").equals("sdkAd")) {
                    manager = managers.getJSONObject(i);
                    break;
                }
            }
            adMap.clear();
            addAds(manager.optJSONArray("Advertisement"));
            addAds(manager.optJSONArray("AdvertisementWeb"));
            for (List<JSONObject> list : adMap.values()) {
                Collections.sort(list, (a, b) -> Integer.compare(a.optInt("alternativeSort"), b.optInt("alternativeSort")));
            }
            return true;
        } catch (Exception e) {
            android.util.Log.w("AdPositionManage", "initAd: " + e);
            return false;
        }
    }

    protected void addAds(JSONArray ads) {
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad == null) {
                continue;
            }
            List<JSONObject> list = adMap.get(ad.optString("adPositinName"));
            if (list == null) {
                list = new ArrayList<>();
                adMap.put(ad.optString("adPositinName"), list);
            }
            list.add(ad);
        }
    }

    //the ads of one position in their order, empty when it has none
    public List<JSONObject> findAdList(String positionName) {
        List<JSONObject> list = adMap.get(positionName);
        return list == null ? new ArrayList<>() : list;
    }
}
