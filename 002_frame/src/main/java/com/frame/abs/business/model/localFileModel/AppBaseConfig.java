package com.frame.abs.business.model.localFileModel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Upload;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's base settings, from its asset appbaseconfig.json ({"AppBaseConfig":[{…}]}, the file
 * the shell reads too): customer-service contacts, filing, the debug-server, promotion and anti-cheating switches.
 * A missing field gives "" or false.
 */
public class AppBaseConfig extends BusinessModelBase {
    protected String wxEnterpriseAccount = "";
    protected String wxCustomerService = "";
    protected String qqService = "";
    protected String qqCrowd = "";
    protected String filingCode = "";
    protected String filingAddress = "";
    protected boolean isOpenDebugServer = false;
    protected boolean isPromotion = false;
    protected boolean isOpenAntiCheating = false;

    public AppBaseConfig() {
        try (InputStream in = EnvironmentTool.getInstance().getApplicationContext().getAssets().open("appbaseconfig.json")) {
            JSONObject item = new JSONObject(new String(Upload.readAll(in), StandardCharsets.UTF_8))
                    .getJSONArray("AppBaseConfig").getJSONObject(0);
            wxEnterpriseAccount = item.optString("wxEnterpriseAccount");
            wxCustomerService = item.optString("wxCustomerService");
            qqService = item.optString("qqService");
            qqCrowd = item.optString("qqCrowd");
            filingCode = item.optString("filingCode");
            filingAddress = item.optString("filingAddress");
            //"0" turns the debug servers on, as the shell reads it
            isOpenDebugServer = item.optString("isOpenDebugServer").equals("0");
            isPromotion = item.optString("isPromotion").equals("1");
            isOpenAntiCheating = item.optString("isOpenAntiCheating").equals("0");
        } catch (Exception e) {
            android.util.Log.w("AppBaseConfig", "appbaseconfig.json: " + e);
        }
    }

    //WeChat customer service: enterprise id and chat url
    public String getWxEnterpriseAccount() {
        return wxEnterpriseAccount;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }

    public String getQqService() {
        return qqService;
    }

    public String getQqCrowd() {
        return qqCrowd;
    }

    //ICP filing number and the filing site
    public String getFilingCode() {
        return filingCode;
    }

    public String getFilingAddress() {
        return filingAddress;
    }

    //true: the servers of softInfo.txt's "debug" object are used
    public boolean isOpenDebugServer() {
        return isOpenDebugServer;
    }

    //the start's anti-cheating detection ("0" turns it on, as the shell reads it)
    public boolean isOpenAntiCheating() {
        return isOpenAntiCheating;
    }

    //the promotion build: no card or task-top sync, task-page labels from UnlockConfig
    public boolean isPromotion() {
        return isPromotion;
    }
}
