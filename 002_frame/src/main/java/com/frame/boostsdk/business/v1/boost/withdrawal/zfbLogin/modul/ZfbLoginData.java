package com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 绑定支付宝的数据: 上传的姓名和账号, 绑定类型("绑定支付宝" / "重新修改支付宝")和失败提示
 */
public class ZfbLoginData extends BusinessModelBase {

    protected String realName = "";
    protected String zfbAccount = "";
    protected String bindType = "";
    protected String warnStr = "";

    public ZfbLoginData() {
        // 上传到登录域名的 AnswerController/alipayBind
        uploadServerRequestObjKey = "AnswerController";
        uploadServerRequestMsgKey = "alipayBind";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin();
    }

    /**
     * 回复的 returnData 带回服务器保存的账号和姓名时以它为准, 没有则保留上传的值
     */
    @Override
    public void jsonToObject(String jsonStr) {
        try {
            SystemTool.LogWarn("绑定支付宝返回：" + jsonStr);
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject obj = jsonTool.jsonToObject(jsonStr);
            JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(obj, "returnData"));
            zfbAccount = returnData.optString("alipayAccount", zfbAccount);
            realName = returnData.optString("alipayRealName", realName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }
}
