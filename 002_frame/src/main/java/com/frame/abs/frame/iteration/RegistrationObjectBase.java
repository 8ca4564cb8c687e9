package com.frame.abs.frame.iteration;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.Upload;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

import java.util.HashMap;

/**
 * Framework layer of the registry: creates the framework tools. The business registry checks its
 * own keys first and calls super for the rest; null means nobody knows the key.
 */
public class RegistrationObjectBase {

    public ToolsObjectBase registrationToolsObject(String key) {
        switch (key) {
            case FrameKeyDefine.JsonUtil:
                return new JsonTool();
            case FrameKeyDefine.LogUtil:
                return new LogManagement();
            case FrameKeyDefine.FileManager:
                return new FileManagerTool();
            case FrameKeyDefine.WeiXinApi:
                return new WeiXinApi();
            case FrameKeyDefine.Upload:
                return new Upload();
            case FrameKeyDefine.Download:
                return new Download();
            default:
                return null;
        }
    }

    public BussinessObjectBase registrationBussinessObject(String key) {
        return null;
    }

    /**
     * The registry creates the model for the class name modelObjKeyAnalysis gives and sets the full key.
     */
    public BusinessModelBase registrationModleObject(String objKey) {
        return null;
    }

    /**
     * Class part of a model key: the text after the last "_" ("u1_20240101_UserGoldSummary" → "UserGoldSummary").
     */
    public String modelObjKeyAnalysis(String objKey) {
        return objKey.substring(objKey.lastIndexOf('_') + 1);
    }

    /**
     * Business objects Factoray holds from the start and offers every message to, in this order.
     */
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        return new HashMap<>();
    }
}
