package com.belredex.xqll.business.model.general.mediaInfo;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.business.model.localFileModel.SoftInfo;
import com.belredex.xqll.frame.base.Factoray;

/**
 * The host media as the SDK's requests name it: media key and product id from the setting file
 * (SoftInfo), the host's custom extension info, virtual currency and the user's register time,
 * which the host sets through BelreDexSDK.
 */
public class MediaInfoManage extends BusinessModelBase {
    public static final String objKey = "MediaInfoManage";

    protected String mediaCustomExtensionInfo = "";
    protected String virtualCurrencyName = "";
    protected String virtualCurrencyRatio = "1";
    protected long registerTime = 0L;

    public String getMediaKey() {
        return ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getMediaKey();
    }

    //sent as mediaProductID
    public String getAppKey() {
        return ((SoftInfo) Factoray.getInstance().getTool("SoftInfo")).getAppKey();
    }

    public String getMediaCustomExtensionInfo() {
        return mediaCustomExtensionInfo;
    }

    public void setMediaCustomExtensionInfo(String mediaCustomExtensionInfo) {
        this.mediaCustomExtensionInfo = mediaCustomExtensionInfo;
    }

    public String getVirtualCurrencyName() {
        return virtualCurrencyName;
    }

    public void setVirtualCurrencyName(String virtualCurrencyName) {
        this.virtualCurrencyName = virtualCurrencyName;
    }

    //how many virtual coins one yuan is
    public String getVirtualCurrencyRatio() {
        return virtualCurrencyRatio;
    }

    public void setVirtualCurrencyRatio(String virtualCurrencyRatio) {
        this.virtualCurrencyRatio = virtualCurrencyRatio;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }
}
