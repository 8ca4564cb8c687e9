/*
 * Holds one day's sign-in entry: its keys, date, completion state, reward amount and type, video
 * and task counts, and the text shown with it. jsonToObj(JSONObject) fills every field from the
 * key of the same name, turning the reward amount from a string into a float and the first-sign-in
 * flag from "1" into a boolean; the rest are plain getters and setters. It has no base class and
 * no request settings, so it is filled only from an object parsed elsewhere or through its
 * setters.
 */
package com.frame.abs.business.model.v7.signInData;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class SignInData {
    protected String objKey = "";
    protected String userId = "";
    /**
     * Capitalised to match the JSON key "SignInGroupObjKey" that jsonToObj reads; the accessors
     * use the lower-case form.
     */
    protected String SignInGroupObjKey = "";
    protected String SignInConfigKey = "";
    protected String days = "";
    protected String date = "";
    /**
     * Read with getBool, unlike isFirstSignIn, which arrives as a string.
     */
    protected boolean isSignInCompleted = false;
    protected String completedType = "";
    /**
     * Stays 0.0 until jsonToObj parses it from text.
     */
    protected float signInRewardAmount = 0.0f;
    /**
     * Defaults to BALANCE, but jsonToObj overwrites it with whatever string the response holds,
     * which need not be one of the two constants.
     */
    protected String signInRewardType = SignInRewardType.BALANCE;
    /**
     * useVideoNum and taskNum are read through getInt, so they need no parsing here.
     */
    protected int useVideoNum = 0;
    protected String viewAdCode = "";
    protected int taskNum = 0;
    protected String thisRuleDes = "";
    protected String dailyRuleDes = "";
    protected String perfectTipsDes = "";
    protected String receiveDes = "";
    protected String titleDes1 = "";
    protected String titleDes2 = "";
    protected String titleDes3 = "";
    protected String titleDes4 = "";
    /**
     * Stored as a boolean although the response carries it as a string; jsonToObj does the
     * conversion.
     */
    protected boolean isFirstSignIn = false;

    /**
     * A null object leaves every field as it was. Values are assigned in order, so an exception
     * partway through leaves the earlier fields updated and the later ones holding their old
     * values.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            this.objKey = jsonTool.getString(jsonObject, "objKey");
            this.userId = jsonTool.getString(jsonObject, "userId");
            this.SignInGroupObjKey = jsonTool.getString(jsonObject, "SignInGroupObjKey");
            this.SignInConfigKey = jsonTool.getString(jsonObject, "SignInConfigKey");
            this.days = jsonTool.getString(jsonObject, "days");
            this.date = jsonTool.getString(jsonObject, "date");
            // getBool, getInt and getString decide how a missing key is read; this method adds no
            // default of its own except the false for isFirstSignIn.
            this.isSignInCompleted = jsonTool.getBool(jsonObject, "isSignInCompleted");
            this.completedType = jsonTool.getString(jsonObject, "completedType");
            // The amount arrives as text and is parsed here, so "1.5" becomes 1.5f; text that
            // isn't a number throws NumberFormatException, and the fields after this one are not
            // read.
            this.signInRewardAmount = Float.parseFloat(jsonTool.getString(jsonObject, "signInRewardAmount"));
            this.signInRewardType = jsonTool.getString(jsonObject, "signInRewardType");
            this.useVideoNum = jsonTool.getInt(jsonObject, "useVideoNum");
            this.viewAdCode = jsonTool.getString(jsonObject, "viewAdCode");
            this.taskNum = jsonTool.getInt(jsonObject, "taskNum");
            this.thisRuleDes = jsonTool.getString(jsonObject, "thisRuleDes");
            this.dailyRuleDes = jsonTool.getString(jsonObject, "dailyRuleDes");
            this.perfectTipsDes = jsonTool.getString(jsonObject, "perfectTipsDes");
            this.receiveDes = jsonTool.getString(jsonObject, "receiveDes");
            this.titleDes1 = jsonTool.getString(jsonObject, "titleDes1");
            this.titleDes2 = jsonTool.getString(jsonObject, "titleDes2");
            this.titleDes3 = jsonTool.getString(jsonObject, "titleDes3");
            this.titleDes4 = jsonTool.getString(jsonObject, "titleDes4");
            // Only the exact string "1" sets the flag; "0", "true" or an empty value all give
            // false. The else branch is needed because it clears a true left from an earlier call.
            String isFirstSignIn = jsonTool.getString(jsonObject, "isFirstSignIn");
            if (!SystemTool.isEmpty(isFirstSignIn) && isFirstSignIn.equals("1")) {
                this.isFirstSignIn = true;
            } else {
                this.isFirstSignIn = false;
            }
        }
    }

    public String getObjKey() {
        return this.objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignInGroupObjKey() {
        return this.SignInGroupObjKey;
    }

    public void setSignInGroupObjKey(String signInGroupObjKey) {
        this.SignInGroupObjKey = signInGroupObjKey;
    }

    public String getSignInConfigKey() {
        return this.SignInConfigKey;
    }

    public void setSignInConfigKey(String signInConfigKey) {
        this.SignInConfigKey = signInConfigKey;
    }

    public String getDays() {
        return this.days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompletedType() {
        return this.completedType;
    }

    public void setCompletedType(String completedType) {
        this.completedType = completedType;
    }

    public boolean isSignInCompleted() {
        return this.isSignInCompleted;
    }

    public void setSignInCompleted(boolean signInCompleted) {
        this.isSignInCompleted = signInCompleted;
    }

    public float getSignInRewardAmount() {
        return this.signInRewardAmount;
    }

    public void setSignInRewardAmount(float signInRewardAmount) {
        this.signInRewardAmount = signInRewardAmount;
    }

    public String getSignInRewardType() {
        return this.signInRewardType;
    }

    public void setSignInRewardType(String signInRewardType) {
        this.signInRewardType = signInRewardType;
    }

    public int getUseVideoNum() {
        return this.useVideoNum;
    }

    public void setUseVideoNum(int useVideoNum) {
        this.useVideoNum = useVideoNum;
    }

    public String getViewAdCode() {
        return this.viewAdCode;
    }

    public void setViewAdCode(String viewAdCode) {
        this.viewAdCode = viewAdCode;
    }

    public int getTaskNum() {
        return this.taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getThisRuleDes() {
        return this.thisRuleDes;
    }

    public void setThisRuleDes(String thisRuleDes) {
        this.thisRuleDes = thisRuleDes;
    }

    public String getDailyRuleDes() {
        return this.dailyRuleDes;
    }

    public void setDailyRuleDes(String dailyRuleDes) {
        this.dailyRuleDes = dailyRuleDes;
    }

    public String getPerfectTipsDes() {
        return this.perfectTipsDes;
    }

    public void setPerfectTipsDes(String perfectTipsDes) {
        this.perfectTipsDes = perfectTipsDes;
    }

    public String getReceiveDes() {
        return this.receiveDes;
    }

    public void setReceiveDes(String receiveDes) {
        this.receiveDes = receiveDes;
    }

    public String getTitleDes1() {
        return this.titleDes1;
    }

    public void setTitleDes1(String titleDes1) {
        this.titleDes1 = titleDes1;
    }

    public String getTitleDes2() {
        return this.titleDes2;
    }

    public void setTitleDes2(String titleDes2) {
        this.titleDes2 = titleDes2;
    }

    public String getTitleDes3() {
        return this.titleDes3;
    }

    public void setTitleDes3(String titleDes3) {
        this.titleDes3 = titleDes3;
    }

    public String getTitleDes4() {
        return this.titleDes4;
    }

    public void setTitleDes4(String titleDes4) {
        this.titleDes4 = titleDes4;
    }

    public boolean isFirstSignIn() {
        return this.isFirstSignIn;
    }

    public void setFirstSignIn(boolean isFirstSignIn) {
        this.isFirstSignIn = isFirstSignIn;
    }

    /**
     * String constants for the reward type; the class defines two, and BALANCE is the field's
     * default.
     */
    public static class SignInRewardType {
        public static final String BALANCE = "balance";
        public static final String WITHDRAWAL = "withdrawal";
    }
}
