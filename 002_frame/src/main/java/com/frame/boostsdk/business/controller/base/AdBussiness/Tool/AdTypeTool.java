/*
 * Holds one ad type string, which AdPositionTool sets when it first inserts that type.
 */
package com.frame.boostsdk.business.controller.base.AdBussiness.Tool;

public class AdTypeTool {
    protected String adType;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
