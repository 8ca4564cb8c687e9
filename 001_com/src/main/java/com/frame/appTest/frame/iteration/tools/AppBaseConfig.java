/*
 * Loads app-wide settings once, in the constructor, from the bundled asset appbaseconfig.json, and
 * exposes them through getters and setters. The JSON must hold an AppBaseConfig array whose first
 * object carries each field, read as a string. Flags are turned into booleans by comparing with
 * "0", and channelType is parsed as an int. After the raw normalChannel is read, channelCodeType
 * decides whether a channel reported by HumeSDK or TurboHelper replaces it. A missing asset, empty
 * content, a missing array or a missing first object stops loading early and keeps the defaults.
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.res.AssetManager;

import com.bytedance.hume.readapk.HumeSDK;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.kwai.monitor.payload.TurboHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppBaseConfig extends ToolsObjectBase {
    public static final String objKey = "APP_BASE_CONFIG";

    /**
     * These defaults survive only when initData returns early. Once the first array item is found,
     * each field is overwritten with whatever getString returns.
     */
    protected String useAppId = "";
    protected int channelType = 0;
    protected String sdkMediaKey = "";
    protected String sdkProductId = "";
    protected String sdkAppSecret = "";
    protected String mediaAppId = "";
    protected String mediaVersionId = "";
    protected String mediaChannelId = "";
    /**
     * Defaults to true, but a loaded value other than "0" turns it off.
     */
    protected boolean isOpenDebugServer = true;
    protected boolean isOpenAntiCheating = true;
    protected String privacyAddress = "";
    protected String wxCustomerService = "";
    protected String wxEnterpriseAccount = "";
    protected String qqService = "";
    protected String cooperationQQ = "";
    protected String qqCrowd = "";
    protected String invitationAddress = "";
    protected String normalChannel = "";
    /**
     * Defaults to false; only an explicit "0" in the config sets it to true.
     */
    protected boolean isBindMaster=false;
    /**
     * Selects the channel source in setChannel; "0" keeps the configured normalChannel.
     */
    protected String channelCodeType="0";

    /**
     * All loading happens here, so construction needs the EnvironmentTool application context to
     * be ready. Each new instance reads and parses the asset again.
     */
    public AppBaseConfig() {
        this.initData();
    }

    private void initData() {
        // Returns an empty string if the asset cannot be opened, and the next check treats that as
        // nothing to load.
        String configJsonStr = this.readAsset();

        if (SystemTool.isEmpty(configJsonStr)) {
            return;
        }
        JsonTool jsonTool = new JsonTool();
        JSONObject jsonObject = jsonTool.jsonToObject(configJsonStr);
        if (jsonObject == null) {
            return;
        }
        JSONArray appBaseArray = jsonTool.getArray(jsonObject, "AppBaseConfig");
        if (appBaseArray == null){
            return;
        }
        // Only the first array element is used; any later elements are ignored.
        JSONObject itemJo = jsonTool.getObj(appBaseArray,0);
        if (itemJo == null){
            return;
        }
        useAppId  = jsonTool.getString(itemJo,"useAppId");

        String channelTypeStr = jsonTool.getString(itemJo,"channelType");
        // channelType must be an integer string: "3" gives 3. An empty or non-numeric value makes
        // parseInt throw NumberFormatException out of the constructor, after useAppId has already
        // been set.
        channelType = Integer.parseInt(channelTypeStr);
        sdkMediaKey = jsonTool.getString(itemJo,"sdkMediaKey");
        sdkProductId = jsonTool.getString(itemJo,"sdkProductId");
        sdkAppSecret = jsonTool.getString(itemJo,"sdkAppSecret");
        mediaAppId = jsonTool.getString(itemJo,"mediaAppId");
        mediaVersionId = jsonTool.getString(itemJo,"mediaVersionId");
        mediaChannelId = jsonTool.getString(itemJo,"mediaChannelId");
        String openDebugServerStr = jsonTool.getString(itemJo,"isOpenDebugServer");
        // "0" means enabled here, so "0" gives true and "1" gives false. isOpenAntiCheating below
        // follows the same rule.
        if (openDebugServerStr.equals("0")){
            isOpenDebugServer = true;
        } else {
            isOpenDebugServer = false;
        }
        String isOpenAntiCheatingStr = jsonTool.getString(itemJo,"isOpenAntiCheating");
        if (isOpenAntiCheatingStr.equals("0")){
            isOpenAntiCheating = true;
        } else {
            isOpenAntiCheating = false;
        }

        privacyAddress = jsonTool.getString(itemJo,"privacyAddress");
        wxCustomerService = jsonTool.getString(itemJo,"wxCustomerService");
        wxEnterpriseAccount = jsonTool.getString(itemJo,"wxEnterpriseAccount");
        qqService = jsonTool.getString(itemJo,"qqService");
        cooperationQQ = jsonTool.getString(itemJo,"cooperationQQ");
        qqCrowd = jsonTool.getString(itemJo,"qqCrowd");
        invitationAddress = jsonTool.getString(itemJo,"invitationAddress");
        normalChannel = jsonTool.getString(itemJo,"normalChannel");
        // Must be read before setChannel runs, because setChannel switches on it. If the two lines
        // were swapped, the default "0" would always be used.
        channelCodeType = jsonTool.getString(itemJo,"channelCodeType");
        this.normalChannel = this.setChannel(this.normalChannel);
        String isBindMasterStr = jsonTool.getString(itemJo,"isBindMaster");
        // Unlike the two flags above, an empty value is checked first and counts as false.
        if(!SystemTool.isEmpty(isBindMasterStr)&&isBindMasterStr.equals("0")){
            isBindMaster=true;
        }else{
            isBindMaster=false;
        }
    }

    /**
     * 设置渠道号
     */
    private String setChannel(String defaultChannel) {
        // Switching on a null String throws NullPointerException, so channelCodeType must be
        // non-null at this point.
        switch (this.channelCodeType) {
            case "0":
                return defaultChannel;
            case "1":
                // Uses the channel that HumeSDK reads for this app. An empty result falls back to
                // the configured value; for example, type "1" with an empty SDK channel keeps
                // normalChannel unchanged.
                String humeChannel = HumeSDK.getChannel(EnvironmentTool.getInstance().getApplicationContext());
                if (SystemTool.isEmpty(humeChannel)) {
                    return defaultChannel;
                }
                return humeChannel;
            case "2":
                // Same fallback rule as above, using the channel from TurboHelper.
                String kwaichannel = TurboHelper.getChannel(EnvironmentTool.getInstance().getApplicationContext());
                if (SystemTool.isEmpty(kwaichannel)) {
                    return defaultChannel;
                }
                return kwaichannel;
            // Any other code, such as "3", keeps the configured channel.
            default:
                return defaultChannel;
        }
    }

    private String readAsset() {
        // Requires EnvironmentTool to already hold an application context.
        AssetManager aMan = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        InputStream is = null;
        try {
            is = aMan.open("appbaseconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset is printed and yields an empty string instead of an exception.
            return "";
        }
        String content = this.readDataFromInputStream(is);
        // readDataFromInputStream has already closed this stream through its BufferedInputStream
        // wrapper, so this is a second close.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Copies the stream into memory in 64-byte chunks and decodes the whole result as UTF-8 only
     * at the end. That way, multi-byte characters split across chunks still decode correctly.
     */
    private String readDataFromInputStream(InputStream is) {
        String res = "";
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int length = 64;
        byte[] bytes = new byte[length];
        int read = 0;
        while (true) {
            try {
                read = bis.read(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // A read error is treated like end of stream, so whatever was read up to that
                // point is returned as partial content.
                read = -1;
            }
            if (read == -1) {
                //在把这个流关闭
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    res = new String(bos.toByteArray(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return res;
            }
            // Only the bytes actually read are copied; a final short read of 10 out of 64 writes
            // just 10.
            bos.write(bytes, 0, read);
        }
    }

    public String getUseAppId() {
        return this.useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getSdkMediaKey() {
        return sdkMediaKey;
    }

    public void setSdkMediaKey(String sdkMediaKey) {
        this.sdkMediaKey = sdkMediaKey;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    public void setSdkProductId(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public String getSdkAppSecret() {
        return sdkAppSecret;
    }

    public void setSdkAppSecret(String sdkAppSecret) {
        this.sdkAppSecret = sdkAppSecret;
    }

    public String getMediaAppId() {
        return mediaAppId;
    }

    public void setMediaAppId(String mediaAppId) {
        this.mediaAppId = mediaAppId;
    }

    public String getMediaVersionId() {
        return mediaVersionId;
    }

    public void setMediaVersionId(String mediaVersionId) {
        this.mediaVersionId = mediaVersionId;
    }

    public String getMediaChannelId() {
        return mediaChannelId;
    }

    public void setMediaChannelId(String mediaChannelId) {
        this.mediaChannelId = mediaChannelId;
    }

    public boolean isOpenDebugServer() {
        return isOpenDebugServer;
    }

    /**
     * Setters change only this object; nothing is written back to the asset.
     */
    public void setOpenDebugServer(boolean openDebugServer) {
        isOpenDebugServer = openDebugServer;
    }

    public boolean isOpenAntiCheating() {
        return isOpenAntiCheating;
    }

    public void setOpenAntiCheating(boolean openAntiCheating) {
        isOpenAntiCheating = openAntiCheating;
    }

    public String getPrivacyAddress() {
        return privacyAddress;
    }

    public void setPrivacyAddress(String privacyAddress) {
        this.privacyAddress = privacyAddress;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }

    public void setWxCustomerService(String wxCustomerService) {
        this.wxCustomerService = wxCustomerService;
    }

    public String getWxEnterpriseAccount() {
        return wxEnterpriseAccount;
    }

    public void setWxEnterpriseAccount(String wxEnterpriseAccount) {
        this.wxEnterpriseAccount = wxEnterpriseAccount;
    }

    public String getQqService() {
        return qqService;
    }

    public void setQqService(String qqService) {
        this.qqService = qqService;
    }

    public String getCooperationQQ() {
        return cooperationQQ;
    }

    public void setCooperationQQ(String cooperationQQ) {
        this.cooperationQQ = cooperationQQ;
    }

    public String getQqCrowd() {
        return qqCrowd;
    }

    public void setQqCrowd(String qqCrowd) {
        this.qqCrowd = qqCrowd;
    }

    public String getInvitationAddress() {
        return invitationAddress;
    }

    public void setInvitationAddress(String invitationAddress) {
        this.invitationAddress = invitationAddress;
    }

    public String getNormalChannel() {
        return normalChannel;
    }

    public void setNormalChannel(String normalChannel) {
        this.normalChannel = normalChannel;
    }

    public boolean isBindMaster() {
        return isBindMaster;
    }

    public void setBindMaster(boolean bindMaster) {
        isBindMaster = bindMaster;
    }

    public String getChannelCodeType() {
        return channelCodeType;
    }

    public void setChannelCodeType(String channelCodeType) {
        this.channelCodeType = channelCodeType;
    }
}
