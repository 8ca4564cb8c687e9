package com.frame.abs.business.model.store;

import org.json.JSONObject;

/**
 * One commemoration day: title, date (yyyy年MM月dd日), place and remark, with its id (the second it was saved).
 */
public class CommemorationDayInfo {
    protected String id = "";
    protected String date = "";
    protected String title = "";
    protected String place = "";
    protected String remark = "";

    //the record as CommemorationDayManage stores it
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("date", date);
            json.put("title", title);
            json.put("place", place);
            json.put("remark", remark);
        } catch (Exception e) {
            android.util.Log.w("CommemorationDayInfo", "toJson: " + e);
        }
        return json;
    }

    public void jsonToObj(JSONObject json) {
        id = json.optString("id");
        date = json.optString("date");
        title = json.optString("title");
        place = json.optString("place");
        remark = json.optString("remark");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
