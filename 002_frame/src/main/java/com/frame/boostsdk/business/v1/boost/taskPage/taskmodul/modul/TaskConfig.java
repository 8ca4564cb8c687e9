/*
 * Holds one task entry and its ad settings, read from a single JSON object. jsonToObject works in
 * a fixed order: it first passes the whole object to the shared V4AdPositionManage model, then
 * copies each known key into a field. Almost every value is kept as text, so counts, times, sizes
 * and probabilities must be parsed by whoever reads them; only isAdClick and lastClickTime are
 * typed. TaskTypeConfigFactory creates one instance for each element of its TaskConfig array.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskConfig {
    /**
     * Apart from nextSpaceTime and bussinessName, jsonToObject fills each string field below from
     * the JSON key spelled exactly like the field, odd spellings included, so renaming a field
     * must not change the key string it reads.
     */
    protected String taskTitle;
    protected String taskType;
    protected String adManufacturer;
    protected String adCode;
    protected String taskKey;
    protected String reward;
    protected String rewardCondition;
    protected String rewardConditionAdd;
    protected String taskRewardDescripe;
    protected String runSucSpaceTime;
    protected String runSunTotalCount;
    protected String runSucCount;
    protected String isCloseNow;
    protected String lastRunSucTime;
    protected String curRunSucCount;
    protected String curRunState;
    protected String curRunSunTotalCount;
    protected String taskIcon;
    /**
     * jsonToObject does not read this field, so it stays null until setNextSpaceTime is called.
     */
    protected String nextSpaceTime;
    protected String adType;
    protected String adID;
    //权重
    protected String adProbability;
    //展示广区域名称
    protected String adPositinName;
    /**
     * Like nextSpaceTime, this is not filled by jsonToObject; only setBussinessName assigns it.
     */
    protected String bussinessName;
    //超时时间
    protected String timeOut;
    //广告方向
    protected String orientation;
    protected String appId;
    protected String appName;
    protected String adCodeId ;
    protected String viewSizeH;
    protected String viewSizeW;
    //绑定的页面代码名称
    protected String adBindPageCodeName ;
    protected String adShowProbability ;
    protected String alternativeSort ;
    protected String adPositionType ;
    protected String adDesirecpm ;
    protected String adShowMode ;
    protected String isBidding ;
    protected String adShowCount ;
    protected String adMaxHeigh ;
    //用户是否可以点击广告,默认是false
    protected boolean isAdClick = false;
    /**
     * Read with getLong from the lastClickTime key. It stays 0 if no value is set or if parsing
     * stops before that key.
     */
    protected long lastClickTime = 0;

    /**
     * Returns the raw long from the JSON or from the setter; no unit conversion is applied.
     */
    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Lets callers record a new click time without parsing again; a later jsonToObject call that
     * reaches the lastClickTime key overwrites it.
     */
    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    /**
     * Read from the isAdClick key. setAdClick changes only this field and does not pass the value
     * to the ad manager.
     */
    public boolean isAdClick() {
        return isAdClick;
    }

    public void setAdClick(boolean adClick) {
        isAdClick = adClick;
    }

    /**
     * Expects one bare task object, not the returnData wrapper that the request models unwrap.
     * Each call overwrites fields in place and does not reset fields whose reads are skipped by an
     * exception.
     */
    public void jsonToObject(String jsonString) {
        // Logs the raw input at warn level before parsing.
        SystemTool.LogWarn("WithdrawBoardData"+jsonString);
        try{
            // Looks up the shared JSON tool on every call instead of caching it.
            JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject=jsonTool.jsonToObject(jsonString);
            //把数据设置到广告管理
            AdPositionManage adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
            // Registration runs before any field is copied. If the manager lookup or addAd throws,
            // this instance keeps its old values and the exception is swallowed below. Each call
            // registers again, so parsing the same object twice passes it to addAd twice.
            adPositionManage.addAd(jsonObject);

            // Fields are assigned one at a time. If a read throws partway, the fields above it
            // hold the new values and those below keep their previous ones.
            taskTitle=jsonTool.getString(jsonObject,"taskTitle");
            taskType=jsonTool.getString(jsonObject,"taskType");
            adManufacturer=jsonTool.getString(jsonObject,"adManufacturer");
            adCode=jsonTool.getString(jsonObject,"adCode");
            taskKey=jsonTool.getString(jsonObject,"taskKey");
            reward=jsonTool.getString(jsonObject,"reward");
            rewardCondition=jsonTool.getString(jsonObject,"rewardCondition");
            rewardConditionAdd=jsonTool.getString(jsonObject,"rewardConditionAdd");
            taskRewardDescripe=jsonTool.getString(jsonObject,"taskRewardDescripe");
            runSucSpaceTime=jsonTool.getString(jsonObject,"runSucSpaceTime");
            runSunTotalCount=jsonTool.getString(jsonObject,"runSunTotalCount");
            runSucCount=jsonTool.getString(jsonObject,"runSucCount");
            isCloseNow=jsonTool.getString(jsonObject,"isCloseNow");
            lastRunSucTime=jsonTool.getString(jsonObject,"lastRunSucTime");
            curRunSucCount=jsonTool.getString(jsonObject,"curRunSucCount");
            curRunState=jsonTool.getString(jsonObject,"curRunState");
            curRunSunTotalCount=jsonTool.getString(jsonObject,"curRunSunTotalCount");
            taskIcon=jsonTool.getString(jsonObject,"taskIcon");

            // The ad keys sit in the same flat object as the task keys; there is no nested ad
            // object.
            adType=jsonTool.getString(jsonObject,"adType");
            adID=jsonTool.getString(jsonObject,"adID");
            adProbability=jsonTool.getString(jsonObject,"adProbability");
            adPositinName=jsonTool.getString(jsonObject,"adPositinName");

            // timeOut, viewSizeH, viewSizeW and the other numeric-looking values are stored
            // unparsed, exactly as getString returns them.
            timeOut=jsonTool.getString(jsonObject,"timeOut");
            orientation=jsonTool.getString(jsonObject,"orientation");
            appId=jsonTool.getString(jsonObject,"appId");
            appName=jsonTool.getString(jsonObject,"appName");
            adCodeId=jsonTool.getString(jsonObject,"adCodeId");
            viewSizeH=jsonTool.getString(jsonObject,"viewSizeH");
            viewSizeW=jsonTool.getString(jsonObject,"viewSizeW");
            adBindPageCodeName=jsonTool.getString(jsonObject,"adBindPageCodeName");
            adShowProbability=jsonTool.getString(jsonObject,"adShowProbability");
            alternativeSort=jsonTool.getString(jsonObject,"alternativeSort");
            adPositionType=jsonTool.getString(jsonObject,"adPositionType");
            adDesirecpm=jsonTool.getString(jsonObject,"adDesirecpm");
            adShowMode=jsonTool.getString(jsonObject,"adShowMode");
            isBidding=jsonTool.getString(jsonObject,"isBidding");
            adShowCount=jsonTool.getString(jsonObject,"adShowCount");
            adMaxHeigh=jsonTool.getString(jsonObject,"adMaxHeigh");
            // These are the only typed reads: a boolean for isAdClick and a long for
            // lastClickTime.
            isAdClick=jsonTool.getBool(jsonObject,"isAdClick");
            lastClickTime=jsonTool.getLong(jsonObject,"lastClickTime");
            //任务条件不满足提示语
            taskTimeNotSatisfyTips=jsonTool.getString(jsonObject,"taskTimeNotSatisfyTips");
        }catch (Exception e){
            // A failure is only printed. Callers get no error and cannot tell a partial parse from
            // a full one.
            e.printStackTrace();
        }
        return;
    }

    /**
     * The ad setters below change only their own field and do not call addAd again.
     */
    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdID() {
        return adID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    /**
     * Returned unparsed; a caller that weighs entries by this value must convert it to a number
     * first.
     */
    public String getAdProbability() {
        return adProbability;
    }

    public void setAdProbability(String adProbability) {
        this.adProbability = adProbability;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    /**
     * The getter and setter keep the spelling adPositinName, which matches the JSON key.
     */
    public String getAdPositinName() {
        return adPositinName;
    }

    public void setAdPositinName(String adPositinName) {
        this.adPositinName = adPositinName;
    }

    /**
     * This is text with no unit or default applied here. It is null until jsonToObject or
     * setTimeOut assigns it.
     */
    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    /**
     * Height and width are separate strings; neither is parsed or checked against the other.
     */
    public String getViewSizeH() {
        return viewSizeH;
    }

    public void setViewSizeH(String viewSizeH) {
        this.viewSizeH = viewSizeH;
    }

    public String getViewSizeW() {
        return viewSizeW;
    }

    public void setViewSizeW(String viewSizeW) {
        this.viewSizeW = viewSizeW;
    }

    /**
     * Returns the page name exactly as received; this class does not match it against any page.
     */
    public String getAdBindPageCodeName() {
        return adBindPageCodeName;
    }

    public void setAdBindPageCodeName(String adBindPageCodeName) {
        this.adBindPageCodeName = adBindPageCodeName;
    }

    public String getAdShowProbability() {
        return adShowProbability;
    }

    public void setAdShowProbability(String adShowProbability) {
        this.adShowProbability = adShowProbability;
    }

    public String getAlternativeSort() {
        return alternativeSort;
    }

    public void setAlternativeSort(String alternativeSort) {
        this.alternativeSort = alternativeSort;
    }

    public String getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(String adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdDesirecpm() {
        return adDesirecpm;
    }

    public void setAdDesirecpm(String adDesirecpm) {
        this.adDesirecpm = adDesirecpm;
    }

    public String getAdShowMode() {
        return adShowMode;
    }

    public void setAdShowMode(String adShowMode) {
        this.adShowMode = adShowMode;
    }

    /**
     * isBidding is a String, not a boolean, so compare its text instead of testing it as a flag.
     */
    public String getIsBidding() {
        return isBidding;
    }

    public void setIsBidding(String isBidding) {
        this.isBidding = isBidding;
    }

    public String getAdShowCount() {
        return adShowCount;
    }

    public void setAdShowCount(String adShowCount) {
        this.adShowCount = adShowCount;
    }

    /**
     * adMaxHeigh keeps the JSON key's spelling and, like the view sizes, is stored as text.
     */
    public String getAdMaxHeigh() {
        return adMaxHeigh;
    }

    public void setAdMaxHeigh(String adMaxHeigh) {
        this.adMaxHeigh = adMaxHeigh;
    }
    public String getNextSpaceTime() {
        return nextSpaceTime;
    }

    public void setNextSpaceTime(String nextSpaceTime) {
        this.nextSpaceTime = nextSpaceTime;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAdManufacturer() {
        return adManufacturer;
    }

    public void setAdManufacturer(String adManufacturer) {
        this.adManufacturer = adManufacturer;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * taskKey is copied as it is; nothing here checks that it is unique across entries.
     */
    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    /**
     * reward and the reward-condition fields are plain strings; no arithmetic or check is done on
     * them here.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getRewardCondition() {
        return rewardCondition;
    }

    public void setRewardCondition(String rewardCondition) {
        this.rewardCondition = rewardCondition;
    }

    public String getRewardConditionAdd() {
        return rewardConditionAdd;
    }

    public void setRewardConditionAdd(String rewardConditionAdd) {
        this.rewardConditionAdd = rewardConditionAdd;
    }

    public String getTaskRewardDescripe() {
        return taskRewardDescripe;
    }

    public void setTaskRewardDescripe(String taskRewardDescripe) {
        this.taskRewardDescripe = taskRewardDescripe;
    }

    /**
     * runSucSpaceTime and the run counters below are strings, so parse them before comparing: as
     * text "10" sorts before "9", but as numbers 10 is larger.
     */
    public String getRunSucSpaceTime() {
        return runSucSpaceTime;
    }

    public void setRunSucSpaceTime(String runSucSpaceTime) {
        this.runSucSpaceTime = runSucSpaceTime;
    }

    public String getRunSunTotalCount() {
        return runSunTotalCount;
    }

    public void setRunSunTotalCount(String runSunTotalCount) {
        this.runSunTotalCount = runSunTotalCount;
    }

    public String getRunSucCount() {
        return runSucCount;
    }

    public void setRunSucCount(String runSucCount) {
        this.runSucCount = runSucCount;
    }

    /**
     * isCloseNow is text, not a boolean, and is returned exactly as received.
     */
    public String getIsCloseNow() {
        return isCloseNow;
    }

    public void setIsCloseNow(String isCloseNow) {
        this.isCloseNow = isCloseNow;
    }

    public String getLastRunSucTime() {
        return lastRunSucTime;
    }

    public void setLastRunSucTime(String lastRunSucTime) {
        this.lastRunSucTime = lastRunSucTime;
    }

    /**
     * The cur* fields hold the state from the last parse. Their setters update them locally
     * without registering the entry again.
     */
    public String getCurRunSucCount() {
        return curRunSucCount;
    }

    public void setCurRunSucCount(String curRunSucCount) {
        this.curRunSucCount = curRunSucCount;
    }

    public String getCurRunState() {
        return curRunState;
    }

    public void setCurRunState(String curRunState) {
        this.curRunState = curRunState;
    }

    public String getCurRunSunTotalCount() {
        return curRunSunTotalCount;
    }

    public void setCurRunSunTotalCount(String curRunSunTotalCount) {
        this.curRunSunTotalCount = curRunSunTotalCount;
    }

    /**
     * Starts as an empty string, unlike the other String fields, which start as null. jsonToObject
     * replaces it with the value of the taskTimeNotSatisfyTips key.
     */
    protected String taskTimeNotSatisfyTips="";
    public String getTaskTimeNotSatisfyTips() {
        return taskTimeNotSatisfyTips;
    }

    public void setTaskTimeNotSatisfyTips(String taskTimeNotSatisfyTips) {
        this.taskTimeNotSatisfyTips = taskTimeNotSatisfyTips;
    }
}
