/*
 * Holds one control's ad status: string load flags, boolean preload and show flags, a failure
 * count, the current ad index and the current ad object. All are exposed through plain getters and
 * setters. AdStateManage creates one instance per control id and reads and writes it through its
 * own keyed methods.
 */
package com.frame.boostsdk.business.controller.base.AdBussiness.modul;

import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

public class AdState {
    /**
     * The two load flags are Strings that start at "0", unlike the boolean preload and show flags,
     * so callers must compare them as the strings they set.
     */
    protected String isLoad = "0";
    protected String isLoadOver = "0";
    /**
     * Starts as "normal" and holds whatever string setLoadState is given; no value is checked
     * here.
     */
    protected String loadState = "normal";
    /**
     * Starts at 0, and no bounds are checked here against any list of ads.
     */
    protected int curAdIndex = 0;
    protected boolean isPreloadSuc = false;

    protected boolean isPreload = false;
    protected boolean isPreloadOver = false;

    protected boolean isShow = false;
    protected boolean isShowOver = false;
    /**
     * Nothing here increments the count; callers read it, change it and write it back through
     * setFailCount.
     */
    protected int failCount = 0;
    /**
     * Null until a caller sets it, so a fresh state reports no current ad.
     */
    protected AdBaseTool curAd;
    public AdBaseTool getCurAd() {
        return curAd;
    }

    public void setCurAd(AdBaseTool curAd) {
        this.curAd = curAd;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    /**
     * Despite the boolean-style name, this returns the String flag.
     */
    public String isLoad() {
        return isLoad;
    }

    public void setLoad(String load) {
        isLoad = load;
    }

    public String isLoadOver() {
        return isLoadOver;
    }

    public void setLoadOver(String loadOver) {
        isLoadOver = loadOver;
    }

    public String getLoadState() {
        return loadState;
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    public int getCurAdIndex() {
        return curAdIndex;
    }

    public void setCurAdIndex(int curAdIndex) {
        this.curAdIndex = curAdIndex;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    public boolean isPreloadOver() {
        return isPreloadOver;
    }

    public void setPreloadOver(boolean preloadOver) {
        isPreloadOver = preloadOver;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowOver() {
        return isShowOver;
    }

    public void setShowOver(boolean showOver) {
        isShowOver = showOver;
    }

    /**
     * AdStateManage exposes this through getIsLoadSuc, so the load-success check reads the preload
     * flag.
     */
    public boolean isPreloadSuc() {
        return isPreloadSuc;
    }

    public void setPreloadSuc(boolean preloadSuc) {
        isPreloadSuc = preloadSuc;
    }
}
