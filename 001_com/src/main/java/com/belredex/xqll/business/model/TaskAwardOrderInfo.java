package com.belredex.xqll.business.model;

/**
 * One award order of a finished task phase, as the SDK hands it to the host
 * (BelreDexTaskCompleteMsg): order key, money in yuan, task key.
 */
public class TaskAwardOrderInfo {
    protected String orderKey;
    protected String money;
    protected String taskObjKey;

    public TaskAwardOrderInfo(String orderKey, String money, String taskObjKey) {
        this.orderKey = orderKey;
        this.money = money;
        this.taskObjKey = taskObjKey;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public String getMoney() {
        return money;
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }
}
