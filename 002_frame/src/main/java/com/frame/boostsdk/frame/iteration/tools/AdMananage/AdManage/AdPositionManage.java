/*
 * Builds and looks up ad tool objects from a JSON configuration. initAd picks the "sdkAd" entry of
 * the "ADPositionManage" array and passes its "Advertisement" and "AdvertisementWeb" arrays to
 * initAdvertisement. For each entry, initAdvertisement creates a tool through the AdTypeManage
 * factory, calls its initAd, and files it in two maps: adMap by ad slot name and adTypeMap by
 * bussinessName. addAd does the same for a single entry supplied later. The find methods only read
 * these maps, so they return results only after initAd or addAd has filled them.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理
 * 根据广告位加载对应的广告工具类
 * */
public class AdPositionManage extends BusinessModelBase {
    /**
     * Factory shared by initAdvertisement and addAd; it returns null for vendor/type pairs it does
     * not support, and both callers then store nothing.
     */
    protected AdTypeManage adTypeManage =new AdTypeManage();
    //广告位映射，key为广告位id，value为广告位对应的广告工具类(可能多个兜底广告)
    protected Map<String, List<AdBaseTool>> adMap = new HashMap<>();
    //广告类型映射，key为广告类型，value为相同类型的广告工具类
    protected Map<String, List<AdBaseTool>> adTypeMap = new HashMap<>();

    //通过广告位获取对应的广告
    public List<AdBaseTool> findAdList(String controlId) {
        // Returns the live list held in the map, or null when the slot was never filled. After
        // initAdvertisement the list is ordered by alternative sort ascending, so index 0 is the
        // first choice and later entries are fallbacks.
        return adMap.get(controlId);
    }
    //通过广告位和广告id获取对应的广告
    public AdBaseTool findAdList(String controlId,String adId) {
        // Scans the slot in list order and returns the first tool whose ad id matches. adId must
        // be non-null because equals is called on it. Null is returned when the slot is missing,
        // empty or has no match.
        List<AdBaseTool> list = adMap.get(controlId);
        if (!SystemTool.isEmpty(list)){
            for (int i=0;i<list.size();i++){
                AdBaseTool adBaseTool = list.get(i);
                if (adId.equals(adBaseTool.getAdId())){
                    return adBaseTool ;
                }
            }
        }
        return null ;
    }
    //通过广告类型获取对应的广告
    public List<AdBaseTool> findAdListByAdType(String adType) {
        // adTypeMap is keyed by bussinessName, so the tools of this ad type are gathered from every
        // vendor's list. Returns null when none has this type.
        List<AdBaseTool> list = new ArrayList<>();
        // A new list is built on each call, so changing the result does not change adTypeMap.
        // Order follows HashMap iteration across vendors, then insertion order within a vendor.
        for (List<AdBaseTool> vendorList : adTypeMap.values()) {
            for (AdBaseTool ad : vendorList) {
                if (adType.equals(ad.getAdType())) {
                    list.add(ad);
                }
            }
        }
        return list.isEmpty() ? null : list;
    }
    public Map<String, List<AdBaseTool>> getAdTypeMap() {
        return adTypeMap;
    }
    //初始化广告工具类
    public boolean initAd(String strJson) {
        // Null or empty text gives false; any other input returns true, even if no ad was created.
        if (strJson == null || strJson.isEmpty()) {
            return false;
        }
        JsonTool jsonTool = new JsonTool();
        JSONObject jsonObject = jsonTool.jsonToObject(strJson);
        JSONArray adManagers = jsonTool.getArray(jsonObject,"ADPositionManage");
        // Starts from entry 0. The loop below stops at the first entry whose objectKey is "sdkAd";
        // if none matches, it ends holding the last entry, and that one is used.
        JSONObject adManager = jsonTool.getObj(adManagers,0);
        for (int i=0;i<adManagers.length();i++){
            adManager = jsonTool.getObj(adManagers,i);
            if (jsonTool.getString(adManager,"objectKey").equals("sdkAd")) break;
        }
        JSONArray ads = jsonTool.getArray(adManager,"Advertisement");
        JSONArray adsWeb = jsonTool.getArray(adManager,"AdvertisementWeb");
        // Native ads load before web ads. Each call re-sorts every slot when it finishes, so web
        // tools added to a slot that already has native tools are merged into one order by
        // alternative sort.
        initAdvertisement(ads);
        initAdvertisement(adsWeb);
        return true;
    }
    // 传入新增广告
    public void addAd(JSONObject ad){
        if (ad == null){
            return;
        }
        JsonTool jsonTool = new JsonTool();
        String bzName = jsonTool.getString(ad, "bussinessName");
        String adType = jsonTool.getString(ad, "adType");
        String adId = jsonTool.getString(ad, "adID");
        String controlId = jsonTool.getString(ad, "adPositinName");

        AdBaseTool adObj = adTypeManage.createAdTypeObj(bzName, adType, adId);
        if (adObj == null) {
            return;
        }
        adObj.initAd(ad);
        // The tool goes into adTypeMap before the duplicate check, so adTypeMap receives it even
        // when the slot below already holds the same ad id.
        if (adTypeMap.get(bzName) == null) {
            adTypeMap.put(bzName, new ArrayList<>());
        }
        adTypeMap.get(bzName).add(adObj);
        if (adMap.get(controlId) == null) {
            adMap.put(controlId, new ArrayList<>());
        }
        boolean isHave = false;
        if (!adMap.get(controlId).isEmpty()){
            for (int i=0;i< adMap.get(controlId).size();i++){
                // Duplicates are found by comparing ad id strings, so getAdId() of each stored
                // tool must be non-null.
                if (adMap.get(controlId).get(i).getAdId().equals(adObj.getAdId())) {
                    isHave = true;
                    break;
                }
            }
        }
        if (!isHave)  {
            // This path does not re-sort the slot, so the new tool is appended at the end whatever
            // its alternative sort.
            adMap.get(controlId).add(adObj);
        }
    }

