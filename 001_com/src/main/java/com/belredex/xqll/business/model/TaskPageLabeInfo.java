package com.belredex.xqll.business.model;

import org.json.JSONObject;

/**
 * The task page's labels as the host downloads them (model "TaskPageLabeInfo"): the host hands the
 * same reply to this model (returnData {"labelInfo"}) or sets the values itself.
 */
public class TaskPageLabeInfo extends BusinessModelBase {
    protected String labelInfo = "";
    protected boolean gameSearchShow = false;
    protected boolean taskCanNotDo = false;

    @Override
    public void jsonToObj(String json) {
        JSONObject data = getReturnData(json);
        labelInfo = data == null ? "" : data.optString("labelInfo");
    }

    public void setLabelInfo(String labelInfo) {
        this.labelInfo = labelInfo;
    }

    public void setGameSearchShow(boolean gameSearchShow) {
        this.gameSearchShow = gameSearchShow;
    }

    public void setTaskCanNotDo(boolean taskCanNotDo) {
        this.taskCanNotDo = taskCanNotDo;
    }
}
