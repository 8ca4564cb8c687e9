package com.frame.abs.business.model.personInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The signed-in user, kept in <official dir>/personInfoFileName. The first start time is stamped
 * when the app has no record yet. The login module downloads it with the WeChat code
 * (UserLoginManage/weChatLogin); the reply's user is stored.
 */
public class PersonInfoRecord extends BusinessModelBase {
    public static final String FILE_NAME = "personInfoFileName";

    protected String userId = "";
    protected String loginToken = "";
    protected String sdkUid = "";
    protected String userExtendAttr = "";
    protected String firthTimeToStart = "";
    protected long loginTime = 0;

    public PersonInfoRecord() {
        serverRequestObjKey = "UserLoginManage";
        serverRequestMsgKey = "weChatLogin";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8));
            userId = json.optString("userId");
            loginToken = json.optString("loginToken");
            sdkUid = json.optString("sdkUid");
            userExtendAttr = json.optString("userExtendAttr");
            firthTimeToStart = json.optString("firthTimeToStart");
            loginTime = json.optLong("loginTime");
        } catch (Exception e) {
            firthTimeToStart = String.valueOf(System.currentTimeMillis());
            write();
        }
    }

    protected File file() {
        return new File(EnvironmentTool.getInstance().getOfficialDir(), FILE_NAME);
    }

    protected void write() {
        if (EnvironmentTool.getInstance().getOfficialDir().isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("loginToken", loginToken);
            json.put("sdkUid", sdkUid);
            json.put("userExtendAttr", userExtendAttr);
            json.put("firthTimeToStart", firthTimeToStart);
            json.put("loginTime", loginTime);
            Files.write(file().toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            android.util.Log.w("PersonInfoRecord", "write: " + e);
        }
    }

    @Override
    public void jsonToObj(String json) {
        try {
            JSONObject data = new JSONObject(new JSONObject(json).getString("returnData"));
            userId = data.optString("userId");
            loginToken = data.optString("token");
            sdkUid = data.optString("sdkUid");
            userExtendAttr = data.optString("userExtendAttr");
            write();
        } catch (Exception e) {
            android.util.Log.w("PersonInfoRecord", "jsonToObj: " + e);
        }
    }

    //forgets the user in memory; the caller deletes the file
    public void clear() {
        userId = "";
        loginToken = "";
        sdkUid = "";
        userExtendAttr = "";
        loginTime = 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    //the user's id in the task SDK
    public String getSdkUid() {
        return sdkUid;
    }

    public String getUserExtendAttr() {
        return userExtendAttr;
    }

    //time of the app's first start, in milliseconds
    public String getFirthTimeToStart() {
        return firthTimeToStart;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
        write();
    }
}