    /**
     * Walks the array from index 0 until getObj returns null. It then sorts every slot in adMap
     * ascending by getAlternativeSort, including slots filled by earlier calls.
     */
    protected void initAdvertisement(JSONArray ads){
        JsonTool jsonTool = new JsonTool();
        int iIndex = 0 ;
        while (true){
            JSONObject ad = jsonTool.getObj(ads,iIndex);
            if (ad == null) {
                //对map的value进行排序
                Set<String> keys = adMap.keySet();
                for (String key : keys) {
                    List<AdBaseTool> list = adMap.get(key);
                    if (!list.isEmpty()){
                        Collections.sort(list, new Comparator<AdBaseTool>() {
                            @Override
                            public int compare(AdBaseTool o1, AdBaseTool o2) {
                                // Example: tools with alternative sort 2, 0, 1 end up in the order
                                // 0, 1, 2. Collections.sort is stable, so tools with equal values
                                // keep the order they were added.
                                return o1.getAlternativeSort() - o2.getAlternativeSort();
                            }
                        });
                    }
                }
                return ;
            }

            String bzName = jsonTool.getString(ad, "bussinessName");
            String adType = jsonTool.getString(ad, "adType");
            String adId = jsonTool.getString(ad, "adID");
            String controlId = jsonTool.getString(ad, "adPositinName");

            AdBaseTool adObj = adTypeManage.createAdTypeObj(bzName, adType, adId);
            if (adObj == null) {
                // Unsupported entries are skipped, but the index must still advance; otherwise the
                // loop would fetch the same entry forever.
                iIndex++;
                continue;
            }
            adObj.initAd(ad);
            if (adTypeMap.get(bzName) == null) {
                adTypeMap.put(bzName, new ArrayList<>());
            }
            adTypeMap.get(bzName).add(adObj);
            if (adMap.get(controlId) == null) {
                adMap.put(controlId, new ArrayList<>());
            }
            boolean isHave = false;
            if (!adMap.get(controlId).isEmpty()){
                for (int i=0;i< adMap.get(controlId).size();i++){
                    // Here the check uses equals on the tool objects, not the ad id comparison
                    // used by addAd.
                    if (adMap.get(controlId).get(i).equals(adObj)) {
                        isHave = true;
                        break;
                    }
                }
            }
            if (!isHave)  {
                adMap.get(controlId).add(adObj);
            }
            iIndex++;
        }
    }
}
