package com.frame.boostsdk.frame.iteration;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.frame.base.BussinessObjectBase;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.AesTool;
import com.frame.boostsdk.frame.iteration.tools.Base64ToolByte;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.LogManagement;
import com.frame.boostsdk.frame.iteration.tools.Md5ToolByte;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.frame.iteration.tools.ZipTool;
import com.frame.boostsdk.frame.iteration.tools.http.Download;
import com.frame.boostsdk.frame.iteration.tools.http.Upload;
import com.frame.boostsdk.frame.iteration.tools.weixin.WeiXinApi;

import java.util.HashMap;

/**
 * Framework layer of the registration chain: creates the framework tools. Each business layer
 * checks its own keys first and calls super for the rest; null means nobody knows the key.
 */
public class RegistrationObjectBase {

    public ToolsObjectBase registrationToolsObject(String key) {
        if (key.startsWith(FrameKeyDefine.TimeOutVerifyTool + "_")) {
            return new TimeOutVerifyTool();
        }
        switch (key) {
            case FrameKeyDefine.JsonUtil:
                return new JsonTool();
            case FrameKeyDefine.LogUtil:
                return new LogManagement();
            case FrameKeyDefine.Upload:
                return new Upload();
            case FrameKeyDefine.Download:
                return new Download();
            case FrameKeyDefine.ZipTool:
                return new ZipTool();
            case FrameKeyDefine.AesUtil:
                return new AesTool();
            case FrameKeyDefine.Base64UtilByte:
                return new Base64ToolByte();
            case FrameKeyDefine.Md5UtilByte:
                return new Md5ToolByte();
            case FrameKeyDefine.WeiXinApi:
                return new WeiXinApi();
            default:
                return null;
        }
    }

    public BussinessObjectBase registrationBussinessObject(String key) {
        return null;
    }

    public BusinessModelBase registrationModleObject(String objKey) {
        return null;
    }

    public BussinessObjectBase registerViewObj(String key) {
        return null;
    }

    public BussinessObjectBase registerFrameObj(String key) {
        return null;
    }

    public BussinessObjectBase registerMonitorObj(String key) {
        return null;
    }

    /**
     * Business objects Factoray holds from the start and offers every message to.
     */
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        return new HashMap<>();
    }

    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj() {
        return new HashMap<>();
    }

    /**
     * Key of the business object bound to the event, "" when none.
     */
    public String bindBussiness(String id, String msg) {
        return "";
    }
}
