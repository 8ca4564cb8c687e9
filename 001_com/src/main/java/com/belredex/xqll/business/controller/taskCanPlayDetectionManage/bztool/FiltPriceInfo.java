package com.belredex.xqll.business.controller.taskCanPlayDetectionManage.bztool;

/**
 * A reward band in yuan, both ends included.
 */
public class FiltPriceInfo {
    protected float startMoney;
    protected float endMoney;

    public FiltPriceInfo(float startMoney, float endMoney) {
        this.startMoney = startMoney;
        this.endMoney = endMoney;
    }

    public float getStartMoney() {
        return startMoney;
    }

    public float getEndMoney() {
        return endMoney;
    }
}
