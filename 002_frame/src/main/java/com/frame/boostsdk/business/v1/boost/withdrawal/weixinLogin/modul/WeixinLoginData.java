/*
 * Holds the WeChat authorisation code, the last server error text and the user profile returned by
 * binding. The constructor points the model's upload at the AnswerController / weChatBind request
 * on the login domain taken from SoftInfo. jsonToObject reads a response whose returnData field is
 * itself a JSON string. It fills the profile fields from that inner object and copies the nickname
 * onto UserData's wxId.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.weixinLogin.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class WeixinLoginData extends BusinessModelBase {


        protected String weChatCode;
        /**
         * Starts empty, not null, and nothing in this class clears it once a server errMsg has
         * been set.
         */
        protected String warnStr = "";
        public String userId;
        public String registerTime;
        public String nickName;
        public String userAvatar;
        public String birthday;
        public String sex;
        public String lastSdkUid;
        public String lastLoginToken;
        public String versionType;
        protected  boolean isReadAgree = false ;

        public WeixinLoginData()
        {
            uploadServerRequestObjKey = "AnswerController";
            uploadServerRequestMsgKey = "weChatBind";
            // SoftInfo is looked up when the model is built, so the request URL is fixed at
            // construction.
            SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
            this.requestUrl = softInfo.getRequestDoMainLogin();
        }


        public String getWeChatCode() {
            return weChatCode;
        }

        public void setWeChatCode(String weChatCode) {
            this.weChatCode = weChatCode;
        }


        @Override
        public void jsonToObject(String jsonStr) {

            try
            {
                SystemTool.LogWarn("微信登录：");

                JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
                JSONObject userJson = jsonTool.jsonToObject(jsonStr);

                // returnData holds a JSON document in string form, so it is parsed a second time
                // before the profile keys are read.
                String users = jsonTool.getString(userJson, "returnData");
                userJson = jsonTool.jsonToObject(users);
                // Fields are assigned one at a time; if any step throws, those already set keep
                // their new values and the rest keep their old ones.
                userId = jsonTool.getString(userJson, "userId");
                registerTime = jsonTool.getString(userJson, "registerTime");
                nickName = jsonTool.getString(userJson, "nickName");
                userAvatar = jsonTool.getString(userJson, "userAvatar");
                birthday = jsonTool.getString(userJson, "birthday");
                sex = jsonTool.getString(userJson, "sex");
                lastSdkUid = jsonTool.getString(userJson, "lastSdkUid");
                lastLoginToken = jsonTool.getString(userJson, "lastLoginToken");
                versionType = jsonTool.getString(userJson, "versionType");

                UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
                // The same nickname-to-wxId copy is made by the sync handler's success path, so
                // UserData is updated whichever of the two runs.
                userData.setWxId(nickName);
                SystemTool.LogWarn("微信登录设置完成");


            }catch(Exception e)
            {
                // Errors are printed and swallowed, so the caller sees no failure, and UserData
                // stays unchanged when the error comes before the nickname copy.
                e.printStackTrace();
            }
        }






    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLastSdkUid() {
        return lastSdkUid;
    }

    public void setLastSdkUid(String lastSdkUid) {
        this.lastSdkUid = lastSdkUid;
    }

    public String getLastLoginToken() {
        return lastLoginToken;
    }

    public void setLastLoginToken(String lastLoginToken) {
        this.lastLoginToken = lastLoginToken;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public boolean isReadAgree() {
        return isReadAgree;
    }

    public void setReadAgree(boolean readAgree) {
        isReadAgree = readAgree;
    }
}
