package com.frame.boostsdk.business.model;

/**
 * 设备信息：宿主传入的 oaid。
 */
public class DeviceInfo extends BusinessModelBase {
    protected String oaid = "";

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
