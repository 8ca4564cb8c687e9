/*
 * Holds one apprentice record from a server response and orders such records by bind date. Two
 * entry points fill it: jsonToObj(JSONObject) reads a record that was already extracted and also
 * sets isCheat and a local image path, while jsonToObj(String) unwraps a full response envelope
 * and reads the record inside its returnData string. All values are kept as the strings JsonTool
 * returns, and only compareTo turns bindDate into a number, at sort time.
 */
package com.frame.abs.business.model.v6.inviteRecordPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ApprenticeData extends BusinessModelBase implements Comparable<ApprenticeData> {
    /**
     * Unlike the other fields it has no default, so it stays null until jsonToObj(JSONObject) sets
     * it; the string overload never assigns it.
     */
    protected String isCheat;
    protected String userObjKey = "";
    protected String userId = "";
    protected String masterId = "";
    protected String taskCount = "";
    protected String totalAward = "";
    protected String bindDate = "";
    protected String period = "";
    protected String tag = "";
    protected String nickName = "";
    protected String userAvatar = "";
    /**
     * Derived rather than read: only jsonToObj(JSONObject) sets it, from the environment's
     * official directory and userId.
     */
    protected String userLocalUrl = "";

    /**
     * Reads each field from the key of the same name, except userObjKey, which comes from
     * "objKey". A null object leaves every field as it was, so a reused instance keeps its old
     * values.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            this.userObjKey = jsonTool.getString(jsonObject, "objKey");
            this.userId = jsonTool.getString(jsonObject, "userId");
            this.masterId = jsonTool.getString(jsonObject, "masterId");
            this.taskCount = jsonTool.getString(jsonObject, "taskCount");
            this.totalAward = jsonTool.getString(jsonObject, "totalAward");
            this.bindDate = jsonTool.getString(jsonObject, "bindDate");
            this.period = jsonTool.getString(jsonObject, "period");
            this.tag = jsonTool.getString(jsonObject, "tag");
            this.nickName = jsonTool.getString(jsonObject, "nickName");
            this.userAvatar = jsonTool.getString(jsonObject, "userAvatar");
            this.isCheat = jsonTool.getString(jsonObject, "isCheat");
            // Built after userId is read so the file name carries this record's id; for userId
            // "42" the path is the official directory followed by /apprentice_data_42.png.
            this.userLocalUrl = EnvironmentTool.getInstance().getOfficialDir() + "/apprentice_data_" + this.userId + ".png";
        }
    }

    /**
     * Expects the response envelope, whose "returnData" value is itself a JSON string that is
     * parsed a second time to reach the record. An empty string, an envelope that doesn't parse,
     * or a returnData that doesn't parse leaves all fields unchanged.
     */
    public void jsonToObj(String outJson) {
        if (!SystemTool.isEmpty(outJson)) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject info = jsonTool.jsonToObject(outJson);
            if (info != null) {
                String returnData = jsonTool.getString(info, "returnData");
                JSONObject obj = jsonTool.jsonToObject(returnData);
                if (obj != null) {
                    // Same key mapping as the object overload, but isCheat and userLocalUrl are
                    // not touched here, so they keep whatever they held before.
                    this.userObjKey = jsonTool.getString(obj, "objKey");
                    this.userId = jsonTool.getString(obj, "userId");
                    this.masterId = jsonTool.getString(obj, "masterId");
                    this.taskCount = jsonTool.getString(obj, "taskCount");
                    this.totalAward = jsonTool.getString(obj, "totalAward");
                    this.bindDate = jsonTool.getString(obj, "bindDate");
                    this.period = jsonTool.getString(obj, "period");
                    this.tag = jsonTool.getString(obj, "tag");
                    this.nickName = jsonTool.getString(obj, "nickName");
                    this.userAvatar = jsonTool.getString(obj, "userAvatar");
                }
            }
        }
    }

    // Newer bind dates sort first
    @Override
    public int compareTo(ApprenticeData another) {
        // Both dates must be non-empty, or the pair counts as equal. They are parsed as long, so a
        // non-numeric date throws NumberFormatException during a sort. For example, this "100"
        // against another "250" gives a positive result, so this entry sorts after the newer one.
        if (!SystemTool.isEmpty(this.bindDate) && !SystemTool.isEmpty(another.getBindDate())) {
            return Long.compare(Long.parseLong(another.getBindDate()), Long.parseLong(this.bindDate));
        }
        return 0;
    }

    public String getIsCheat() {
        return this.isCheat;
    }

    public void setIsCheat(String isCheat) {
        this.isCheat = isCheat;
    }

    public String getUserObjKey() {
        return this.userObjKey;
    }

    public void setUserObjKey(String userObjKey) {
        this.userObjKey = userObjKey;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMasterId() {
        return this.masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getTaskCount() {
        return this.taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public String getTotalAward() {
        return this.totalAward;
    }

    public void setTotalAward(String totalAward) {
        this.totalAward = totalAward;
    }

    public String getBindDate() {
        return this.bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getPeriod() {
        return this.period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Empty until jsonToObj(JSONObject) runs, unless a caller sets it directly.
     */
    public String getUserLocalUrl() {
        return this.userLocalUrl;
    }

    public void setUserLocalUrl(String userLocalUrl) {
        this.userLocalUrl = userLocalUrl;
    }
}
