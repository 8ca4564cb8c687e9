/*
 * Factory that turns a vendor key and an ad type key into a new AdBaseTool. createAdTypeObj
 * compares its arguments with the strings in ContactorKey and TypeKey and returns a newly created
 * tool, or null when no branch matches; AdPositionManage stores nothing for entries that yield
 * null. The "csj" key produces the GroMore (GM) tools, "web" produces a WebAd whatever the type,
 * and "ks" has no banner branch.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage;

import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu.BaiduBannerAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu.BaiduDrawAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu.BaiduInsertAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu.BaiduRewardVideo;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu.BaiduSplashAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt.GdtBannerAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt.GdtDrawAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt.GdtInsertAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt.GdtRewardVideo;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt.GdtSplashAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore.GMBannerAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore.GMDrawAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore.GMInsertAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore.GMRewardVideo;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore.GMSplashAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks.KsDrawAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks.KsInsertAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks.KsRewardVideo;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks.KsSplashAdTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Web.WebAd;

/**
 * 创建对应的广告类型和对应的广告平台
 * */
public class AdTypeManage {
    /**
     * Vendor keys, matched against the bussinessName field of each ad entry. The fields are public
     * static and not final, so reassigning one changes what createAdTypeObj matches. Only csj, ks,
     * gdt, web and baidu have branches there; zk and menta give null.
     */
    public static class ContactorKey{
        //穿山甲
        public static String csj = "csj";
        //百度
        public static String baidu = "baidu";
        //广点通
        public static String gdt = "gdt";
        public static String  zk= "zk";
        //WEB
        public static String web = "web";
        //Ks
        public static String ks = "ks";
        public static String menta = "menta";
    }
    /**
     * Ad type keys, matched against the adType field. The field bannaer holds "banner". vedio has
     * no branch in createAdTypeObj, so it yields a tool only for the web vendor.
     */
    public static class TypeKey{
        public static String rewardVideo = "rewardVideo";
        public static String bannaer = "banner";
        public static String draw = "draw";
        public static String openScreen = "openScreen";
        public static String insertScreen = "insertScreen";
        public static String vedio = "vedio";
    }
    /**
     * contractorKey must be non-null because equals is called on it, and typeKey must be non-null
     * once a non-web vendor matches. Example: ("gdt", "openScreen") gives a GdtSplashAdTool, while
     * ("ks", "banner") falls through every branch and gives null.
     */
    public AdBaseTool createAdTypeObj(String contractorKey, String typeKey, String adId) {
        AdBaseTool adTypeBase = null;
        if (contractorKey.equals(ContactorKey.csj)) {
            if (typeKey.equals(TypeKey.rewardVideo)){
                adTypeBase = new GMRewardVideo();
            } else if (typeKey.equals(TypeKey.bannaer)){
                adTypeBase = new GMBannerAdTool();
            } else if (typeKey.equals(TypeKey.draw)){
                adTypeBase = new GMDrawAdTool();
            } else if (typeKey.equals(TypeKey.openScreen)){
                adTypeBase = new GMSplashAdTool();
            } else if (typeKey.equals(TypeKey.insertScreen)){
                adTypeBase = new GMInsertAdTool();
            }
        }
        // This is a separate if, not an else-if of the csj block. With the default key values at
        // most one vendor branch matches, so the outcome is the same.
        if (contractorKey.equals(ContactorKey.ks)) {
            if (typeKey.equals(TypeKey.rewardVideo)){
                adTypeBase = new KsRewardVideo();
            } else if (typeKey.equals(TypeKey.draw)){
                adTypeBase = new KsDrawAdTool();
            } else if (typeKey.equals(TypeKey.openScreen)){
                adTypeBase = new KsSplashAdTool();
            } else if (typeKey.equals(TypeKey.insertScreen)){
                adTypeBase = new KsInsertAdTool();
            }
        }
        if (contractorKey.equals(ContactorKey.gdt)) {
            if (typeKey.equals(TypeKey.rewardVideo)){
                adTypeBase = new GdtRewardVideo();
            } else if (typeKey.equals(TypeKey.bannaer)){
                adTypeBase = new GdtBannerAdTool();
            } else if (typeKey.equals(TypeKey.draw)){
                adTypeBase = new GdtDrawAdTool();
            } else if (typeKey.equals(TypeKey.openScreen)){
                adTypeBase = new GdtSplashAdTool();
            } else if (typeKey.equals(TypeKey.insertScreen)){
                adTypeBase = new GdtInsertAdTool();
            }
        } else if (contractorKey.equals(ContactorKey.web)) {
            // typeKey is never read on this branch, so any value, including null, yields a WebAd.
            adTypeBase =new WebAd();
        } else if (contractorKey.equals(ContactorKey.baidu)) {
            if (typeKey.equals(TypeKey.rewardVideo)){
                adTypeBase = new BaiduRewardVideo();
            } else if (typeKey.equals(TypeKey.bannaer)){
                adTypeBase = new BaiduBannerAdTool();
            } else if (typeKey.equals(TypeKey.draw)){
                adTypeBase = new BaiduDrawAdTool();
            } else if (typeKey.equals(TypeKey.openScreen)){
                adTypeBase = new BaiduSplashAdTool();
            } else if (typeKey.equals(TypeKey.insertScreen)){
                adTypeBase = new BaiduInsertAdTool();
            }
        }
        // Still null when the vendor is unknown or has no branch for the requested type.
        return adTypeBase;
    }
}
